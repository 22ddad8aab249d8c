package com.elrelio.secure

/** One point of a CdrMapView track; night points take the night colour. */
data class MapPt(
    val lat: Double,
    val lon: Double,
    val time: String,
    val night: Boolean
)
