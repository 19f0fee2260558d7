/*
 * Builds and uses one component per running service. The Builder keeps the singleton AppComponent,
 * must be given the Service through service() before build(), and then creates a
 * ServiceChildComponent holding both. Each inject method takes the service it fills as a
 * parameter, gets values from the singleton component's providers and hands them to that service's
 * setters.
 */
package app.di2;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import app.audio.AudioServiceInjector;
import notifications.MessagingServiceInjector;
import org.lanmenia.telviren.util.audio.AudioMediaService;
import org.lanmenia.telviren.util.notifications.CustomFirebaseMessagingService;

/**
 * The component of one service instance, child of the singleton component: it injects the app's
 * services when they are created.
 */
public final class ServiceChildComponent implements ServiceComponent, GeneratedComponent, AudioServiceInjector, MessagingServiceInjector {

  /**
   * All values injected here come from this component's provider fields. This class only reads
   * them and never replaces them.
   */
  public final AppComponent singletonComponent;

  /**
   * Kept for the component's lifetime; the inject methods fill the service passed to them instead
   * of this field.
   */
  public final Service service;

  public ServiceChildComponent(AppComponent singletonComponent, Service service) {
    this.singletonComponent = singletonComponent;
    this.service = service;
  }

  @Override
  public void inject(AudioMediaService service) {
    // Both providers are read while inject runs, so the service has its media session and
    // notification helper only after this call.
    service.setMediaSession(singletonComponent.mediaSessionProvider.get());
    service.setNotificationManager(singletonComponent.audioNotificationHelperProvider.get());
  }

  @Override
  public void injectCustomFirebaseMessagingService(CustomFirebaseMessagingService service) {
    service.setAuthRepository(singletonComponent.authRepositoryProvider.get());
  }


  /** Built by ServiceComponentManager for each service instance. */
  public static final class Builder implements ServiceComponentBuilder {
    private final AppComponent singletonComponent;
    private Service service;

    public Builder(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public Builder service(Service service) {
      this.service = service;
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Fails fast when build() comes before service(...), naming android.app.Service in the
      // message, so no component exists without its service.
      if (service == null) {
        throw new IllegalStateException(Service.class.getCanonicalName() + " must be set");
      }
      return new ServiceChildComponent(singletonComponent, service);
    }
  }
}
