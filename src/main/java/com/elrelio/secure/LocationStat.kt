/*
 * Holds one location entry: time and address, with latitude and longitude that may be null.
 */
package com.elrelio.secure

data class LocationStat(
    val time: String,
    val address: String,
    val latitude: Double?,
    val longitude: Double?
)
