/*
 * Lifecycle observer that runs the given action on every resume of an owner it is added to.
 */
package app.checkin2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResumeObserver(private val onResumeAction: () -> Unit) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {

        this.onResumeAction.invoke()
    }
}
