package time

import android.content.Context
import android.text.format.DateUtils

/** How long ago [epochMillis] was, as the system words it ("5 minutes ago", "yesterday"). */
fun toTimestamp(context: Context, epochMillis: Long): String =
    DateUtils.getRelativeTimeSpanString(epochMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
