package com.elrelio.secure

// Request for Common Number Finder
data class CommonFinderRequest(
    val file_ids: List<Int>
)
