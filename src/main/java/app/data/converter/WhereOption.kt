package app.data.converter

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/** The "where" tags a new user starts with (CustomTagRepositoryImp seeds one tag per option). */
enum class WhereOption(@StringRes val labelRes: Int) {
    HOME(R.string.tag_where_home),
    WORK(R.string.tag_where_work),
    SCHOOL(R.string.tag_where_school),
    OUTSIDE(R.string.tag_where_outside),
}
