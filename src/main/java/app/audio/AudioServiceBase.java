/*
 * A media session service that builds its Hilt component manager lazily and, on the first
 * onCreate, injects itself through that component before the platform's own creation runs.
 * Component creation uses double-checked locking on componentLock, so concurrent callers share one
 * manager.
 */
package app.audio;

import org.lanmenia.telviren.util.audio.AudioMediaService;

import androidx.media3.session.MediaSessionService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base service that injects its dependencies into [AudioMediaService] when it is created.
 */
public abstract class AudioServiceBase extends MediaSessionService implements GeneratedComponentManager {
    public boolean injected;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * written by another thread.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock;

    public AudioServiceBase() {
        Object obj = new Object();
        componentLock = obj;
        injected = false;
    }

    @Override
    public final Object generatedComponent() {

        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag limits injection to one call even if onCreate runs again; the cast
        // means the concrete subclass must be an AudioMediaService.
        if (!injected) {
            injected = true;
            ((AudioServiceInjector)generatedComponent()).inject(((AudioMediaService)this));
        }
        // The super call comes after injection, so dependencies are set before the session service
        // starts.
        super.onCreate();
    }
}
