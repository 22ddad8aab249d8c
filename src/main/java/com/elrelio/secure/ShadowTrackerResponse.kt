package com.elrelio.secure

/**
 * shadow_numbers and error are null when their JSON keys are absent.
 */
data class ShadowTrackerResponse(
    val success: Boolean,
    val shadow_numbers: List<ShadowCandidate>?,
    val error: String?
)
