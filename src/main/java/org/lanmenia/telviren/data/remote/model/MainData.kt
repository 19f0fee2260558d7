/*
 * Gson model of temperature, pressure and humidity values; each is nullable, and feels_like maps
 * to feelsLike.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.gson.annotations.SerializedName

data class MainData(
    val temp: Float?,
    @SerializedName("feels_like")
    val feelsLike: Float?,
    val pressure: Int?,
    val humidity: Int?
)
