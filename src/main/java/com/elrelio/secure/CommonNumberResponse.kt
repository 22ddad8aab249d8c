package com.elrelio.secure

// Response for Common Number Finder
data class CommonNumberResponse(
    val success: Boolean,
    val common_numbers: List<String>?,
    val error: String?
)
