/*
 * Wires the app's object graph by hand, in the style Dagger generates. The constructor gives every
 * binding a SwitchingProvider carrying a numeric id, wraps most of them in DoubleCheck (or
 * SingleCheck for the worker factories), and builds nothing itself. An object is created only when
 * some get() reaches SwitchingProvider.get, whose switch builds that id's object from other
 * providers' get() results. The graph therefore resolves lazily and depth-first on first request,
 * and the cached instance is shared from then on. Broadcast receivers receive their members
 * through inject methods, WorkManager gets a HiltWorkerFactory over a name-to-factory map, and
 * child components come from builders that keep a reference to this component.
 */
package app.di2;

import android.app.Application;
import androidx.datastore.core.DataStore;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.work.ListenableWorker;

import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.HashMap;
import java.util.Map;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import analytics.AnalyticsLogger;
import analytics.FirebaseAnalyticsLogger;
import app.audio.AudioLoader;
import app.audio.AudioNotificationHelper;
import app.audio.AudioPlaybackController;
import app.bookmarks.BookmarkToolSource;
import app.breathe2.BreatheDataSource;
import app.breathe2.BreatheDataSourceImp;
import app.broadcast.ExactAlarmInjector;
import app.broadcast.PinWidgetInjector;
import app.broadcast.RescheduleAlarmsInjector;
import app.broadcast.WeeklyReviewInjector;
import app.checkin.permission.NotificationHelper;
import app.checkin.permission.SystemNotificationHelper;
import app.checkin4.CheckInShareHost;
import app.checkin4.FriendStore;
import app.checkins.CheckInStateHolder;
import app.content.list.ContentListView;
import app.content.list.StrategyStore;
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
import app.feature.Enableable;
import app.feature.NetworkConnectivity;
import app.filter.AnalyzeConfigurationsRepositoryImp;
import app.filter.StateHolder;
import app.friends.data.ForwardingRepository;
import app.friends.data.UserCodeRepository;
import app.groups.GroupRepository;
import app.groups.GroupRepositoryImp;
import app.health.service.HealthConnectService;
import app.health.service.HealthDataRepository;
import app.home.actions.HomeActions;
import app.home.actions.QuotesStateHolder;
import app.hotline.HotlineRepository;
import app.hotline.HotlinesRepository;
import app.importdata.ImportDataRepositoryImp;
import app.importdata.ImportDataSource;
import app.insights.InsightsRepository;
import app.insights.InsightsRepositoryImp;
import app.local.AuthSurveyLocalStore;
import app.local.SurveyLocalStore;
import app.location.LocationClient;
import app.location.LocationService;
import app.modal.SharedModalRepository;
import app.mood.articles.ArticleMoodRepositoryImpl;
import app.presets.ToolCategorySource;
import app.quotes.QuotesRepository;
import app.quotes.QuotesRepositoryImp;
import app.reminders.AlarmScheduling;
import app.remote.FaqRepositoryImp;
import app.remote.RemoteDataSource;
import app.remote2.AICompletionService;
import app.remote2.AICompletionServiceImp;
import app.remote2.AiFeedbackRemote;
import app.remote2.CheckInService;
import app.remote2.FirestoreHolder;
import app.remote2.FirestoreSource;
import app.remote2.GroupService;
import app.remote2.GroupServiceImp;
import app.remote2.NudgeTrackerImp;
import app.remote2.ProfileSource;
import app.remote2.PushTokenServiceImp;
import app.remote2.RemoteAuthService;
import app.remote2.RemoteConfigServiceImp;
import app.remote2.RemoteConfigSource;
import app.remote2.UserServiceImp;
import app.repository.CheckInRepository;
import app.repository.CheckInRepositoryImpl;
import app.repository.CustomTagRepository;
import app.repository.CustomTagRepositoryImp;
import app.repository.DeviceIdProviderImp;
import app.repository.EmojiRepositoryImp;
import app.repository.GroupSource;
import app.repository.JourneyRepository;
import app.repository.JourneyRepositoryImp;
import app.repository.MoodRepository;
import app.repository.MoodRepositoryImp;
import app.repository.NotificationSettingsRepository;
import app.repository.PreferenceSource;
import app.repository.ReflectSummaryRepository;
import app.repository.ReflectSummaryRepositoryImp;
import app.repository.ReminderRepositoryImp;
import app.repository.ResourceStringProvider;
import app.repository.SettingsRepositoryImp;
import app.repository.StringResources;
import app.repository.ToggleState;
import app.repository.UserRepository;
import app.repository.WeatherRepository;
import app.settings.devmode.DeveloperSettingsCollector;
import app.settings.devmode.SettingsCollectorContract;
import app.settings.research.SurveyCompletedDependencies;
import app.sharedstate.SharedCyvaToRepository;
import app.survey.CheckInSurveyUploader;
import app.survey.SurveyQuestionRepository;
import app.survey.SurveyQuestionRepositoryImp;
import app.survey.SurveySync;
import app.survey.sync.SurveySyncRepository;
import app.survey.sync.SurveySyncRepositoryImp;
import app.survey2.WellbeingSurveySyncer;
import app.survey2.WellbeingSurveyUploader;
import app.tool.data.CustomBookmarkToolStore;
import app.tool.data.ZendaRixRepository;
import app.tools.CustomBookmarkToolRepository;
import app.tools.CyvaToRepository;
import app.usercode.UserCodeService;
import app.usercode.UserCodeServiceImp;
import app.work.internal.WorkScheduler;
import auth.AuthRepository;
import auth.AuthRepositoryImp;
import auth.user.AuthUserService;
import auth.user.AuthUserServiceImp;
import background.BackgroundTasks;
import editor.toolbar.state.EditorHost;
import editor.toolbar.state.ToolbarStateHolder;
import faq.remote.FAQServiceImp;
import faq.remote.RemoteFaqDataSource;
import firestore.ArticleRemoteSource;
import firestore.ArticleRemoteSourceImp;
import goal.GoalRepository;
import goal.TorriFenRepository;
import insights.InsightsServiceImpl;
import insights.notifications.InsightsNotificationScheduler;
import insights.notifications.WeeklyReviewNotificationsScheduler;
import moodarticles.NorvoLixRepository;
import org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver;
import org.lanmenia.telviren.broadcasts.PinWidgetBroadcastReceiver;
import org.lanmenia.telviren.broadcasts.RescheduleAlarmsBroadcastReceiver;
import org.lanmenia.telviren.broadcasts.WeeklyReviewBroadcastReceiver;
import org.lanmenia.telviren.data.local.Database;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;
import org.lanmenia.telviren.repository.WeatherRepositoryImp;
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository;
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepositoryImp;
import org.lanmenia.telviren.startup.RemoteConfigInitializer;
import org.lanmenia.telviren.startup.WorkManagerInitializer;
import org.lanmenia.telviren.util.educationmanager.EducationManagerImp;
import pendingnavigation.PendingNavigationRepository;
import quotes.QuotesService;
import quotes.QuotesServiceImp;
import rating.remote.RatingRemoteSource;
import rating.remote.ToolsRatingServiceImp;
import repository.reflect.ReflectRepositoryImp;
import security.SecurityRepository;
import security.SecurityRepositoryImp;
import tools.catalog.ToolCatalog;
import tools.catalog.ToolCatalogImpl;
import tools.repository.ToolsRepository;
import tools.repository.ToolsRepositoryImp;
import toolstate.ToolStateHolder;
import toolstate.ToolStateSource;
import torrifen.TorriFenService;
import torrifen.TorriFenServiceImp;
import widget.SharedWidgetRepository;
import zalvador.ZalvaDorRepository;
import zalvador.ZalvaDorService;

