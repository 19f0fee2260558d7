package app.audio;

import org.lanmenia.telviren.util.audio.AudioMediaService;

import u5.G1_2;

/**
 * Base service that injects its dependencies into [AudioMediaService] when it is created.
 */
public abstract class AudioServiceBase extends G1_2 implements wa.b_2 {
    public boolean injected;
    /**
     * Volatile so the double-checked lock below publishes a fully built manager.
     */
    public volatile ta.e_2 componentManager;

    public final Object componentLock;

    public AudioServiceBase() {
        Object obj = new Object();
        componentLock = obj;
        injected = false;
    }

    @Override
    public final Object a() {

        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new ta.e_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final void onCreate() {
        // The injected flag stops a repeated onCreate from injecting twice; injection runs before
        // super.onCreate so dependencies exist first.
        if (!injected) {
            injected = true;
            ((AudioServiceInjector)a()).inject(((AudioMediaService)this));
        }
        super.onCreate();
    }
}
