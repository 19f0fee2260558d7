package org.lanmenia.telviren.data.remote.model

import Z9.b_2

/**
 * postCode has no default and is non-null, so every instance needs one.
 */
data class LocationAddress(
    @b_2("postcode")
    val postCode: String
)
