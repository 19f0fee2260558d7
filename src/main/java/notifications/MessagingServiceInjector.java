package notifications;

import org.lanmenia.telviren.util.notifications.CustomFirebaseMessagingService;

/**
 * generatedComponent() of the messaging service is cast to this, and inject runs once, before
 * super.onCreate.
 */
public interface MessagingServiceInjector {
    void injectCustomFirebaseMessagingService(CustomFirebaseMessagingService service);
}
