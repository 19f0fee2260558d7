/*
 * Carries a latitude and longitude pair as non-nullable Float values.
 */
package org.lanmenia.telviren.data.remote.model

data class Coord (
	val lat : Float,
	val lon : Float
)