/**
 * The singleton component: one provider per binding, each bound to the project's implementation of
 * its type. Providers are SwitchingProviders selected by id; singletons are wrapped once in
 * DoubleCheck, so each is created on first use and then shared. View-model, activity and worker
 * components reach their dependencies through the fields and static accessors here.
 */
public final class AppComponent implements ApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    WorkManagerInitializer.WorkManagerDependencies,
    RemoteConfigInitializer.RemoteConfigAccessor,
    SurveyCompletedDependencies,
    ExactAlarmInjector,
    PinWidgetInjector,
    RescheduleAlarmsInjector,
    WeeklyReviewInjector,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

  /**
   * The sole constructor input. application() and injectedApplication() read the Application from
   * it, and through them so does every case that needs a context.
   */
  public final ApplicationContextModule applicationContextModule;

  /** Fields are declared in id order; the id selects one case in SwitchingProvider.get. */
  /** One Moshi for the app, with Kotlin reflection adapters (entities and assets are plain Kotlin classes). */
  public final Provider<Moshi> moshiProvider;

  /** The Room database (Database_Impl), built once with all its migrations and type converters. */
  public final Provider<Database> databaseProvider;

  /**
   * Id 2, not wrapped: every get() calls checkInDao() on the database again, while the database
   * behind it is the one built once by id 1.
   */
  public final Provider<CheckInDao> checkInDaoProvider;

  /**
   * Id 3, unwrapped like every DAO provider; read by the check-in repository of id 40.
   */
  public final Provider<CheckInHealthDataDao> checkInHealthDataDaoProvider;

  /**
   * Id 4, the most widely read DAO here: passed to ids 49, 50, 51, 56 and 67.
   */
  public final Provider<CustomBookmarkToolDao> customBookmarkToolDaoProvider;

  /**
   * Id 5; read only by the custom tag repository, id 38.
   */
  public final Provider<CustomTagDao> customTagDaoProvider;

  /**
   * Id 6, typed Marker but produced by the database's markerDao(); id 55 reads it beside the
   * strategy DAO.
   */
  public final Provider<Marker> markerDaoProvider;

  /**
   * Id 7; the mood repository of id 39 takes it together with the mood DAO.
   */
  public final Provider<MoodCompletedDao> moodCompletedDaoProvider;

  /**
   * Id 8; read by ids 39, 60, 63 and 66, each through its own get() call on this unwrapped
   * provider.
   */
  public final Provider<MoodDao> moodDaoProvider;

  /**
   * Id 9; read by the reflect repository, id 61.
   */
  public final Provider<OpenAIMessageDao> openAIMessageDaoProvider;

  /**
   * Id 10, unwrapped like the other DAO providers.
   */
  public final Provider<PopupDao> popupDaoProvider;

  /**
   * Id 11; read by the reflect summary repository, id 90.
   */
  public final Provider<ReflectTakeAwayDao> reflectTakeAwayDaoProvider;

  /**
   * Id 12; read by the reminder repository, id 57.
   */
  public final Provider<ReminderDao> reminderDaoProvider;

  /**
   * Id 13; read by id 55 together with the Marker DAO.
   */
  public final Provider<StrategyDao> strategyDaoProvider;

  /**
   * Id 14; read only by the journey repository, id 69.
   */
  public final Provider<UserJourneyStepDao> userJourneyStepDaoProvider;

  /**
   * Id 15; read by the weather repository, id 70.
   */
  public final Provider<WeatherInfoDao> weatherInfoDaoProvider;

  /**
   * Id 16; the wellbeing repository of id 60 takes it along with the score DAO below.
   */
  public final Provider<WellbeingSurveyDao> wellbeingSurveyDaoProvider;

  /**
   * Id 17; the second wellbeing DAO that id 60 reads.
   */
  public final Provider<WellbeingSurveyScoreDao> wellbeingSurveyScoreDaoProvider;

  /**
   * Id 18; read by the quotes repository, id 56.
   */
  public final Provider<YourQuotesDao> yourQuotesDaoProvider;

  /**
   * Id 19; read by the insights repository, id 83.
   */
  public final Provider<AiInsightDao> aiInsightDaoProvider;

  /** The app settings file; one DataStore per file and process. */
  public final Provider<DataStore<AppSettings>> dataStoreProvider;

  /**
   * Id 21, a FirebaseAnalyticsLogger over the application. One instance serves every case and
   * receiver that logs.
   */
  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /** The player of recorded check-in audio. */
  public final Provider<ExoPlayer> exoPlayerProvider;

  /**
   * Id 23, a controller over the ExoPlayer of id 22, so it drives the same player that the media
   * session and the notification helper use.
   */
  public final Provider<AudioPlaybackController> audioPlayerProvider;

  /**
   * Id 24, an AudioLoader built from the application alone.
   */
  public final Provider<AudioLoader> audioRecorderProvider;

  /**
   * Id 25, a ResourceStringProvider over the application. The tag, bookmark, auth and catalog
   * bindings read their strings through it.
   */
  public final Provider<StringResources> resourceManagerProvider;

  /** The work scheduler, with a scope of its own for the life of the process. */
  public final Provider<BackgroundTasks> appScopeProvider;

  /**
   * Id 27, a FirestoreHolder with no dependencies; read by id 55.
   */
  public final Provider<FirestoreSource> firestoreSourceProvider;

  /**
   * Id 28; one instance is shared by the reflect repository (id 61) and the reflect summary
   * repository (id 90).
   */
  public final Provider<AICompletionService> aiCompletionServiceProvider;

  /**
   * Id 29, a UserCodeServiceImp over its own settings wrapper; read by ids 37 and 54.
   */
  public final Provider<UserCodeService> userCodeServiceProvider;

  /**
   * Id 30, the FAQServiceImp that the FAQ repository of id 53 wraps.
   */
  public final Provider<RemoteFaqDataSource> remoteFaqDataSourceProvider;

  /**
   * Id 31, a CheckInSurveyUploader that the survey sync repository of id 58 uploads through.
   */
  public final Provider<SurveySync> surveySyncProvider;

  /**
   * Id 32; the group repository of id 63 is its only reader among the cases below.
   */
  public final Provider<GroupService> groupServiceProvider;

  /**
   * Id 33, which reads its data with the shared Moshi; read by the tools repository, id 67.
   */
  public final Provider<BreatheDataSource> breatheDataSourceProvider;

  /**
   * Id 34; wrapped by the repository of id 64.
   */
  public final Provider<TorriFenService> torriFenServiceProvider;

  /**
   * Id 35, a DeviceIdProviderImp bound as ToggleState; the auth repository of id 37 takes it.
   */
  public final Provider<ToggleState> deviceRepositoryProvider;

  /**
   * Id 36, an AuthUserServiceImp and one of the most widely read bindings: ids 37, 54, 62, 63 and
   * 75 all take it.
   */
  public final Provider<AuthUserService> authUserServiceProvider;

  /**
   * Id 37. It reads four other bindings plus a settings wrapper, so its first get() may build
   * several of them in turn.
   */
  public final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Id 38; read by the check-in repository, id 40.
   */
  public final Provider<CustomTagRepository> customTagRepositoryProvider;

  /**
   * Id 39; read by ids 40 and 67.
   */
  public final Provider<MoodRepository> moodRepositoryProvider;

  /**
   * Id 40, CheckInRepositoryImpl. Its first get() pulls in the mood, journey, weather and custom
   * tag repositories, and ids 58, 59 and 68 in turn read it.
   */
  public final Provider<CheckInRepository> checkInRepositoryProvider;

  /** The check-in being made, shared by the screens of the flow. */
  public final Provider<app.checkins.CheckInRepository> sessionRepositoryProvider;

  /**
   * Id 42, a HotlinesRepository that parses with the shared Moshi.
   */
  public final Provider<HotlineRepository> mentalHealthRepositoryProvider;

  /**
   * Id 43, an EmojiRepositoryImp bound as GroupSource.
   */
  public final Provider<GroupSource> groupSourceProvider;

  /**
   * Id 44, a NudgeTrackerImp bound as ProfileSource.
   */
  public final Provider<ProfileSource> consentServiceProvider;

  /**
   * Id 45, a FriendStore with no constructor arguments; one instance is shared by everyone who
   * injects it.
   */
  public final Provider<CheckInShareHost> checkInShareRepositoryProvider;

  /**
   * Id 46, a StrategyStore bound as ContentListView.
   */
  public final Provider<ContentListView> onboardingRepositoryProvider;

  /**
   * Id 47, a QuotesStateHolder bound as HomeActions.
   */
  public final Provider<HomeActions> quoteCategoryRepositoryProvider;

  /**
   * Id 48, a ToolbarStateHolder bound as EditorHost.
   */
  public final Provider<EditorHost> zendaRixRepositoryProvider;

  /**
   * Id 49, a CustomBookmarkToolStore bound as ZendaRixRepository.
   */
  public final Provider<ZendaRixRepository> zendaRixDataSourceProvider;

  /**
   * Id 50, app.tools.CustomBookmarkToolRepository.
   */
  public final Provider<CyvaToRepository> cyvaToDataSourceProvider;

  /**
   * Id 51, app.bookmarks.CustomBookmarkToolRepository. It is a different class from id 50 with the
   * same simple name and the same two inputs.
   */
  public final Provider<BookmarkToolSource> gratefulDataSourceProvider;

  /**
   * Id 52, the ToolCatalogImpl from tools.catalog; not the app.presets.ToolCatalog of id 80.
   */
  public final Provider<ToolCatalog> cyvaToHelperProvider;

  /**
   * Id 53, a FaqRepositoryImp bound as RemoteDataSource.
   */
  public final Provider<RemoteDataSource> faqRepositoryProvider;

  /**
   * Id 54, a ForwardingRepository over the user code service, the group repository and the auth
   * user service.
   */
  public final Provider<UserCodeRepository> userCodeRepositoryProvider;

  /**
   * Id 55, a SettingsRepositoryImp bound as PreferenceSource; read by the tools repository, id 67.
   */
  public final Provider<PreferenceSource> strategyRepositoryProvider;

  /**
   * Id 56; read by id 67.
   */
  public final Provider<QuotesRepository> quotesRepositoryProvider;

  /**
   * Id 57, the ReminderRepositoryImp. It is aliased by the reminderRepository field and set into
   * two receivers.
   */
  public final Provider<NotificationSettingsRepository> reminderRepositoryProvider;

  /**
   * Id 58; also reachable as surveyRepository and through getSurveyRepositoryProvider.
   */
  public final Provider<SurveySyncRepository> surveyRepositoryProvider;

  /**
   * Id 59, a HealthDataRepository bound as HealthConnectService.
   */
  public final Provider<HealthConnectService> obvaViaRepositoryProvider;

  /**
   * Id 60; read by the import repository of id 68 and aliased as wellbeingRepository.
   */
  public final Provider<WellbeingRepository> wellbeingRepositoryProvider;

  /**
   * Id 61, ReflectRepositoryImp. Its type is the CheckInDao from repository.reflect, not the one
   * from app.data.dao.
   */
  public final Provider<repository.reflect.CheckInDao> reflectRepositoryProvider;

  /**
   * Id 62, a WeeklyReviewNotificationsScheduler. It is aliased as profileSyncService and set into
   * two receivers.
   */
  public final Provider<InsightsNotificationScheduler> notificationSchedulerProvider;

  /**
   * Id 63; aliased as groupRepository and also what getSurveyRepository returns.
   */
  public final Provider<GroupRepository> groupRepositoryProvider;

  /**
   * Id 64, a TorriFenRepository bound as GoalRepository.
   */
  public final Provider<GoalRepository> motivationRepositoryProvider;

  /**
   * Id 65, a ZalvaDorRepository bound as ZalvaDorService.
   */
  public final Provider<ZalvaDorService> zalvaDorRepositoryProvider;

  /**
   * Id 66, ArticleMoodRepositoryImpl.
   */
  public final Provider<NorvoLixRepository> norvoLixRepositoryProvider;

  /**
   * Id 67, ToolsRepositoryImp. Its first get() can build eleven inputs, the largest fan-in of any
   * case below.
   */
  public final Provider<ToolsRepository> contentRepositoryProvider;

  /**
   * Id 68, ImportDataRepositoryImp over the check-in and wellbeing repositories.
   */
  public final Provider<ImportDataSource> importDataRepositoryProvider;

  /**
   * Id 69; read by ids 40 and 67.
   */
  public final Provider<JourneyRepository> journeyRepositoryProvider;

  /**
   * Id 70, the WeatherRepositoryImp from org.lanmenia.telviren.repository, built with the plain
   * Application.
   */
  public final Provider<WeatherRepository> weatherRepositoryProvider;

  /**
   * Id 71, a PushTokenServiceImp bound as RemoteAuthService; read by id 37.
   */
  public final Provider<RemoteAuthService> remoteAuthServiceProvider;

  /**
   * Id 72, an AiFeedbackRemote bound as CheckInService; read by id 61.
   */
  public final Provider<CheckInService> checkInServiceProvider;

  /**
   * Id 73; read by id 56.
   */
  public final Provider<QuotesService> quotesServiceProvider;

  /**
   * Id 74; read by the reminder repository, id 57.
   */
  public final Provider<AlarmScheduling> alarmSchedulingProvider;

  /** The signed-in user id the research sync uploads under. */
  public final Provider<SurveyLocalStore> surveyLocalStoreProvider;

  /**
   * Id 76, a WellbeingSurveyUploader; read by id 60.
   */
  public final Provider<WellbeingSurveySyncer> wellbeingSurveySyncerProvider;

  /**
   * Id 77, ToolsRatingServiceImp; read by id 65.
   */
  public final Provider<RatingRemoteSource> ratingRemoteSourceProvider;

  /**
   * Id 78, a NetworkConnectivity over the application; read by id 65.
   */
  public final Provider<Enableable> enableableProvider;

  /**
   * Id 79; read by id 66.
   */
  public final Provider<ArticleRemoteSource> articleRemoteSourceProvider;

  /**
   * Id 80, app.presets.ToolCatalog; read by id 67.
   */
  public final Provider<ToolCategorySource> toolCategorySourceProvider;

  /**
   * Id 81, RemoteConfigServiceImp. Ids 82 and 95 read it, and getRemoteConfig returns it.
   */
  public final Provider<RemoteConfigSource> remoteConfigServiceProvider;

  /**
   * Id 82, EducationManagerImp bound as EducationManager.
   */
  public final Provider<EducationManager> popupManagerProvider;

  /**
   * Id 83, built with a fresh InsightsServiceImpl that no other binding sees.
   */
  public final Provider<InsightsRepository> insightRepositoryProvider;

  /**
   * Id 84, a SystemNotificationHelper over the application, bound as NotificationHelper.
   */
  public final Provider<NotificationHelper> goalRepositoryProvider;

  /** The app lock setting (VerificationSettings in the settings DataStore). */
  public final Provider<SecurityRepository> securityRepositoryProvider;

  /** The burn tool state shared by its screens. */
  public final Provider<SharedCyvaToRepository> cyvaToRepositoryProvider;

  /**
   * Id 87, a ToolStateHolder bound as ToolStateSource.
   */
  public final Provider<ToolStateSource> gratefulRepositoryProvider;

  /**
   * Id 88, a GeocodingRepository bound as LocationRepository.
   */
  public final Provider<LocationRepository> geocodingRepositoryProvider;

  /**
   * Id 89, a LocationService bound as LocationClient.
   */
  public final Provider<LocationClient> locationServiceProvider;

  /**
   * Id 90. Its first get() also builds the reflect repository of id 61 if that does not exist yet.
   */
  public final Provider<ReflectSummaryRepository> reflectSummaryRepositoryProvider;

  /** The route to open once the check-in screens are on top again. */
  public final Provider<PendingNavigationRepository> reflectTakeawayRepositoryProvider;

  /** The analyze tab configuration (time filter, quadrant) the research screens reset. */
  public final Provider<StateHolder> researchRepositoryProvider;

  /**
   * Id 93; one instance is shared by everyone who injects it.
   */
  public final Provider<SharedModalRepository> sharedModalRepositoryProvider;

  /** The research surveys (questions and answers) in the Firestore stand-in. */
  public final Provider<SurveyQuestionRepository> surveyQuestionRepositoryProvider;

  /**
   * Id 95, a DeveloperSettingsCollector.
   */
  public final Provider<SettingsCollectorContract> userDataRepositoryProvider;

  /**
   * Id 96, a UserServiceImp over the application.
   */
  public final Provider<UserRepository> userProfileRepositoryProvider;

  /**
   * Id 97; its inject method sets it into PinWidgetBroadcastReceiver.
   */
  public final Provider<SharedWidgetRepository> widgetRepositoryProvider;

  /** The media session the audio service publishes. */
  public final Provider<MediaSession> mediaSessionProvider;

  /**
   * Id 99, built on the shared ExoPlayer of id 22.
   */
  public final Provider<AudioNotificationHelper> audioNotificationHelperProvider;

  /**
   * Ids 100 to 104 are worker factories. They are held by SingleCheck instead of DoubleCheck, and
   * workerFactories lists them under each worker's class name.
   */
  public final Provider<ReminderSyncWorkerFactory> reminderSyncWorkerFactoryProvider;

  public final Provider<ResearchSyncWorkerFactory> researchSyncWorkerFactoryProvider;

  public final Provider<ShareCheckInSyncWorkerFactory> shareCheckInSyncWorkerFactoryProvider;

  public final Provider<ImportDataWorkerFactory> importDataWorkerFactoryProvider;

  public final Provider<WeeklyReviewSyncWorkerFactory> weeklyReviewSyncWorkerFactoryProvider;

  /** The same providers under the names the worker factories read. */
  public final Provider<NotificationSettingsRepository> reminderRepository;
  /**
   * Each alias holds the same Provider object as its source field, so a get() through either one
   * returns the same cached instance.
   */
  public final Provider<SurveySyncRepository> surveyRepository;
  public final Provider<WellbeingRepository> wellbeingRepository;
  public final Provider<app.checkins.CheckInRepository> sessionRepository;
  public final Provider<GroupRepository> groupRepository;
  public final Provider<AuthUserService> authUserService;
  public final Provider<CustomTagRepository> customTagRepository;
  public final Provider<MoodRepository> moodRepository;
  /**
   * Points at the analytics logger provider of id 21.
   */
  public final Provider<AnalyticsLogger> analytics;
  /**
   * Points at the provider of id 62.
   */
  public final Provider<InsightsNotificationScheduler> profileSyncService;

  /**
   * The constructor only stores providers and builds nothing, because each SwitchingProvider
   * defers to get(). That is why assignments need not follow dependency order: id 40 reads ids 69
   * and 70, which are assigned later, but only when get() runs after construction.
   */
  public AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // DoubleCheck caches the first result and locks, so concurrent first calls still yield one
    // Moshi.
    this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    // Ids 2 to 19 stay unwrapped: each get() goes back to the cached database for its DAO, and no
    // DAO is held in a field here.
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
    // From id 20 to id 99, every binding is a DoubleCheck singleton.
    this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
    this.analyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
    this.exoPlayerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
    this.audioPlayerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
    this.audioRecorderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
    this.resourceManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
    this.appScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
    this.firestoreSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
    this.aiCompletionServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
    this.userCodeServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
    this.remoteFaqDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
    this.surveySyncProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
    this.groupServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
    this.breatheDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
    this.torriFenServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
    this.deviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
    this.authUserServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 36));
    this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
    this.customTagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 38));
    this.moodRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
    this.checkInRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
    this.sessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
    this.mentalHealthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 42));
    this.groupSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
    this.consentServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
    this.checkInShareRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
    this.onboardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 46));
    this.quoteCategoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 47));
    this.zendaRixRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 48));
    this.zendaRixDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 49));
    this.cyvaToDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 50));
    this.gratefulDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 51));
    this.cyvaToHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 52));
    this.faqRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 53));
    this.userCodeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 54));
    this.strategyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 55));
    this.quotesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 56));
    this.reminderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 57));
    this.surveyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 58));
    this.obvaViaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 59));
    this.wellbeingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 60));
    this.reflectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 61));
    this.notificationSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 62));
    this.groupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 63));
    this.motivationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 64));
    this.zalvaDorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 65));
    this.norvoLixRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 66));
    this.contentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 67));
    this.importDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 68));
    this.journeyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 69));
    this.weatherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 70));
    this.remoteAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 71));
    this.checkInServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 72));
    this.quotesServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 73));
    this.alarmSchedulingProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 74));
    this.surveyLocalStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 75));
    this.wellbeingSurveySyncerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 76));
    this.ratingRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 77));
    this.enableableProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 78));
    this.articleRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 79));
    this.toolCategorySourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 80));
    this.remoteConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 81));
    this.popupManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 82));
    this.insightRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 83));
    this.goalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 84));
    this.securityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 85));
    this.cyvaToRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 86));
    this.gratefulRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 87));
    this.geocodingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 88));
    this.locationServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 89));
    this.reflectSummaryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 90));
    this.reflectTakeawayRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 91));
    this.researchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 92));
    this.sharedModalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 93));
    this.surveyQuestionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 94));
    this.userDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 95));
    this.userProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 96));
    this.widgetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 97));
    this.mediaSessionProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 98));
    this.audioNotificationHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 99));
    // SingleCheck also keeps one value but without locking, so two threads racing on the first
    // call could each build a factory.
    this.reminderSyncWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 100));
    this.researchSyncWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 101));
    this.shareCheckInSyncWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 102));
    this.importDataWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 103));
    this.weeklyReviewSyncWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(this, 104));
    // These copies must follow the assignments above because they read fields that are already
    // set; Java rejects reading a blank final field by its simple name before it is assigned.
    this.reminderRepository = reminderRepositoryProvider;
    this.surveyRepository = surveyRepositoryProvider;
    this.wellbeingRepository = wellbeingRepositoryProvider;
    this.sessionRepository = sessionRepositoryProvider;
    this.groupRepository = groupRepositoryProvider;
    this.authUserService = authUserServiceProvider;
    this.customTagRepository = customTagRepositoryProvider;
    this.moodRepository = moodRepositoryProvider;
    this.analytics = analyticsLoggerProvider;
    this.profileSyncService = notificationSchedulerProvider;
  }

  /** The application, as the ApplicationContextModule holds it. */
  public Application application() {
    // Returns the Application the module was created with. Every case that needs a context calls
    // this again on each get().
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  /** The same, as the app's own application class, which most implementations take. */
  public InjectedApplication injectedApplication() {
    // The cast throws ClassCastException if the running Application is not an InjectedApplication.
    return (InjectedApplication) application();
  }

  /**
   * Each static accessor takes the component as an argument and hands back the Provider, not an
   * instance, so a caller's later get() still creates lazily and shares the cached singleton.
   */
  public static ApplicationContextModule getApplicationContextModule(AppComponent appComponent) {
    return appComponent.applicationContextModule;
  }

  public static Provider<AnalyticsLogger> getAnalyticsLoggerProvider(AppComponent appComponent) {
    // Returns the logger provider of id 21, the same object the analytics alias holds.
    return appComponent.analyticsLoggerProvider;
  }

  public static Provider<StringResources> getResourceManagerProvider(AppComponent appComponent) {
    return appComponent.resourceManagerProvider;
  }

  public static Provider<ToggleState> getDeviceRepositoryProvider(AppComponent appComponent) {
    // Returns the provider of id 35, the DeviceIdProviderImp typed as ToggleState.
    return appComponent.deviceRepositoryProvider;
  }

  public static Provider<AuthUserService> getAuthUserServiceProvider(AppComponent appComponent) {
    return appComponent.authUserServiceProvider;
  }

  public static Provider<AuthRepository> getAuthRepositoryProvider(AppComponent appComponent) {
    return appComponent.authRepositoryProvider;
  }

  public static Provider<MoodRepository> getMoodRepositoryProvider(AppComponent appComponent) {
    return appComponent.moodRepositoryProvider;
  }

  public static Provider<CheckInRepository> getCheckInRepositoryProvider(AppComponent appComponent) {
    return appComponent.checkInRepositoryProvider;
  }

  public static Provider<app.checkins.CheckInRepository> getSessionRepositoryProvider(AppComponent appComponent) {
    // Returns the provider of id 41, so every caller shares the one CheckInStateHolder.
    return appComponent.sessionRepositoryProvider;
  }

  public static Provider<HotlineRepository> getMentalHealthRepositoryProvider(AppComponent appComponent) {
    return appComponent.mentalHealthRepositoryProvider;
  }

  public static Provider<ProfileSource> getConsentServiceProvider(AppComponent appComponent) {
    return appComponent.consentServiceProvider;
  }

  public static Provider<SurveySyncRepository> getSurveyRepositoryProvider(AppComponent appComponent) {
    return appComponent.surveyRepositoryProvider;
  }

  public static Provider<repository.reflect.CheckInDao> getReflectRepositoryProvider(AppComponent appComponent) {
    // Returns the provider of id 61, typed with the repository.reflect CheckInDao interface.
    return appComponent.reflectRepositoryProvider;
  }

  public static Provider<GroupRepository> getGroupRepositoryProvider(AppComponent appComponent) {
    return appComponent.groupRepositoryProvider;
  }

  public static Provider<GoalRepository> getMotivationRepositoryProvider(AppComponent appComponent) {
    return appComponent.motivationRepositoryProvider;
  }

  public static Provider<ToolsRepository> getContentRepositoryProvider(AppComponent appComponent) {
    return appComponent.contentRepositoryProvider;
  }

  public static Provider<JourneyRepository> getJourneyRepositoryProvider(AppComponent appComponent) {
    return appComponent.journeyRepositoryProvider;
  }

  public static Provider<RemoteConfigSource> getRemoteConfigServiceProvider(AppComponent appComponent) {
    return appComponent.remoteConfigServiceProvider;
  }

  public static Provider<EducationManager> getPopupManagerProvider(AppComponent appComponent) {
    return appComponent.popupManagerProvider;
  }

  public static Provider<InsightsRepository> getInsightRepositoryProvider(AppComponent appComponent) {
    return appComponent.insightRepositoryProvider;
  }

  public static Provider<NotificationHelper> getGoalRepositoryProvider(AppComponent appComponent) {
    // Returns the provider of id 84, the SystemNotificationHelper.
    return appComponent.goalRepositoryProvider;
  }

  public static Provider<SecurityRepository> getSecurityRepositoryProvider(AppComponent appComponent) {
    return appComponent.securityRepositoryProvider;
  }

  /** The settings over the one DataStore; a new, stateless wrapper on each call. */
  public static DataStoreManagerImpl createSettingsHelper(AppComponent appComponent) {
    // Only the DataStore is cached. Two calls give two wrappers over the same DataStore instance,
    // so both read and write one settings file.
    return new DataStoreManagerImpl(appComponent.dataStoreProvider.get());
  }

  public static DataStoreManagerImpl getSettingsHelper(AppComponent appComponent) {
    // Same result as createSettingsHelper: a new wrapper on every call.
    return createSettingsHelper(appComponent);
  }

  /** Each worker class name to the factory that builds that worker. */
  public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
    // A new map on each call; its values are the SingleCheck fields, so the factories are still
    // shared across maps.
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new HashMap<>();
    // Keys are fully qualified worker class names. HiltWorkerFactory looks a factory up by the
    // class name WorkManager passes, so a worker class moved or renamed without updating its key
    // no longer finds its factory. The raw cast drops the generic type so each specific factory
    // provider fits the map's wildcard value type.
    factories.put("org.lanmenia.telviren.worker.ReminderSyncWorker", (javax.inject.Provider) reminderSyncWorkerFactoryProvider);
    factories.put("org.lanmenia.telviren.worker.ResearchSyncWorker", (javax.inject.Provider) researchSyncWorkerFactoryProvider);
    factories.put("org.lanmenia.telviren.worker.ShareCheckInSyncWorker", (javax.inject.Provider) shareCheckInSyncWorkerFactoryProvider);
    factories.put("org.lanmenia.telviren.worker.ImportDataWorker", (javax.inject.Provider) importDataWorkerFactoryProvider);
    factories.put("org.lanmenia.telviren.worker.WeeklyReviewNotificationsSyncWorker", (javax.inject.Provider) weeklyReviewSyncWorkerFactoryProvider);
    return factories;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on every call, holding this component so that the retained component can read
    // its providers.
    return new RetainedComponent.Builder(this);
  }

  @Override
  public HiltWorkerFactory workerFactory() {
    // Each call builds a new HiltWorkerFactory over a new map, although the factories inside it
    // are shared.
    return new HiltWorkerFactory(workerFactories());
  }

  @Override
  public BackgroundTasks appScope() {
    // Returns the single WorkScheduler of id 26, building it and its coroutine scope on the first
    // call.
    return appScopeProvider.get();
  }

  @Override
  public RemoteConfigSource getRemoteConfig() {
    // Returns the cached instance of id 81.
    return remoteConfigServiceProvider.get();
  }

  @Override
  public CheckInRepository getAnalyticsTracker() {
    // Returns the CheckInRepositoryImpl of id 40 through the interface method named
    // getAnalyticsTracker.
    return checkInRepositoryProvider.get();
  }

  @Override
  public GroupRepository getSurveyRepository() {
    // Returns the GroupRepositoryImp of id 63.
    return groupRepositoryProvider.get();
  }

  @Override
  public void inject(ExactAlarmBroadcastReceiver broadcastReceiver) {
    // The system creates receivers, not this graph, so their dependencies arrive through setters.
    // Each get() here builds its binding on first use, on whichever thread calls inject.
    broadcastReceiver.setReminderRepository(reminderRepositoryProvider.get());
    broadcastReceiver.setAnalytics(analyticsLoggerProvider.get());
  }

  @Override
  public void inject(PinWidgetBroadcastReceiver broadcastReceiver) {
    // The widget repository is the only member this receiver gets.
    broadcastReceiver.setSharedWidgetRepository(widgetRepositoryProvider.get());
  }

  @Override
  public void inject(RescheduleAlarmsBroadcastReceiver broadcastReceiver) {
    // Sets the same reminder repository instance the exact-alarm receiver gets, plus the scheduler
    // of id 62.
    broadcastReceiver.setReminderRepository(reminderRepositoryProvider.get());
    broadcastReceiver.setInsightsNotificationsRepository(notificationSchedulerProvider.get());
  }

  @Override
  public void inject(WeeklyReviewBroadcastReceiver broadcastReceiver) {
    // Receives the scheduler of id 62 and the shared analytics logger.
    broadcastReceiver.setInsightsNotificationsRepository(notificationSchedulerProvider.get());
    broadcastReceiver.setAnalytics(analyticsLoggerProvider.get());
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new ServiceChildComponent builder on every call, each one tied to this component.
    return new ServiceChildComponent.Builder(this);
  }

  /** Creates the binding registered under {@code id}. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * The back-reference through which get() reads the other providers; all SwitchingProviders of
     * one component share it.
     */
    public final AppComponent appComponent;

    /**
     * Set in the constructor. It must match the field's declared type, because get() casts
     * unchecked.
     */
    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // get() itself never caches: every call builds a new object, and only the DoubleCheck or
      // SingleCheck wrapper makes a binding a singleton.
      AppComponent appComponent = this.appComponent;
      switch (id) {
        case 0: // moshi
          // Obtained from the provider held in ModuleHolder rather than constructed here.
          return (T) ModuleHolder.provider.provideMoshi();

        case 1: // database
          // Pulls Moshi first, so the first database get() also creates the shared Moshi.
          return (T) Database.getInstance(appComponent.application(), appComponent.moshiProvider.get());

        case 2: // checkInDao
          // Every DAO case calls get() on the database provider, which returns the cached database
          // after its first call.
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
          // The DataStore also comes from ModuleHolder, given the plain Application.
          return (T) ModuleHolder.provider.provideDataStore(appComponent.application());

        case 21: // analyticsLogger
          return (T) new FirebaseAnalyticsLogger(appComponent.application());

        case 22: // exoPlayer
          return (T) ModuleHolder.provider.provideExoPlayer(appComponent.application());

        case 23: // audioPlayer
          // This controller and ids 98 and 99 all use the one player from id 22.
          return (T) new AudioPlaybackController(appComponent.exoPlayerProvider.get());

        case 24: // audioRecorder
          return (T) new AudioLoader(appComponent.injectedApplication());

        case 25: // resourceManager
          return (T) new ResourceStringProvider(appComponent.injectedApplication());

        case 26: // appScope
          // SupervisorJob(null) starts a root job, so the scope belongs to no other job. Under a
          // supervisor, one failing child coroutine does not cancel its siblings, and work runs on
          // Dispatchers.Default unless a caller switches dispatchers.
          return (T) new WorkScheduler(appComponent.injectedApplication(), CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));

        case 27: // firestoreSource
          return (T) new FirestoreHolder();

        case 28: // aiCompletionService
          return (T) new AICompletionServiceImp();

        case 29: // userCodeService
          // Gets a fresh settings wrapper, as every case that calls createSettingsHelper does.
          return (T) new UserCodeServiceImp(createSettingsHelper(appComponent));

        case 30: // remoteFaqDataSource
          return (T) new FAQServiceImp();

        case 31: // surveySync
          return (T) new CheckInSurveyUploader();

        case 32: // groupService
          return (T) new GroupServiceImp(appComponent.injectedApplication());

        case 33: // breatheDataSource
          return (T) new BreatheDataSourceImp(appComponent.injectedApplication(), appComponent.moshiProvider.get());

        case 34: // torriFenService
          return (T) new TorriFenServiceImp();

        case 35: // deviceRepository
          return (T) new DeviceIdProviderImp(appComponent.injectedApplication(), createSettingsHelper(appComponent));

        case 36: // authUserService
          return (T) new AuthUserServiceImp(createSettingsHelper(appComponent), appComponent.resourceManagerProvider.get());

        case 37: // authRepository
          // Reads ids 36, 29, 71 and 35. Any of them not yet built is created here first,
          // depth-first, before this constructor runs.
          return (T) new AuthRepositoryImp(appComponent.injectedApplication(), appComponent.authUserServiceProvider.get(), appComponent.userCodeServiceProvider.get(), appComponent.remoteAuthServiceProvider.get(), appComponent.deviceRepositoryProvider.get(), createSettingsHelper(appComponent));

        case 38: // customTagRepository
          return (T) new CustomTagRepositoryImp(appComponent.customTagDaoProvider.get(), appComponent.resourceManagerProvider.get());

        case 39: // moodRepository
          return (T) new MoodRepositoryImp(appComponent.injectedApplication(), appComponent.moshiProvider.get(), appComponent.moodDaoProvider.get(), appComponent.moodCompletedDaoProvider.get());

        case 40: // checkInRepository
          // Reads the journey (69) and weather (70) repositories, which are assigned later in the
          // constructor. That works because those fields are set before any get() can run.
          return (T) new CheckInRepositoryImpl(appComponent.moodRepositoryProvider.get(), appComponent.checkInDaoProvider.get(), appComponent.journeyRepositoryProvider.get(), appComponent.weatherRepositoryProvider.get(), appComponent.customTagRepositoryProvider.get(), appComponent.checkInHealthDataDaoProvider.get(), createSettingsHelper(appComponent), appComponent.injectedApplication(), appComponent.resourceManagerProvider.get());

        case 41: // sessionRepository
          // A plain new CheckInStateHolder; the DoubleCheck wrapper is what makes the whole
          // check-in flow share it.
          return (T) new CheckInStateHolder();

        case 42: // mentalHealthRepository
          return (T) new HotlinesRepository(appComponent.injectedApplication(), appComponent.moshiProvider.get());

        case 43: // groupSource
          return (T) new EmojiRepositoryImp(appComponent.injectedApplication(), appComponent.moshiProvider.get());

        case 44: // consentService
          return (T) new NudgeTrackerImp();

        case 45: // checkInShareRepository
          return (T) new FriendStore();

        case 46: // onboardingRepository
          return (T) new StrategyStore();

        case 47: // quoteCategoryRepository
          return (T) new QuotesStateHolder();

        case 48: // zendaRixRepository
          return (T) new ToolbarStateHolder();

        case 49: // zendaRixDataSource
          return (T) new CustomBookmarkToolStore(appComponent.resourceManagerProvider.get(), appComponent.customBookmarkToolDaoProvider.get(), appComponent.analyticsLoggerProvider.get());

        case 50: // cyvaToDataSource
          return (T) new CustomBookmarkToolRepository(appComponent.customBookmarkToolDaoProvider.get(), appComponent.analyticsLoggerProvider.get());

        case 51: // gratefulDataSource
          // Fully qualified because the imported app.tools.CustomBookmarkToolRepository has the
          // same simple name.
          return (T) new app.bookmarks.CustomBookmarkToolRepository(appComponent.customBookmarkToolDaoProvider.get(), appComponent.analyticsLoggerProvider.get());

        case 52: // cyvaToHelper
          return (T) new ToolCatalogImpl(appComponent.resourceManagerProvider.get());

        case 53: // faqRepository
          return (T) new FaqRepositoryImp(appComponent.remoteFaqDataSourceProvider.get());

        case 54: // userCodeRepository
          // Builds the group repository of id 63 here on first use if it does not exist yet.
          return (T) new ForwardingRepository(appComponent.userCodeServiceProvider.get(), appComponent.groupRepositoryProvider.get(), appComponent.authUserServiceProvider.get());

        case 55: // strategyRepository
          return (T) new SettingsRepositoryImp(appComponent.firestoreSourceProvider.get(), appComponent.strategyDaoProvider.get(), appComponent.markerDaoProvider.get());

        case 56: // quotesRepository
          return (T) new QuotesRepositoryImp(appComponent.quotesServiceProvider.get(), appComponent.customBookmarkToolDaoProvider.get(), appComponent.yourQuotesDaoProvider.get(), appComponent.analyticsLoggerProvider.get());

        case 57: // reminderRepository
          // Reads alarmScheduling (id 74), which is assigned later in the constructor.
          return (T) new ReminderRepositoryImp(appComponent.reminderDaoProvider.get(), appComponent.alarmSchedulingProvider.get(), createSettingsHelper(appComponent), appComponent.analyticsLoggerProvider.get());

        case 58: // surveyRepository
          // Needs the check-in repository, so the first get() here can build much of the check-in
          // graph, including ids 39, 40, 69 and 70.
          return (T) new SurveySyncRepositoryImp(appComponent.surveySyncProvider.get(), appComponent.surveyLocalStoreProvider.get(), appComponent.checkInRepositoryProvider.get(), createSettingsHelper(appComponent), appComponent.analyticsLoggerProvider.get());

        case 59: // obvaViaRepository
          return (T) new HealthDataRepository(appComponent.checkInRepositoryProvider.get(), appComponent.injectedApplication());

        case 60: // wellbeingRepository
          return (T) new WellbeingRepositoryImp(appComponent.injectedApplication(), appComponent.moshiProvider.get(), appComponent.moodDaoProvider.get(), appComponent.wellbeingSurveyDaoProvider.get(), appComponent.wellbeingSurveyScoreDaoProvider.get(), appComponent.wellbeingSurveySyncerProvider.get(), createSettingsHelper(appComponent));

        case 61: // reflectRepository
          return (T) new ReflectRepositoryImp(createSettingsHelper(appComponent), appComponent.authRepositoryProvider.get(), appComponent.aiCompletionServiceProvider.get(), appComponent.openAIMessageDaoProvider.get(), appComponent.checkInDaoProvider.get(), appComponent.checkInServiceProvider.get());

        case 62: // notificationScheduler
          // Passes two separate settings wrappers, both over the same cached DataStore.
          return (T) new WeeklyReviewNotificationsScheduler(appComponent.authUserServiceProvider.get(), appComponent.checkInDaoProvider.get(), createSettingsHelper(appComponent), createSettingsHelper(appComponent), appComponent.injectedApplication());

        case 63: // groupRepository
          // Dispatchers.IO is passed directly, not through a provider.
          return (T) new GroupRepositoryImp(appComponent.authUserServiceProvider.get(), appComponent.groupServiceProvider.get(), Dispatchers.getIO(), appComponent.moodDaoProvider.get());

        case 64: // motivationRepository
          return (T) new TorriFenRepository(appComponent.torriFenServiceProvider.get());

        case 65: // zalvaDorRepository
          return (T) new ZalvaDorRepository(appComponent.ratingRemoteSourceProvider.get(), appComponent.enableableProvider.get(), appComponent.analyticsLoggerProvider.get());

        case 66: // norvoLixRepository
          return (T) new ArticleMoodRepositoryImpl(appComponent.articleRemoteSourceProvider.get(), appComponent.moodDaoProvider.get());

        case 67: // contentRepository
          return (T) new ToolsRepositoryImp(appComponent.injectedApplication(), appComponent.journeyRepositoryProvider.get(), appComponent.strategyRepositoryProvider.get(), appComponent.toolCategorySourceProvider.get(), appComponent.quotesRepositoryProvider.get(), appComponent.breatheDataSourceProvider.get(), appComponent.cyvaToHelperProvider.get(), appComponent.customBookmarkToolDaoProvider.get(), appComponent.moodRepositoryProvider.get(), appComponent.moshiProvider.get(), appComponent.analyticsLoggerProvider.get());

        case 68: // importDataRepository
          return (T) new ImportDataRepositoryImp(appComponent.checkInRepositoryProvider.get(), appComponent.wellbeingRepositoryProvider.get());

        case 69: // journeyRepository
          return (T) new JourneyRepositoryImp(appComponent.userJourneyStepDaoProvider.get());

        case 70: // weatherRepository
          // Uses application() rather than injectedApplication(), so this case does not need the
          // InjectedApplication type.
          return (T) new WeatherRepositoryImp(appComponent.application(), appComponent.weatherInfoDaoProvider.get());

        case 71: // remoteAuthService
          return (T) new PushTokenServiceImp();

        case 72: // checkInService
          return (T) new AiFeedbackRemote();

        case 73: // quotesService
          return (T) new QuotesServiceImp();

        case 74: // alarmScheduling
          return (T) new AlarmScheduling(appComponent.application());

        case 75: // surveyLocalStore
          return (T) new AuthSurveyLocalStore(appComponent.authUserServiceProvider.get());

        case 76: // wellbeingSurveySyncer
          return (T) new WellbeingSurveyUploader();

        case 77: // ratingRemoteSource
          return (T) new ToolsRatingServiceImp();

        case 78: // enableable
          return (T) new NetworkConnectivity(appComponent.application());

        case 79: // articleRemoteSource
          return (T) new ArticleRemoteSourceImp();

        case 80: // toolCategorySource
          // Qualified to tell app.presets.ToolCatalog apart from the imported
          // tools.catalog.ToolCatalog type bound at id 52.
          return (T) new app.presets.ToolCatalog(appComponent.injectedApplication());

        case 81: // remoteConfigService
          return (T) new RemoteConfigServiceImp();

        case 82: // popupManager
          return (T) new EducationManagerImp(appComponent.application(), createSettingsHelper(appComponent), appComponent.remoteConfigServiceProvider.get());

        case 83: // insightRepository
          // A new InsightsServiceImpl is made inline, so it lives only inside this repository.
          return (T) new InsightsRepositoryImp(appComponent.aiInsightDaoProvider.get(), new InsightsServiceImpl());

        case 84: // goalRepository
          return (T) new SystemNotificationHelper(appComponent.application());

        case 85: // securityRepository
          return (T) new SecurityRepositoryImp(createSettingsHelper(appComponent));

        case 86: // cyvaToRepository
          return (T) new SharedCyvaToRepository();

        case 87: // gratefulRepository
          return (T) new ToolStateHolder();

        case 88: // geocodingRepository
          return (T) new GeocodingRepository(appComponent.application());

        case 89: // locationService
          return (T) new LocationService(appComponent.application());

        case 90: // reflectSummaryRepository
          // Reads the reflect repository (61) and the auth repository (37); both are built here on
          // first use if they do not exist yet.
          return (T) new ReflectSummaryRepositoryImp(appComponent.reflectTakeAwayDaoProvider.get(), appComponent.reflectRepositoryProvider.get(), appComponent.checkInDaoProvider.get(), appComponent.aiCompletionServiceProvider.get(), appComponent.authRepositoryProvider.get());

        case 91: // reflectTakeawayRepository
          return (T) new PendingNavigationRepository();

        case 92: // researchRepository
          return (T) new AnalyzeConfigurationsRepositoryImp();

        case 93: // sharedModalRepository
          return (T) new SharedModalRepository();

        case 94: // surveyQuestionRepository
          return (T) new SurveyQuestionRepositoryImp(createSettingsHelper(appComponent));

        case 95: // userDataRepository
          return (T) new DeveloperSettingsCollector(createSettingsHelper(appComponent), appComponent.remoteConfigServiceProvider.get());

        case 96: // userProfileRepository
          return (T) new UserServiceImp(appComponent.application());

        case 97: // widgetRepository
          return (T) new SharedWidgetRepository();

        case 98: // mediaSession
          // Built from the shared ExoPlayer of id 22, so the session controls the player the audio
          // controller uses.
          return (T) ModuleHolder.provider.provideMediaSession(appComponent.application(), appComponent.exoPlayerProvider.get());

        case 99: // audioNotificationHelper
          return (T) new AudioNotificationHelper(appComponent.injectedApplication(), appComponent.exoPlayerProvider.get());

        case 100: // ReminderSyncWorker
          // Passes this SwitchingProvider, not the component; the factory reaches the graph
          // through it.
          return (T) new ReminderSyncWorkerFactory(this);

        case 101: // ResearchSyncWorker
          return (T) new ResearchSyncWorkerFactory(this);

        case 102: // ShareCheckInSyncWorker
          return (T) new ShareCheckInSyncWorkerFactory(this);

        case 103: // ImportDataWorker
          return (T) new ImportDataWorkerFactory(this);

        case 104: // WeeklyReviewNotificationsSyncWorker
          return (T) new WeeklyReviewSyncWorkerFactory(this);

        default:
          // An id without a case, for example a new field given id 105 with no matching case,
          // fails at its first get() with the id as the message.
          throw new AssertionError(id);
      }
    }
  }
}
