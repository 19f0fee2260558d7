/*
 * String helpers for title-casing words and hashing text to hex.
 */
package app.share

import java.security.MessageDigest

/**
 * Splits on spaces, then hyphens, and capitalizes each part: "hELLO-world foo" becomes
 * "Hello-World Foo".
 */
internal fun String.capitalizeWords(): String =
    split(
        " "
    ).joinToString(" ") { word -> word.split("-").map(CapitalizeLambda).joinToString("-") }

/**
 * Leaves the rest unchanged: "hELLO" becomes "HELLO".
 */
internal fun String.capitalizeFirst(): String {
    return if (isNotEmpty())
        buildString {
            append(this@capitalizeFirst[0].titlecaseChar())
            append(this@capitalizeFirst.substring(1))
        }
    else this
}

/**
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, giving 64 characters.
 */
internal fun sha256Hex(input: String): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
    var result = ""
    repeat(bytes.size) { result += "%02x".format(bytes[it]) }
    return result
}
