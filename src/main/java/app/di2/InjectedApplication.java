package app.di2;

import android.app.Application;

import org.lanmenia.telviren.App;

public abstract class InjectedApplication extends Application implements wa.b_2 {

    public final ta.d_2 graph = new ta.d_2(new Object() {});
    public boolean injected = false;

    @Override
    public final Object a() {
        return graph.a();
    }

    @Override
    public void onCreate() {
        // Runs at most once per instance and before super.onCreate, so a wrong component or
        // application type fails first.
        if (!injected) {
            injected = true;
            // Obtains the generated component and checks both types.
            ApplicationInjector injector = (ApplicationInjector) graph.a();
            App app = (App) this;
        }
        super.onCreate();
    }
}
