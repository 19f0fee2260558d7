/*
 * Application base class that creates its AppComponent lazily through an
 * ApplicationComponentManager and returns it from generatedComponent. onCreate runs a one-time
 * step guarded by injected before calling the superclass. That step casts the component to
 * ApplicationInjector and this to App, so a subclass that is not App throws ClassCastException.
 */
package app.di2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import org.lanmenia.telviren.App;

public abstract class InjectedApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * The manager calls this supplier to build the component with a context module bound to this
     * application.
     */
    public final ApplicationComponentManager graph = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(InjectedApplication.this));
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return graph.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits the casts to the first onCreate call.
        if (!injected) {
            injected = true;
            // Obtains the generated component and checks both types.
            ApplicationInjector injector = (ApplicationInjector) graph.generatedComponent();
            App app = (App) this;
        }
        super.onCreate();
    }
}
