package app.data.converter

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/** The "who" tags a new user starts with (CustomTagRepositoryImp seeds one tag per option). */
enum class WhoOption(@StringRes val labelRes: Int) {
    ALONE(R.string.tag_who_alone),
    FAMILY(R.string.tag_who_family),
    FRIENDS(R.string.tag_who_friends),
    PARTNER(R.string.tag_who_partner),
}
