package app.main

import android.os.Bundle
import androidx.lifecycle.W_2

abstract class BaseInjectActivity : j.e_2(), wa.b_2 {
    @JvmField
    var viewModelHolder: ac.n_2? = null

    @Volatile
    @JvmField
    var _componentManager: ta.a_2? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    /**
     * Registered in the initializer so the listener is in place before any context becomes
     * available.
     */
    init {
        h(InjectOnContextAvailableListener(this))
    }

    // Returns the generated component held by the component manager
    override fun a(): Any = componentManager().a()

    // Wraps the default factory in the injected view model factory
    override fun b(): W_2.b_2 {
        val factory = super.b()
        val factoryFactory = (E.z_2.h(sa.a_2::class.java, this) as sa.a_2).a()
        return sa.c_2(factoryFactory.a, factory, factoryFactory.b)
    }

    // Fetches the retained holder and seeds it with the default creation extras
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.let {
            // Only an application implementing wa.b_2 gets a holder; otherwise viewModelHolder
            // stays null.
            if (it is wa.b_2) {
                val retainedManager = componentManager().d
                val owner = retainedManager.a
                val context = retainedManager.b
                val factory = ta.b_2(context)
                val store = owner.u()
                val extras = owner.c()
                val provider = g4.c_2(store, factory, extras)
                val modelClass = ta.c_2.b_2::class
                // The key matches ViewModelProvider's default key, so the same retained instance
                // comes back each time.
                val qualifiedName =
                    modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val holder =
                    (provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as ta.c_2.b_2).c

                viewModelHolder = holder
                // Seeds the extras only when the holder has none, so an existing value is kept.
                if (holder.a == null) {
                    holder.a = c() as g4.b_2
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the extras so the retained holder does not keep them past this activity.
        viewModelHolder?.a = null
    }

    /**
     * Returns the component manager for this activity.
     *
     * Uses double-checked locking for thread-safe lazy initialization.
     */
    fun componentManager(): ta.a_2 {
        if (_componentManager == null) {
            synchronized(componentLock) {
                if (_componentManager == null) {
                    _componentManager = ta.a_2(this)
                }
            }
        }
        // Non-null here because the locked block assigns it whenever it was empty.
        return _componentManager!!
    }
}
