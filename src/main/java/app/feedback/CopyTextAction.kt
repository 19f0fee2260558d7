/*
 * A no-argument function that hands its text to the Context's shareText extension.
 */
package app.feedback

import android.content.Context
import app.share.shareText

class CopyTextAction(val c: Context, val text: String) : () -> Unit {

    override fun invoke() {
        c.shareText(text)

    }

}
