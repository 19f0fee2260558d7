package app.di2;

import android.app.Application;
import androidx.datastore.core.DataStore;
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
import app.data.GeocodingRepository;
import app.data.LocationRepository;
import app.data.dao.AiInsightDao;
import app.data.dao.CheckInDao;
import app.data.dao.CheckInHealthDataDao;
import app.data.dao.CustomBookmarkToolDao;
import app.data.dao.CustomTagDao;
import app.data.dao.Marker;
import app.data.dao.MoodCompletedDao;
import app.data.dao.MoodDao;
import app.data.dao.OpenAIMessageDao;
import app.data.dao.PopupDao;
import app.data.dao.ReflectTakeAwayDao;
import app.data.dao.ReminderDao;
import app.data.dao.StrategyDao;
import app.data.dao.UserJourneyStepDao;
import app.data.dao.WeatherInfoDao;
import app.data.dao.WellbeingSurveyDao;
import app.data.dao.WellbeingSurveyScoreDao;
import app.data.dao.YourQuotesDao;
import app.datastore.DataStoreManagerImpl;
import app.di.ModuleHolder;
import app.education.EducationManager;
import app.location.LocationClient;
import app.location.LocationService;
import app.remote2.NudgeTrackerImp;
import app.remote2.ProfileSource;
import app.remote2.RemoteConfigServiceImp;
import app.remote2.RemoteConfigSource;
import org.lanmenia.telviren.data.local.Database;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.startup.RemoteConfigInitializer;
import org.lanmenia.telviren.util.educationmanager.EducationManagerImp;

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

  /** The Room database (Database_Impl), built once with all its migrations and type converters. */
  public final Provider<Database> databaseProvider;

  public final Provider<CheckInDao> checkInDaoProvider;

  public final Provider<CheckInHealthDataDao> checkInHealthDataDaoProvider;

  public final Provider<CustomBookmarkToolDao> customBookmarkToolDaoProvider;

  public final Provider<CustomTagDao> customTagDaoProvider;

  public final Provider<Marker> markerDaoProvider;

  public final Provider<MoodCompletedDao> moodCompletedDaoProvider;

  public final Provider<MoodDao> moodDaoProvider;

  public final Provider<OpenAIMessageDao> openAIMessageDaoProvider;

  public final Provider<PopupDao> popupDaoProvider;

  public final Provider<ReflectTakeAwayDao> reflectTakeAwayDaoProvider;

  public final Provider<ReminderDao> reminderDaoProvider;

  public final Provider<StrategyDao> strategyDaoProvider;

  public final Provider<UserJourneyStepDao> userJourneyStepDaoProvider;

  public final Provider<WeatherInfoDao> weatherInfoDaoProvider;

  public final Provider<WellbeingSurveyDao> wellbeingSurveyDaoProvider;

  public final Provider<WellbeingSurveyScoreDao> wellbeingSurveyScoreDaoProvider;

  public final Provider<YourQuotesDao> yourQuotesDaoProvider;

  public final Provider<AiInsightDao> aiInsightDaoProvider;

  /** The app settings file; one DataStore per file and process. */
  public final Provider<DataStore<AppSettings>> dataStoreProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /** The player of recorded check-in audio. */
  public final Provider<ExoPlayer> exoPlayerProvider;

  public final Provider<ProfileSource> consentServiceProvider;

  public final Provider<RemoteConfigSource> remoteConfigServiceProvider;

  public final Provider<EducationManager> popupManagerProvider;

  public final Provider<LocationRepository> geocodingRepositoryProvider;

  public final Provider<LocationClient> locationServiceProvider;

  /** The media session the audio service publishes. */
  public final Provider<MediaSession> mediaSessionProvider;

  /** The same providers under the names the worker factories read. */
  public final Provider<AnalyticsLogger> analytics;

  public AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.checkInDaoProvider = new SwitchingProvider<>(this, 2);
    this.checkInHealthDataDaoProvider = new SwitchingProvider<>(this, 3);
    this.customBookmarkToolDaoProvider = new SwitchingProvider<>(this, 4);
    this.customTagDaoProvider = new SwitchingProvider<>(this, 5);
    this.markerDaoProvider = new SwitchingProvider<>(this, 6);
    this.moodCompletedDaoProvider = new SwitchingProvider<>(this, 7);
    this.moodDaoProvider = new SwitchingProvider<>(this, 8);
    this.openAIMessageDaoProvider = new SwitchingProvider<>(this, 9);
    this.popupDaoProvider = new SwitchingProvider<>(this, 10);
    this.reflectTakeAwayDaoProvider = new SwitchingProvider<>(this, 11);
    this.reminderDaoProvider = new SwitchingProvider<>(this, 12);
    this.strategyDaoProvider = new SwitchingProvider<>(this, 13);
    this.userJourneyStepDaoProvider = new SwitchingProvider<>(this, 14);
    this.weatherInfoDaoProvider = new SwitchingProvider<>(this, 15);
    this.wellbeingSurveyDaoProvider = new SwitchingProvider<>(this, 16);
    this.wellbeingSurveyScoreDaoProvider = new SwitchingProvider<>(this, 17);
    this.yourQuotesDaoProvider = new SwitchingProvider<>(this, 18);
    this.aiInsightDaoProvider = new SwitchingProvider<>(this, 19);
    this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
    this.analyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
    this.exoPlayerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
    this.consentServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
    this.remoteConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
    this.popupManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
    this.geocodingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
    this.locationServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
    this.mediaSessionProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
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

  public static Provider<ProfileSource> getConsentServiceProvider(AppComponent appComponent) {
    return appComponent.consentServiceProvider;
  }

  public static Provider<RemoteConfigSource> getRemoteConfigServiceProvider(AppComponent appComponent) {
    return appComponent.remoteConfigServiceProvider;
  }

  public static Provider<EducationManager> getPopupManagerProvider(AppComponent appComponent) {
    return appComponent.popupManagerProvider;
  }

  /** The settings over the one DataStore; a new, stateless wrapper on each call. */
  public static DataStoreManagerImpl createSettingsHelper(AppComponent appComponent) {
    return new DataStoreManagerImpl(appComponent.dataStoreProvider.get());
  }

  public static DataStoreManagerImpl getSettingsHelper(AppComponent appComponent) {
    return createSettingsHelper(appComponent);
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

        case 1: // database
          return (T) Database.getInstance(appComponent.application(), appComponent.moshiProvider.get());

        case 2: // checkInDao
          return (T) appComponent.databaseProvider.get().checkInDao();

        case 3: // checkInHealthDataDao
          return (T) appComponent.databaseProvider.get().checkInHealthDataDao();

        case 4: // customBookmarkToolDao
          return (T) appComponent.databaseProvider.get().customBookmarkToolDao();

        case 5: // customTagDao
          return (T) appComponent.databaseProvider.get().customTagDao();

        case 6: // markerDao
          return (T) appComponent.databaseProvider.get().markerDao();

        case 7: // moodCompletedDao
          return (T) appComponent.databaseProvider.get().moodCompletedDao();

        case 8: // moodDao
          return (T) appComponent.databaseProvider.get().moodDao();

        case 9: // openAIMessageDao
          return (T) appComponent.databaseProvider.get().openAIMessageDao();

        case 10: // popupDao
          return (T) appComponent.databaseProvider.get().popupDao();

        case 11: // reflectTakeAwayDao
          return (T) appComponent.databaseProvider.get().reflectTakeAwayDao();

        case 12: // reminderDao
          return (T) appComponent.databaseProvider.get().reminderDao();

        case 13: // strategyDao
          return (T) appComponent.databaseProvider.get().strategyDao();

        case 14: // userJourneyStepDao
          return (T) appComponent.databaseProvider.get().userJourneyStepDao();

        case 15: // weatherInfoDao
          return (T) appComponent.databaseProvider.get().weatherInfoDao();

        case 16: // wellbeingSurveyDao
          return (T) appComponent.databaseProvider.get().wellbeingSurveyDao();

        case 17: // wellbeingSurveyScoreDao
          return (T) appComponent.databaseProvider.get().wellbeingSurveyScoreDao();

        case 18: // yourQuotesDao
          return (T) appComponent.databaseProvider.get().yourQuotesDao();

        case 19: // aiInsightDao
          return (T) appComponent.databaseProvider.get().aiInsightDao();

        case 20: // dataStore
          return (T) ModuleHolder.provider.provideDataStore(appComponent.application());

        case 21: // analyticsLogger
          return (T) new FirebaseAnalyticsLogger(appComponent.application());

        case 22: // exoPlayer
          return (T) ModuleHolder.provider.provideExoPlayer(appComponent.application());

        case 23: // consentService
          return (T) new NudgeTrackerImp();

        case 24: // remoteConfigService
          return (T) new RemoteConfigServiceImp();

        case 25: // popupManager
          return (T) new EducationManagerImp(appComponent.application(), createSettingsHelper(appComponent), appComponent.remoteConfigServiceProvider.get());

        case 26: // geocodingRepository
          return (T) new GeocodingRepository(appComponent.application());

        case 27: // locationService
          return (T) new LocationService(appComponent.application());

        case 28: // mediaSession
          return (T) ModuleHolder.provider.provideMediaSession(appComponent.application(), appComponent.exoPlayerProvider.get());

        default:
          throw new AssertionError(id);
      }
    }
  }
}
