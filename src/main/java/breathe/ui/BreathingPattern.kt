package breathe.ui

import androidx.media3.common.MediaItem
import android.net.Uri
import org.lanmenia.telviren.R

/**
 * The breathing exercises. Code elsewhere goes by the declaration order (audio clips by ordinal,
 * 19-second blocks for ordinal 2, an opening breath for BELLY_BREATHING, ordinal 4), and the tool
 * id is breathe_ plus the lowercased name.
 */
enum class BreathingPattern(
    val titleRes: Int,
    val descriptionRes: Int,
    val thumbnailRes: Int,
    val resourceId: Int,
    val loopRes: Int,
) {
    PHYSIOLOGICAL_SIGH(R.string.breathe_pattern_sigh_title, R.string.breathe_pattern_sigh_description, R.drawable.breathe_sigh, R.raw.breath_p0_haptics, R.raw.breath_p0_loop),
    BOX(R.string.breathe_pattern_box_title, R.string.breathe_pattern_box_description, R.drawable.breathe_box, R.raw.breath_p1_haptics, R.raw.breath_p1_loop),
    RELAXING(R.string.breathe_pattern_relaxing_title, R.string.breathe_pattern_relaxing_description, R.drawable.breathe_relaxing, R.raw.breath_p2_haptics, R.raw.breath_p2_loop),
    RESONANT(R.string.breathe_pattern_resonant_title, R.string.breathe_pattern_resonant_description, R.drawable.breathe_resonant, R.raw.breath_p3_haptics, R.raw.breath_p3_loop),
    BELLY_BREATHING(R.string.breathe_pattern_belly_title, R.string.breathe_pattern_belly_description, R.drawable.breathe_belly, R.raw.breath_p4_haptics, R.raw.breath_p4_loop);

    /** The id the suggestions file and bookmarks know this exercise by. */
    val jsonId: String get() = "breathe_" + name.lowercase()

    val shareLink: String get() = "https://app.example/tools/breathe/" + name.lowercase()

    /** One breath of this pattern, marked as the main clip the practice vibrates along with. */
    fun toMediaItem(): MediaItem =
        MediaItem.Builder()
            .setMediaId("MEDIA_MAIN_ID")
            .setUri(Uri.Builder().scheme("android.resource").path(loopRes.toString()).build())
            .build()
}
