/*
 * Holds one grateful-moment entry: a media URL, its caption and the caption's alignment.
 */
package app.screens.toolbox

import org.lanmenia.telviren.data.local.entity.CaptionAlignment

data class GratefulMomentData(
    val mediaUrl: String,
    val caption: String,
    val captionAlignment: CaptionAlignment
)
