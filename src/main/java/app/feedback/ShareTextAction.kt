/*
 * A no-argument function that passes its text to the Context's sendSms extension.
 */
package app.feedback

import android.content.Context
import app.share.sendSms

class ShareTextAction(val c: Context, val text: String) : () -> Unit {

    override fun invoke() {
        c.sendSms(text)
    }

}
