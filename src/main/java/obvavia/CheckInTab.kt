package obvavia

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/** The tabs of the check-in options screen, in page order: journaling, then what a check-in records. */
enum class CheckInTab(@StringRes val label: Int) {
    JOURNALING(R.string.check_in_options_journaling_tab),
    OPTIONS(R.string.check_in_options_tab),
}
