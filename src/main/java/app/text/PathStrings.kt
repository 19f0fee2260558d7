package app.text

/**
 * Rewrites SVG path data so that every number stands on its own with its digits before the dot:
 * ".5" becomes "0.5", "1.5.5" (two numbers sharing a dot run) becomes "1.5 0.5", and a minus
 * sign that starts a new number gets a space before it ("1-2" becomes "1 -2"). Commands and other
 * characters are kept.
 */
fun String.normalizePathString(): String {
    val out = StringBuilder(length + 16)
    var inNumber = false
    var seenDot = false
    for (c in this) {
        when {
            c.isDigit() -> {
                inNumber = true
                out.append(c)
            }
            c == '.' -> {
                if (inNumber && seenDot) out.append(' ')
                if (!inNumber || seenDot) out.append('0')
                inNumber = true
                seenDot = true
                out.append(c)
                continue
            }
            c == '-' -> {
                val prev = out.lastOrNull()
                if (inNumber && prev != 'e' && prev != 'E') out.append(' ')
                out.append(c)
                inNumber = false
            }
            c == 'e' || c == 'E' -> out.append(c)
            else -> {
                inNumber = false
                out.append(c)
            }
        }
        if (!inNumber) seenDot = false
    }
    return out.toString()
}
