package app.data.converter

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/** The "what" tags a new user starts with (CustomTagRepositoryImp seeds one tag per option). */
enum class WhatOption(@StringRes val labelRes: Int) {
    WORKING(R.string.tag_what_working),
    RESTING(R.string.tag_what_resting),
    EXERCISING(R.string.tag_what_exercising),
    EATING(R.string.tag_what_eating),
}
