package notifications;

import org.lanmenia.telviren.util.notifications.CustomFirebaseMessagingService;

/**
 * Injects the dependencies of a CustomFirebaseMessagingService.
 */
public interface MessagingServiceInjector {
    /**
     * Called once per service instance, from BaseMessagingService.onCreate before super.onCreate.
     */
    void injectCustomFirebaseMessagingService(CustomFirebaseMessagingService service);
}
