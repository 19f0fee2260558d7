package grid

import org.xmlpull.v1.XmlPullParser

/**
 * Position of the attribute with this local name on the current start tag (any namespace), or -1
 * when the tag has none.
 */
fun XmlPullParser.indexOfAttribute(name: String): Int =
    (0 until attributeCount).firstOrNull { getAttributeName(it) == name } ?: -1
