/*
 * Gson model for an address whose JSON postcode key maps to postCode.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.gson.annotations.SerializedName

data class LocationAddress(
    @SerializedName("postcode")
    val postCode: String
)
