/*
 * Gson wrapper for the nested address object of a parsed location response.
 */
package org.lanmenia.telviren.data.remote.model

data class LocationResult(
    val address: LocationAddress
)
