/*
 * Immutable value holder for one location's sunrise and sunset quality percentages, their validity
 * strings and a Long prediction date.
 */
package com.pa.skycandy.model

data class FreePrediction(
    val locationName: String,
    val timeZoneStr: String,
    val predictionTitle: String,
    val sunriseQualityPercent: Double,
    val sunsetQualityPercent: Double,
    val validAtSunrise: String,
    val validAtSunset: String,
    val predictionDate: Long,
)
