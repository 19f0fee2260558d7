package notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.lanmenia.telviren.util.notifications.CustomFirebaseMessagingService;

/**
 * Base service that injects its dependencies into [CustomFirebaseMessagingService] when it is
 * created (what Hilt generates for an @AndroidEntryPoint service).
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
    public boolean injected = false;
    /**
     * Volatile so the double-checked lock below publishes a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs once, before super.onCreate, so the fields are set before any message.
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).injectCustomFirebaseMessagingService((CustomFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
