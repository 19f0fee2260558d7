package util

import android.net.Uri

/** [value] as one segment or query value of a navigation route (reserved characters escaped). */
fun encodeArgument(value: String): String = Uri.encode(value)
