/*
 * Abstract base for a session exposing a title, subtitle, custom view, menu and icon. A kind field
 * records which constructor ran. Kind 1 carries a string in arg1 that backs getText and toString.
 * compareVisibility orders sessions by looking them up in a shared order map.
 */
package app.menu2

import android.view.MenuInflater
import android.view.View
import androidx.appcompat.view.menu.f_2
import app.visibility.VisibilityOrder

abstract class ActionSession {

    /**
     * Set once per constructor: 0 for the no-argument form and 1 for the (String, Boolean) form.
     */
    @JvmField
    val kind: Int

    @JvmField
    var arg1: Any? = null
    @JvmField
    var arg2: Boolean = false


    constructor() {
        this.kind = 0
    }

    constructor(arg1: String, arg2: Boolean) {
        this.kind = 1
        this.arg1 = arg1
        this.arg2 = arg2
    }

    open fun getText(): String? {
        // arg1 is public and typed Any?, so a non-String value makes this cast throw
        // ClassCastException. A null value returns null.
        return this.arg1 as String?
    }

    /**
     * Returns 0 only for the same instance. Two distinct sessions with equal orders, or with
     * either order missing, give null. For example, orders 3 and 1 give 2.
     */
    open fun compareVisibility(other: ActionSession): Int? {
        return when {
            this === other -> 0
            else -> {
                val itsOrder1 = VisibilityOrder.orderedVisibilities[this]
                val itsOrder2 = VisibilityOrder.orderedVisibilities[other]
                when {
                    itsOrder1 != null && itsOrder2 != null && itsOrder1 != itsOrder2 -> itsOrder1 - itsOrder2
                    else -> null
                }
            }
        }
    }

    open fun asSession(): ActionSession = this

    abstract fun getTitle(): CharSequence?

    abstract fun setTitle(title: CharSequence?)

    abstract fun setTitleRes(resId: Int)

    abstract fun getSubtitle(): CharSequence?

    abstract fun setSubtitle(subtitle: CharSequence?)

    abstract fun setCustomView(view: View?)

    abstract fun getCustomView(): View?

    abstract fun getMenuInflater(): MenuInflater

    abstract fun getMenu(): f_2

    abstract fun setIconRes(iconRes: Int)

    abstract fun invalidate()

    abstract fun close()

    abstract fun isTitleOptional(): Boolean

    abstract fun setTitleOptional(titleOptional: Boolean)

    override fun toString(): String {
        return when(this.kind) {
            // A null text prints as the string "null" here.
            1 -> getText().toString()
            else -> super.toString()
        }
    }
}
