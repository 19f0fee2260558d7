package app.main

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.di2.ChildComponent
import org.lanmenia.telviren.screens.main.MainActivity

/**
 * Injects the activity's fields the first time a context is available to it, before onCreate.
 */
class InjectOnContextAvailableListener(private val activity: BaseInjectActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The flag keeps a second context (after a configuration change on the same instance)
        // from injecting again.
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as ChildComponent).injectMainActivity(activity as MainActivity)
        }
    }
}
