/*
 * Holds one nullable integer named all, which may be missing.
 */
package org.lanmenia.telviren.data.remote.model

data class Clouds (
	val all : Int?
)
