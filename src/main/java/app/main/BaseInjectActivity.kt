package app.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

abstract class BaseInjectActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var viewModelHolder: SavedStateHandleHolder? = null

    @Volatile
    @JvmField
    var _componentManager: ActivityComponentManager? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    /**
     * Registered in the initializer so the listener is in place before any context becomes
     * available.
     */
    init {
        addOnContextAvailableListener(InjectOnContextAvailableListener(this))
    }

    // Returns the generated component held by the component manager
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Wraps the default factory in the injected view model factory
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val factory = super.defaultViewModelProviderFactory
        return DefaultViewModelFactories.getActivityFactory(this, factory)
    }

    // Fetches the retained holder and seeds it with the default creation extras
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.let {
            // Only an application implementing GeneratedComponentManager gets a holder; otherwise viewModelHolder
            // stays null.
            if (it is GeneratedComponentManager<*>) {
                // The holder lives in the retained component's view model, so the same retained
                // instance comes back each time.
                val holder =
                    componentManager().savedStateHandleHolder

                viewModelHolder = holder
                // Seeds the extras only when the holder has none, so an existing value is kept.
                if (holder.isInvalid) {
                    holder.setExtras(defaultViewModelCreationExtras)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the extras so the retained holder does not keep them past this activity.
        viewModelHolder?.clear()
    }

    /**
     * Returns the component manager for this activity.
     *
     * Uses double-checked locking for thread-safe lazy initialization.
     */
    fun componentManager(): ActivityComponentManager {
        if (_componentManager == null) {
            synchronized(componentLock) {
                if (_componentManager == null) {
                    _componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here because the locked block assigns it whenever it was empty.
        return _componentManager!!
    }
}
