package app.di2;

import android.app.Application;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;

import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import analytics.AnalyticsLogger;
import analytics.FirebaseAnalyticsLogger;
import app.di.ModuleHolder;
import app.location.LocationClient;
import app.location.LocationService;
import app.remote2.RemoteConfigServiceImp;
import app.remote2.RemoteConfigSource;
import org.lanmenia.telviren.startup.RemoteConfigInitializer;

/**
 * The singleton component: one provider per binding, each bound to the project's implementation of
 * its type. Providers are SwitchingProviders selected by id; singletons are wrapped once in
 * DoubleCheck, so each is created on first use and then shared. View-model, activity and worker
 * components reach their dependencies through the fields and static accessors here.
 */
public final class AppComponent implements ApplicationInjector,
    RemoteConfigInitializer.RemoteConfigAccessor,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

  public final ApplicationContextModule applicationContextModule;

  /** Fields are declared in id order; the id selects one case in SwitchingProvider.get. */
  /** One Moshi for the app, with Kotlin reflection adapters (entities and assets are plain Kotlin classes). */
  public final Provider<Moshi> moshiProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /** The player of recorded check-in audio. */
  public final Provider<ExoPlayer> exoPlayerProvider;

  public final Provider<RemoteConfigSource> remoteConfigServiceProvider;

  public final Provider<LocationClient> locationServiceProvider;

  /** The media session the audio service publishes. */
  public final Provider<MediaSession> mediaSessionProvider;

  /** The same providers under the names the worker factories read. */
  public final Provider<AnalyticsLogger> analytics;

  public AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    this.analyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.exoPlayerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    this.remoteConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.locationServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    this.mediaSessionProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    this.analytics = analyticsLoggerProvider;
  }

  /** The application, as the ApplicationContextModule holds it. */
  public Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  public static ApplicationContextModule getApplicationContextModule(AppComponent appComponent) {
    return appComponent.applicationContextModule;
  }

  public static Provider<AnalyticsLogger> getAnalyticsLoggerProvider(AppComponent appComponent) {
    return appComponent.analyticsLoggerProvider;
  }

  public static Provider<RemoteConfigSource> getRemoteConfigServiceProvider(AppComponent appComponent) {
    return appComponent.remoteConfigServiceProvider;
  }

  @Override
  public RemoteConfigSource getRemoteConfig() {
    return remoteConfigServiceProvider.get();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceChildComponent.Builder(this);
  }

  /** Creates the binding registered under {@code id}. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      AppComponent appComponent = this.appComponent;
      switch (id) {
        case 0: // moshi
          return (T) ModuleHolder.provider.provideMoshi();

        case 1: // analyticsLogger
          return (T) new FirebaseAnalyticsLogger(appComponent.application());

        case 2: // exoPlayer
          return (T) ModuleHolder.provider.provideExoPlayer(appComponent.application());

        case 3: // remoteConfigService
          return (T) new RemoteConfigServiceImp();

        case 4: // locationService
          return (T) new LocationService(appComponent.application());

        case 5: // mediaSession
          return (T) ModuleHolder.provider.provideMediaSession(appComponent.application(), appComponent.exoPlayerProvider.get());

        default:
          throw new AssertionError(id);
      }
    }
  }
}
