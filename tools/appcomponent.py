#!/usr/bin/env python3
"""Writes app/di2/AppComponent.java (the singleton component) and app/di2/ServiceChildComponent.java from the binding
table below, keeping only the bindings, entry points and worker factories whose classes are in the build now (not in
excluded-sources.txt), so that the component compiles with what is there and grows as the rest joins.

  python3 tools/appcomponent.py            write both files and list what still waits (and on what)
  python3 tools/appcomponent.py --check    only list
Then join as usual: python3 tools/join.py --build-dir target/<you> src/main/java/app/di2
A binding is: field name, the type the callers take, the Java expression that builds it ({x} = the x binding,
{app} = the Application, {iapp} = the app's InjectedApplication), the classes it uses; all are singletons unless
scoped=False. A binding whose type has no implementation in the tree yet is listed with noimpl(...)."""
import os, re, sys
TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(TOP, 'src/main/java')
excl = set(l.strip() for l in open(TOP + '/excluded-sources.txt') if l.strip())


def _declarations():
    out = {}
    for root, _, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith(('.kt', '.java')):
                continue
            p = os.path.join(root, f)
            t = open(p, errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            pkg = m.group(1) if m else ''
            for mm in re.finditer(r'^((?:[\w@]+\s+)*)(class|interface|object|typealias)\s+(\w+)', t, re.M):
                out.setdefault(mm.group(3), []).append((pkg + '.' + mm.group(3), mm.group(2), mm.group(1).strip(),
                                                        os.path.relpath(p, SRC)))
    return out


decl = _declarations()
FORCE = set(a for a in sys.argv[1:] if not a.startswith('--'))   # classes to treat as available

def outer(fqn):
    parts = fqn.split('.')
    if len(parts) > 2 and parts[-2][:1].isupper():
        return '.'.join(parts[:-1])
    return fqn

def files_of(fqn):
    fqn = outer(fqn)
    n = fqn.split('.')[-1]
    for x in decl.get(n, []):
        if x[0] == fqn:
            return x[3]
    p = fqn.replace('.', '/')
    for ext in ('.kt', '.java'):
        if os.path.exists(os.path.join(SRC, p + ext)):
            return p + ext
    if os.path.exists(os.path.join(TOP, 'stubs', p + '.java')):
        return 'stubs/' + p + '.java'
    if os.path.exists(os.path.join(TOP, 'stubs', p + '.kt')):
        return 'stubs/' + p + '.kt'
    return None

def available(fqn):
    if fqn.startswith('binding '):
        return True
    if fqn in FORCE or fqn.split('.')[-1] in FORCE:
        return True
    if fqn.startswith(('android.', 'androidx.', 'com.', 'dagger.', 'javax.', 'java.', 'kotlinx.', 'kotlin.')):
        return True
    f = files_of(fqn)
    return f is not None and f not in excl

# ---------------------------------------------------------------- bindings
# name, provided type, expression ({x} = appComponent.xProvider.get(); {app} = the application), classes used,
# scoped (DoubleCheck), comment
B = []
def bind(name, typ, expr, uses=(), scoped=True, note=None, typeargs=''):
    B.append(dict(name=name, type=typ, expr=expr, uses=list(uses) + [typ], scoped=scoped, note=note, typeargs=typeargs))

bind('moshi', 'com.squareup.moshi.Moshi', 'ModuleHolder.provider.provideMoshi()', ['provider.DefaultProvider', 'app.di.ModuleHolder'],
     note='one Moshi for the app, with Kotlin reflection adapters (entities and assets are plain Kotlin classes)')
bind('database', 'org.lanmenia.telviren.data.local.Database', 'Database.getInstance({app}, {moshi})', [],
     note='the Room database (Database_Impl), built once with all its migrations and type converters')
for dao, typ in [('checkInDao', 'app.data.dao.CheckInDao'), ('checkInHealthDataDao', 'app.data.dao.CheckInHealthDataDao'),
                 ('customBookmarkToolDao', 'app.data.dao.CustomBookmarkToolDao'), ('customTagDao', 'app.data.dao.CustomTagDao'),
                 ('markerDao', 'app.data.dao.Marker'), ('moodCompletedDao', 'app.data.dao.MoodCompletedDao'),
                 ('moodDao', 'app.data.dao.MoodDao'), ('openAIMessageDao', 'app.data.dao.OpenAIMessageDao'),
                 ('popupDao', 'app.data.dao.PopupDao'), ('reflectTakeAwayDao', 'app.data.dao.ReflectTakeAwayDao'),
                 ('reminderDao', 'app.data.dao.ReminderDao'), ('strategyDao', 'app.data.dao.StrategyDao'),
                 ('userJourneyStepDao', 'app.data.dao.UserJourneyStepDao'), ('weatherInfoDao', 'app.data.dao.WeatherInfoDao'),
                 ('wellbeingSurveyDao', 'app.data.dao.WellbeingSurveyDao'), ('wellbeingSurveyScoreDao', 'app.data.dao.WellbeingSurveyScoreDao'),
                 ('yourQuotesDao', 'app.data.dao.YourQuotesDao'), ('aiInsightDao', 'app.data.dao.AiInsightDao')]:
    bind(dao, typ, '{database}.%s()' % dao, ['org.lanmenia.telviren.data.local.Database'], scoped=False)
bind('dataStore', 'androidx.datastore.core.DataStore', 'ModuleHolder.provider.provideDataStore({app})',
     ['provider.DefaultProvider', 'app.di.ModuleHolder', 'org.lanmenia.telviren.data.local.datamanager.AppSettings'],
     typeargs='<AppSettings>', note='the app settings file; one DataStore per file and process')
bind('analyticsLogger', 'analytics.AnalyticsLogger', 'new FirebaseAnalyticsLogger({app})', ['analytics.FirebaseAnalyticsLogger'])
bind('exoPlayer', 'androidx.media3.exoplayer.ExoPlayer', 'ModuleHolder.provider.provideExoPlayer({app})', ['provider.DefaultProvider', 'app.di.ModuleHolder'],
     note='the player of recorded check-in audio')
bind('audioPlayer', 'app.audio.AudioPlaybackController', 'new AudioPlaybackController({exoPlayer})', [])
bind('audioRecorder', 'app.audio.AudioLoader', 'new AudioLoader({iapp})', [])
bind('resourceManager', 'app.repository.StringResources', 'new ResourceStringProvider({iapp})', ['app.repository.ResourceStringProvider'])
bind('appScope', 'background.BackgroundTasks', 'new WorkScheduler({iapp}, CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())))',
     ['app.work.internal.WorkScheduler', 'kotlinx.coroutines.CoroutineScopeKt', 'kotlinx.coroutines.SupervisorKt', 'kotlinx.coroutines.Dispatchers'],
     note='the work scheduler, with a scope of its own for the life of the process')
S = 'createSettingsHelper(appComponent)'
# -- outside-service clients and sources
bind('firestoreSource', 'app.remote2.FirestoreSource', 'new FirestoreHolder()', ['app.remote2.FirestoreHolder'])
bind('aiCompletionService', 'app.remote2.AICompletionService', 'new AICompletionServiceImp()', ['app.remote2.AICompletionServiceImp'])
bind('userCodeService', 'app.usercode.UserCodeService', 'new UserCodeServiceImp(%s)' % S, ['app.usercode.UserCodeServiceImp'])
bind('remoteFaqDataSource', 'faq.remote.RemoteFaqDataSource', 'new FAQServiceImp()', ['faq.remote.FAQServiceImp'])
bind('surveySync', 'app.survey.SurveySync', 'new CheckInSurveyUploader()', ['app.survey.CheckInSurveyUploader'])
bind('groupService', 'app.remote2.GroupService', 'new GroupServiceImp({iapp})', ['app.remote2.GroupServiceImp'])
bind('breatheDataSource', 'app.breathe2.BreatheDataSource', 'new BreatheDataSourceImp({iapp}, {moshi})', ['app.breathe2.BreatheDataSourceImp'])
bind('torriFenService', 'torrifen.TorriFenService', 'new TorriFenServiceImp()', ['torrifen.TorriFenServiceImp'])
# -- repositories
bind('deviceRepository', 'app.repository.ToggleState', 'new DeviceIdProviderImp({iapp}, %s)' % S, ['app.repository.DeviceIdProviderImp'])
bind('authUserService', 'auth.user.AuthUserService', 'new AuthUserServiceImp(%s, {resourceManager})' % S, ['auth.user.AuthUserServiceImp'])
bind('authRepository', 'auth.AuthRepository', 'new AuthRepositoryImp({iapp}, {authUserService}, {userCodeService}, {remoteAuthService}, {deviceRepository}, %s)' % S, ['auth.AuthRepositoryImp'])
bind('customTagRepository', 'app.repository.CustomTagRepository', 'new CustomTagRepositoryImp({customTagDao}, {resourceManager})', ['app.repository.CustomTagRepositoryImp'])
bind('moodRepository', 'app.repository.MoodRepository', 'new MoodRepositoryImp({iapp}, {moshi}, {moodDao}, {moodCompletedDao})', ['app.repository.MoodRepositoryImp'])
bind('checkInRepository', 'app.repository.CheckInRepository',
     'new CheckInRepositoryImpl({moodRepository}, {checkInDao}, {journeyRepository}, {weatherRepository}, {customTagRepository}, {checkInHealthDataDao}, %s, {iapp}, {resourceManager})' % S,
     ['app.repository.CheckInRepositoryImpl'])
bind('sessionRepository', 'app.checkins.CheckInRepository', 'new CheckInStateHolder()', ['app.checkins.CheckInStateHolder'],
     note='the check-in being made, shared by the screens of the flow')
bind('mentalHealthRepository', 'app.hotline.HotlineRepository', 'new HotlinesRepository({iapp}, {moshi})', ['app.hotline.HotlinesRepository'])
bind('groupSource', 'app.repository.GroupSource', 'new EmojiRepositoryImp({iapp}, {moshi})', ['app.repository.EmojiRepositoryImp'])
bind('consentService', 'app.remote2.ProfileSource', 'new NudgeTrackerImp()', ['app.remote2.NudgeTrackerImp'])
bind('checkInShareRepository', 'app.checkin4.CheckInShareHost', 'new FriendStore()', ['app.checkin4.FriendStore'])
bind('onboardingRepository', 'app.content.list.ContentListView', 'new StrategyStore()', ['app.content.list.StrategyStore'])
bind('quoteCategoryRepository', 'app.home.actions.HomeActions', 'new QuotesStateHolder()', ['app.home.actions.QuotesStateHolder'])
bind('zendaRixRepository', 'editor.toolbar.state.EditorHost', 'new ToolbarStateHolder()', ['editor.toolbar.state.ToolbarStateHolder'])
bind('zendaRixDataSource', 'app.tool.data.ZendaRixRepository', 'new CustomBookmarkToolStore({resourceManager}, {customBookmarkToolDao}, {analyticsLogger})', ['app.tool.data.CustomBookmarkToolStore'])
bind('cyvaToDataSource', 'app.tools.CyvaToRepository', 'new CustomBookmarkToolRepository({customBookmarkToolDao}, {analyticsLogger})', ['app.tools.CustomBookmarkToolRepository'])
bind('gratefulDataSource', 'app.bookmarks.BookmarkToolSource', 'new app.bookmarks.CustomBookmarkToolRepository({customBookmarkToolDao}, {analyticsLogger})', ['app.bookmarks.CustomBookmarkToolRepository'])
bind('cyvaToHelper', 'tools.catalog.ToolCatalog', 'new ToolCatalogImpl({resourceManager})', ['tools.catalog.ToolCatalogImpl'])
bind('faqRepository', 'app.remote.RemoteDataSource', 'new FaqRepositoryImp({remoteFaqDataSource})', ['app.remote.FaqRepositoryImp'])
bind('userCodeRepository', 'app.friends.data.UserCodeRepository', 'new ForwardingRepository({userCodeService}, {groupRepository}, {authUserService})', ['app.friends.data.ForwardingRepository'])
bind('strategyRepository', 'app.repository.PreferenceSource', 'new SettingsRepositoryImp({firestoreSource}, {strategyDao}, {markerDao})', ['app.repository.SettingsRepositoryImp'])
bind('quotesRepository', 'app.quotes.QuotesRepository', 'new QuotesRepositoryImp({quotesService}, {customBookmarkToolDao}, {yourQuotesDao}, {analyticsLogger})', ['app.quotes.QuotesRepositoryImp'])
bind('reminderRepository', 'app.repository.NotificationSettingsRepository',
     'new ReminderRepositoryImp({reminderDao}, {alarmScheduling}, %s, {analyticsLogger})' % S, ['app.repository.ReminderRepositoryImp'])
bind('surveyRepository', 'app.survey.sync.SurveySyncRepository',
     'new SurveySyncRepositoryImp({surveySync}, {surveyLocalStore}, {checkInRepository}, %s, {analyticsLogger})' % S, ['app.survey.sync.SurveySyncRepositoryImp'])
bind('obvaViaRepository', 'app.health.service.HealthConnectService', 'new HealthDataRepository({checkInRepository}, {iapp})', ['app.health.service.HealthDataRepository'])
bind('wellbeingRepository', 'org.lanmenia.telviren.repository.wellbeing.WellbeingRepository',
     'new WellbeingRepositoryImp({iapp}, {moshi}, {moodDao}, {wellbeingSurveyDao}, {wellbeingSurveyScoreDao}, {wellbeingSurveySyncer}, %s)' % S,
     ['org.lanmenia.telviren.repository.wellbeing.WellbeingRepositoryImp'])
bind('reflectRepository', 'repository.reflect.CheckInDao',
     'new ReflectRepositoryImp(%s, {authRepository}, {aiCompletionService}, {openAIMessageDao}, {checkInDao}, {checkInService})' % S,
     ['repository.reflect.ReflectRepositoryImp'])
bind('notificationScheduler', 'insights.notifications.InsightsNotificationScheduler',
     'new WeeklyReviewNotificationsScheduler({authUserService}, {checkInDao}, %s, %s, {iapp})' % (S, S),
     ['insights.notifications.WeeklyReviewNotificationsScheduler'])
bind('groupRepository', 'app.groups.GroupRepository', 'new GroupRepositoryImp({authUserService}, {groupService}, Dispatchers.getIO(), {moodDao})',
     ['app.groups.GroupRepositoryImp', 'kotlinx.coroutines.Dispatchers'])
bind('motivationRepository', 'goal.GoalRepository', 'new TorriFenRepository({torriFenService})', ['goal.TorriFenRepository'])
bind('zalvaDorRepository', 'zalvador.ZalvaDorService', 'new ZalvaDorRepository({ratingRemoteSource}, {enableable}, {analyticsLogger})', ['zalvador.ZalvaDorRepository'])
bind('norvoLixRepository', 'moodarticles.NorvoLixRepository', 'new ArticleMoodRepositoryImpl({articleRemoteSource}, {moodDao})', ['app.mood.articles.ArticleMoodRepositoryImpl'])
bind('contentRepository', 'tools.repository.ToolsRepository',
     'new ToolsRepositoryImp({iapp}, {journeyRepository}, {strategyRepository}, {toolCategorySource}, {quotesRepository}, {breatheDataSource}, {cyvaToHelper}, {customBookmarkToolDao}, {moodRepository}, {moshi}, {analyticsLogger})',
     ['tools.repository.ToolsRepositoryImp'])
bind('importDataRepository', 'app.importdata.ImportDataSource', 'new ImportDataRepositoryImp({checkInRepository}, {wellbeingRepository})', ['app.importdata.ImportDataRepositoryImp'])
# -- waiting for an implementation in the tree (no class implements the type yet); the expression names the
#    class the binding will use once it exists
NOIMPL = {}
def noimpl(name, typ, why):
    NOIMPL[name] = (typ, why)
    bind(name, typ, 'new MISSING()', ['MISSING.' + name])
bind('journeyRepository', 'app.repository.JourneyRepository', 'new JourneyRepositoryImp({userJourneyStepDao})', ['app.repository.JourneyRepositoryImp'])
bind('weatherRepository', 'app.repository.WeatherRepository', 'new WeatherRepositoryImp({app}, {weatherInfoDao})', ['org.lanmenia.telviren.repository.WeatherRepositoryImp'])
bind('remoteAuthService', 'app.remote2.RemoteAuthService', 'new PushTokenServiceImp()', ['app.remote2.PushTokenServiceImp'])
bind('checkInService', 'app.remote2.CheckInService', 'new AiFeedbackRemote()', ['app.remote2.AiFeedbackRemote'])
bind('quotesService', 'quotes.QuotesService', 'new QuotesServiceImp()', ['quotes.QuotesServiceImp'])
bind('alarmScheduling', 'app.reminders.AlarmScheduling', 'new AlarmScheduling({app})', [])
bind('surveyLocalStore', 'app.local.SurveyLocalStore', 'new AuthSurveyLocalStore({authUserService})', ['app.local.AuthSurveyLocalStore'],
     note='the signed-in user id the research sync uploads under')
bind('wellbeingSurveySyncer', 'app.survey2.WellbeingSurveySyncer', 'new WellbeingSurveyUploader()', ['app.survey2.WellbeingSurveyUploader'])
bind('ratingRemoteSource', 'rating.remote.RatingRemoteSource', 'new ToolsRatingServiceImp()', ['rating.remote.ToolsRatingServiceImp'])
bind('enableable', 'app.feature.Enableable', 'new NetworkConnectivity({app})', ['app.feature.NetworkConnectivity'])
bind('articleRemoteSource', 'firestore.ArticleRemoteSource', 'new ArticleRemoteSourceImp()', ['firestore.ArticleRemoteSourceImp'])
bind('toolCategorySource', 'app.presets.ToolCategorySource', 'new app.presets.ToolCatalog({iapp})', ['app.presets.ToolCatalog'])
bind('remoteConfigService', 'app.remote2.RemoteConfigSource', 'new RemoteConfigServiceImp()', ['app.remote2.RemoteConfigServiceImp'])
bind('popupManager', 'app.education.EducationManager', 'new EducationManagerImp({app}, createSettingsHelper(appComponent), {remoteConfigService})', ['org.lanmenia.telviren.util.educationmanager.EducationManagerImp'])
bind('insightRepository', 'app.insights.InsightsRepository', 'new InsightsRepositoryImp({aiInsightDao}, new InsightsServiceImpl())', ['app.insights.InsightsRepositoryImp', 'insights.InsightsServiceImpl'])
bind('goalRepository', 'app.checkin.permission.NotificationHelper', 'new SystemNotificationHelper({app})', ['app.checkin.permission.SystemNotificationHelper'])
bind('securityRepository', 'security.SecurityRepository', 'new SecurityRepositoryImp(createSettingsHelper(appComponent))', ['security.SecurityRepositoryImp'],
     note='the app lock setting (VerificationSettings in the settings DataStore)')
bind('cyvaToRepository', 'app.sharedstate.SharedCyvaToRepository', 'new SharedCyvaToRepository()', [], note='the burn tool state shared by its screens')
bind('gratefulRepository', 'toolstate.ToolStateSource', 'new ToolStateHolder()', ['toolstate.ToolStateHolder'])
bind('geocodingRepository', 'app.data.LocationRepository', 'new GeocodingRepository({app})', ['app.data.GeocodingRepository'])
bind('locationService', 'app.location.LocationClient', 'new LocationService({app})', ['app.location.LocationService'])
bind('reflectSummaryRepository', 'app.repository.ReflectSummaryRepository',
     'new ReflectSummaryRepositoryImp({reflectTakeAwayDao}, {reflectRepository}, {checkInDao}, {aiCompletionService}, {authRepository})',
     ['app.repository.ReflectSummaryRepositoryImp'])
bind('reflectTakeawayRepository', 'pendingnavigation.PendingNavigationRepository', 'new PendingNavigationRepository()', [],
     note='the route to open once the check-in screens are on top again')
bind('researchRepository', 'app.filter.StateHolder', 'new AnalyzeConfigurationsRepositoryImp()', ['app.filter.AnalyzeConfigurationsRepositoryImp'],
     note='the analyze tab configuration (time filter, quadrant) the research screens reset')
bind('sharedModalRepository', 'app.modal.SharedModalRepository', 'new SharedModalRepository()', [])
bind('surveyQuestionRepository', 'app.survey.SurveyQuestionRepository', 'new SurveyQuestionRepositoryImp(createSettingsHelper(appComponent))', ['app.survey.SurveyQuestionRepositoryImp'],
     note='the research surveys (questions and answers) in the Firestore stand-in')
bind('userDataRepository', 'app.settings.devmode.SettingsCollectorContract', 'new DeveloperSettingsCollector(createSettingsHelper(appComponent), {remoteConfigService})', ['app.settings.devmode.DeveloperSettingsCollector'])
bind('userProfileRepository', 'app.repository.UserRepository', 'new UserServiceImp({app})', ['app.remote2.UserServiceImp'])
bind('widgetRepository', 'widget.SharedWidgetRepository', 'new SharedWidgetRepository()', [])

bind('mediaSession', 'androidx.media3.session.MediaSession', 'ModuleHolder.provider.provideMediaSession({app}, {exoPlayer})',
     ['provider.DefaultProvider', 'app.di.ModuleHolder'], note='the media session the audio service publishes')
bind('audioNotificationHelper', 'app.audio.AudioNotificationHelper', 'new AudioNotificationHelper({iapp}, {exoPlayer})', [])

NEED_SETTINGS = ['app.datastore.DataStoreManagerImpl']

# ---------------------------------------------------------------- entry points / injectors
EP = []
def entry(iface, body, uses=()):
    EP.append(dict(iface=iface, body=body, uses=[outer(u) if not u.startswith('binding ') else u for u in list(uses) + [iface]]))

entry('dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint',
      '''  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponent.Builder(this);
  }''', ['app.di2.RetainedComponent', 'dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder'])
entry('org.lanmenia.telviren.startup.WorkManagerInitializer.WorkManagerDependencies',
      '''  @Override
  public HiltWorkerFactory workerFactory() {
    return new HiltWorkerFactory(workerFactories());
  }

  @Override
  public BackgroundTasks appScope() {
    return appScopeProvider.get();
  }''', ['org.lanmenia.telviren.startup.WorkManagerInitializer', 'androidx.hilt.work.HiltWorkerFactory', 'background.BackgroundTasks'])

entry('org.lanmenia.telviren.startup.RemoteConfigInitializer.RemoteConfigAccessor',
      '''  @Override
  public RemoteConfigSource getRemoteConfig() {
    return remoteConfigServiceProvider.get();
  }''', ['org.lanmenia.telviren.startup.RemoteConfigInitializer', 'app.remote2.RemoteConfigSource', 'binding remoteConfigService'])
entry('app.settings.research.SurveyCompletedDependencies',
      '''  @Override
  public CheckInRepository getAnalyticsTracker() {
    return checkInRepositoryProvider.get();
  }

  @Override
  public GroupRepository getSurveyRepository() {
    return groupRepositoryProvider.get();
  }''', ['app.settings.research.SurveyCompletedDependencies', 'app.repository.CheckInRepository', 'app.groups.GroupRepository', 'binding checkInRepository', 'binding groupRepository'])
entry('app.broadcast.ExactAlarmInjector',
      '''  @Override
  public void inject(ExactAlarmBroadcastReceiver broadcastReceiver) {
    broadcastReceiver.setReminderRepository(reminderRepositoryProvider.get());
    broadcastReceiver.setAnalytics(analyticsLoggerProvider.get());
  }''', ['org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver', 'binding reminderRepository', 'binding analyticsLogger'])
entry('app.broadcast.PinWidgetInjector',
      '''  @Override
  public void inject(PinWidgetBroadcastReceiver broadcastReceiver) {
    broadcastReceiver.setSharedWidgetRepository(widgetRepositoryProvider.get());
  }''', ['org.lanmenia.telviren.broadcasts.PinWidgetBroadcastReceiver', 'binding widgetRepository'])
entry('app.broadcast.RescheduleAlarmsInjector',
      '''  @Override
  public void inject(RescheduleAlarmsBroadcastReceiver broadcastReceiver) {
    broadcastReceiver.setReminderRepository(reminderRepositoryProvider.get());
    broadcastReceiver.setInsightsNotificationsRepository(notificationSchedulerProvider.get());
  }''', ['org.lanmenia.telviren.broadcasts.RescheduleAlarmsBroadcastReceiver', 'binding reminderRepository', 'binding notificationScheduler'])
entry('app.broadcast.WeeklyReviewInjector',
      '''  @Override
  public void inject(WeeklyReviewBroadcastReceiver broadcastReceiver) {
    broadcastReceiver.setInsightsNotificationsRepository(notificationSchedulerProvider.get());
    broadcastReceiver.setAnalytics(analyticsLoggerProvider.get());
  }''', ['org.lanmenia.telviren.broadcasts.WeeklyReviewBroadcastReceiver', 'binding notificationScheduler', 'binding analyticsLogger'])
entry('dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint',
      '''  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceChildComponent.Builder(this);
  }''', ['app.di2.ServiceChildComponent', 'dagger.hilt.android.internal.builders.ServiceComponentBuilder'])

def ctor_arity(fqn):
    """number of parameters of the primary (Kotlin) or first public (Java) constructor of fqn, None if unknown"""
    n = fqn.split('.')[-1]
    path = None
    for x in decl.get(n, []):
        if x[0] == fqn:
            path = x[3]
    if path is None:
        return None
    t = open(os.path.join(SRC, path), errors='replace').read()
    if path.endswith('.kt'):
        m = re.search(r'class\s+' + n + r'\b\s*(?:<[^>]*>)?\s*(?:(?:@\w+\s+|private\s+|internal\s+|public\s+)*constructor\s*)?(\(((?:[^()]|\((?:[^()]|\([^()]*\))*\))*)\))?', t)
        if not m:
            return None
        if m.group(1) is None:
            return 0
        body = re.sub(r'<[^<>]*>', '', re.sub(r'<[^<>]*>', '', m.group(2)))
        body = re.sub(r'\([^()]*\)', '', body)
        return len([x for x in body.split(',') if ':' in x])
    m = re.search(r'public\s+' + n + r'\s*\(([^)]*)\)', t)
    if not m:
        return 0 if not re.search(r'\b' + n + r'\s*\(', t) else None
    return len([x for x in m.group(1).split(',') if x.strip()])


def _calls(expr):
    """(class name, argument count) of each `new X(...)` in a binding expression"""
    out = []
    for m in re.finditer(r'new ([\w.]+)\(', expr):
        depth, i, args = 1, m.end(), 0
        start = i
        while depth and i < len(expr):
            c = expr[i]
            if c in '({':
                depth += 1
            elif c in ')}':
                depth -= 1
            elif c == ',' and depth == 1:
                args += 1
            i += 1
        inner = expr[start:i - 1].strip()
        out.append((m.group(1), args + 1 if inner else 0))
    return out


def gen():
    avail = {}
    changed = True
    while changed:
        changed = False
        for b in B:
            deps = re.findall(r'\{(\w+)\}', b['expr'])
            missing = [u for u in b['uses'] if not available(u)]
            for d in deps:
                if d == 'app':
                    continue
                if d == 'iapp':
                    if not available('app.di2.InjectedApplication'):
                        missing.append('app.di2.InjectedApplication')
                    continue
                if not avail.get(d):
                    missing.append('binding ' + d)
            if 'createSettingsHelper' in b['expr']:
                if not all(available(u) for u in NEED_SETTINGS):
                    missing.append('app.datastore.DataStoreManagerImpl')
                if not avail.get('dataStore'):
                    missing.append('binding dataStore')
            if not missing:
                for cls, nargs in _calls(b['expr']):
                    fq = cls if '.' in cls else next((u for u in b['uses'] if u.split('.')[-1] == cls), None)
                    if fq and not fq.startswith('MISSING'):
                        ar = ctor_arity(fq)
                        if ar is not None and ar != nargs:
                            missing.append('constructor of %s takes %d arguments, the table passes %d' % (cls, ar, nargs))
            ok = not missing
            b['missing'] = missing
            if avail.get(b['name']) != ok:
                avail[b['name']] = ok
                changed = True
    return [b for b in B if avail.get(b['name'])]


# ---------------------------------------------------------------- Java emission
VMF_GETTERS = set(re.findall(r'AppComponent\.get(\w+)Provider\(', open(SRC + '/app/di2/ViewModelFactory.java').read()))
# names the worker factories read (the same providers under the worker's names)
WORKER_ALIASES = {'reminderRepository': 'reminderRepository', 'surveyRepository': 'surveyRepository',
                  'wellbeingRepository': 'wellbeingRepository', 'sessionRepository': 'sessionRepository',
                  'groupRepository': 'groupRepository', 'authUserService': 'authUserService',
                  'customTagRepository': 'customTagRepository', 'moodRepository': 'moodRepository',
                  'analytics': 'analyticsLogger', 'profileSyncService': 'notificationScheduler'}
WORKERS = []   # (name, factory class, worker class, bindings needed)
def worker(name, factory, workercls, needs):
    WORKERS.append(dict(name=name, factory=factory, worker=workercls, needs=needs))
worker('reminderSyncWorkerFactory', 'app.di2.ReminderSyncWorkerFactory', 'org.lanmenia.telviren.worker.ReminderSyncWorker', ['reminderRepository'])
worker('researchSyncWorkerFactory', 'app.di2.ResearchSyncWorkerFactory', 'org.lanmenia.telviren.worker.ResearchSyncWorker', ['surveyRepository', 'wellbeingRepository'])
worker('shareCheckInSyncWorkerFactory', 'app.di2.ShareCheckInSyncWorkerFactory', 'org.lanmenia.telviren.worker.ShareCheckInSyncWorker',
       ['sessionRepository', 'groupRepository', 'authUserService', 'customTagRepository', 'moodRepository', 'analyticsLogger', 'dataStore'])
worker('importDataWorkerFactory', 'app.di2.ImportDataWorkerFactory', 'org.lanmenia.telviren.worker.ImportDataWorker', ['importDataRepository'])
worker('weeklyReviewSyncWorkerFactory', 'app.di2.WeeklyReviewSyncWorkerFactory', 'org.lanmenia.telviren.worker.WeeklyReviewNotificationsSyncWorker', ['notificationScheduler'])

def simple(fqn):
    return fqn.split('.')[-1]

def clause(fqn):
    o = outer(fqn)
    return simple(o) + fqn[len(o):] if o != fqn else simple(fqn)

def emit(ob, eps, workers, imports):
    L = []
    names = {b['name'] for b in ob}
    # one import per simple name; a second type of the same simple name is written in full
    chosen = {}
    cands = ['app.repository.CheckInRepository']
    for b in ob:
        cands += [b['type']] + b['uses']
    for e in eps:
        cands += [u for u in e['uses'] if not u.startswith('binding ')]
    for f in cands:
        if '.' in f and not f.startswith('MISSING'):
            chosen.setdefault(simple(f), f)
    def tn(f):
        return simple(f) if chosen.get(simple(f)) == f else f
    def ptype(b):
        return tn(b['type']) + b['typeargs']
    def expr(b):
        e = b['expr'].replace('{app}', 'appComponent.application()').replace('{iapp}', 'appComponent.injectedApplication()')
        return re.sub(r'\{(\w+)\}', lambda m: 'appComponent.%sProvider.get()' % m.group(1), e)
    for b in ob:
        imports.add(b['type'])
        for u in b['uses']:
            if not u.startswith(('kotlinx.coroutines.', )) or True:
                imports.add(u)
    L.append('''/**
 * The singleton component: one provider per binding, each bound to the project's implementation of
 * its type. Providers are SwitchingProviders selected by id; singletons are wrapped once in
 * DoubleCheck, so each is created on first use and then shared. View-model, activity and worker
 * components reach their dependencies through the fields and static accessors here.
 */
public final class AppComponent implements ApplicationInjector%s {''' % ''.join(',\n    ' + clause(e['iface']) for e in eps))
    L.append('')
    L.append('  public final ApplicationContextModule applicationContextModule;')
    L.append('')
    L.append('  /** Fields are declared in id order; the id selects one case in SwitchingProvider.get. */')
    for b in ob:
        if b.get('note'):
            L.append('  /** %s */' % b['note'][0].upper() + b['note'][1:] + '. */' if False else '  /** %s%s. */' % (b['note'][0].upper(), b['note'][1:]))
        L.append('  public final Provider<%s> %sProvider;' % (ptype(b), b['name']))
        L.append('')
    for w in workers:
        L.append('  public final Provider<%s> %sProvider;' % (simple(w['factory']), w['name']))
        L.append('')
    al = [(a, t) for a, t in WORKER_ALIASES.items() if t in names]
    if al:
        L.append('  /** The same providers under the names the worker factories read. */')
        for a, t in al:
            b = next(x for x in ob if x['name'] == t)
            L.append('  public final Provider<%s> %s;' % (ptype(b), a))
        L.append('')
    L.append('  public AppComponent(ApplicationContextModule applicationContextModule) {')
    L.append('    this.applicationContextModule = applicationContextModule;')
    i = 0
    ids = {}
    for b in ob:
        ids[b['name']] = i
        sp = 'new SwitchingProvider<>(this, %d)' % i
        L.append('    this.%sProvider = %s;' % (b['name'], 'DoubleCheck.provider(%s)' % sp if b['scoped'] else sp))
        i += 1
    for w in workers:
        ids[w['name']] = i
        L.append('    this.%sProvider = SingleCheck.provider(new SwitchingProvider<>(this, %d));' % (w['name'], i))
        i += 1
    for a, t in al:
        L.append('    this.%s = %sProvider;' % (a, t))
    L.append('  }')
    L.append('')
    L.append('''  /** The application, as the ApplicationContextModule holds it. */
  public Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }
%s
  public static ApplicationContextModule getApplicationContextModule(AppComponent appComponent) {
    return appComponent.applicationContextModule;
  }
''' % ('''
  /** The same, as the app's own application class, which most implementations take. */
  public InjectedApplication injectedApplication() {
    return (InjectedApplication) application();
  }
''' if any('{iapp}' in b['expr'] for b in ob) else ''))
    for b in ob:
        cap = b['name'][0].upper() + b['name'][1:]
        if cap in VMF_GETTERS:
            L.append('  public static Provider<%s> get%sProvider(AppComponent appComponent) {' % (ptype(b), cap))
            L.append('    return appComponent.%sProvider;' % b['name'])
            L.append('  }')
            L.append('')
    if 'dataStore' in names:
        imports.add('app.datastore.DataStoreManagerImpl')
        L.append('''  /** The settings over the one DataStore; a new, stateless wrapper on each call. */
  public static DataStoreManagerImpl createSettingsHelper(AppComponent appComponent) {
    return new DataStoreManagerImpl(appComponent.dataStoreProvider.get());
  }

  public static DataStoreManagerImpl getSettingsHelper(AppComponent appComponent) {
    return createSettingsHelper(appComponent);
  }
''')
    if workers or any('WorkManagerDependencies' in e['iface'] for e in eps):
        imports.update(['java.util.Map', 'java.util.HashMap', 'androidx.work.ListenableWorker', 'androidx.hilt.work.WorkerAssistedFactory'])
        L.append('  /** Each worker class name to the factory that builds that worker. */')
        L.append('  public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {')
        L.append('    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> factories = new HashMap<>();')
        for w in workers:
            L.append('    factories.put("%s", (javax.inject.Provider) %sProvider);' % (w['worker'], w['name']))
        L.append('    return factories;')
        L.append('  }')
        L.append('')
    for e in eps:
        L.append(e['body'])
        L.append('')
    L.append('''  /** Creates the binding registered under {@code id}. */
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
      switch (id) {''')
    for b in ob:
        L.append('        case %d: // %s' % (ids[b['name']], b['name']))
        L.append('          return (T) %s;' % expr(b))
        L.append('')
    for w in workers:
        L.append('        case %d: // %s' % (ids[w['name']], simple(w['worker'])))
        L.append('          return (T) new %s(this);' % simple(w['factory']))
        L.append('')
    L.append('''        default:
          throw new AssertionError(id);
      }
    }
  }
}''')
    body = '\n'.join(L)
    imports.update(['android.app.Application', 'dagger.hilt.android.internal.modules.ApplicationContextModule',
                    'dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory',
                    'dagger.internal.DoubleCheck', 'dagger.internal.Provider', 'dagger.internal.SingleCheck'])
    for e in eps:
        imports.update(u for u in e['uses'] if not u.startswith('binding '))
    for w in workers:
        imports.add(w['factory'])
    imps = sorted(set(i for i in imports if not i.startswith('app.di2.') and '.' in i and chosen.get(simple(i), i) == i and re.search(r'\b' + re.escape(simple(i)) + r'\b', body)))
    # group
    head = 'package app.di2;\n\n'
    groups = [[i for i in imps if i.startswith('android')], [i for i in imps if i.startswith(('com.', 'dagger.', 'javax.', 'java.', 'kotlin'))],
              [i for i in imps if not i.startswith(('android', 'com.', 'dagger.', 'javax.', 'java.', 'kotlin'))]]
    for g in groups:
        if g:
            head += ''.join('import %s;\n' % x for x in g) + '\n'
    return head + body + '\n'

def main2():
    ob = gen()
    names = {b['name'] for b in ob}
    eps = [e for e in EP if all(available(u) for u in e['uses'] if not u.startswith('binding '))
           and all(u[8:] in names for u in e['uses'] if u.startswith('binding '))]
    workers = [w for w in WORKERS if available(w['factory']) and available(w['worker']) and all(n in names for n in w['needs'])]
    # WorkManagerDependencies also needs appScope
    eps = [e for e in eps if not ('WorkManagerDependencies' in e['iface'] and 'appScope' not in names)]
    src = emit(ob, eps, workers, set())
    open(SRC + '/app/di2/AppComponent.java', 'w').write(src)
    print('bindings:', len(ob), 'of', len(B), '; entry points:', [simple(e['iface']) for e in eps], '; workers:', [w['name'] for w in workers])
    for b in B:
        if b not in ob:
            print('  wait', b['name'], ', '.join(b['missing']))


SERVICE_PARTS = [
    dict(iface='app.audio.AudioServiceInjector', uses=['org.lanmenia.telviren.util.audio.AudioMediaService', 'app.audio.AudioServiceInjector'],
         needs=['mediaSession', 'audioNotificationHelper'], body='''  @Override
  public void inject(AudioMediaService service) {
    service.setMediaSession(singletonComponent.mediaSessionProvider.get());
    service.setNotificationManager(singletonComponent.audioNotificationHelperProvider.get());
  }'''),
    dict(iface='notifications.MessagingServiceInjector', uses=['org.lanmenia.telviren.util.notifications.CustomFirebaseMessagingService', 'notifications.MessagingServiceInjector'],
         needs=['authRepository'], body='''  @Override
  public void injectCustomFirebaseMessagingService(CustomFirebaseMessagingService service) {
    service.setAuthRepository(singletonComponent.authRepositoryProvider.get());
  }'''),
]

def emit_service(names):
    parts = [p for p in SERVICE_PARTS if all(available(u) for u in p['uses']) and all(n in names for n in p['needs'])]
    imps = ['android.app.Service', 'dagger.hilt.android.components.ServiceComponent',
            'dagger.hilt.android.internal.builders.ServiceComponentBuilder', 'dagger.hilt.internal.GeneratedComponent']
    for p in parts:
        imps += p['uses']
    groups = [[i for i in imps if i.startswith('android')], [i for i in imps if i.startswith('dagger')],
              sorted(i for i in imps if not i.startswith(('android', 'dagger')))]
    head = 'package app.di2;\n\n' + ''.join(''.join('import %s;\n' % x for x in g) + '\n' for g in groups if g)
    src = head + '''/**
 * The component of one service instance, child of the singleton component: it injects the app's
 * services when they are created.
 */
public final class ServiceChildComponent implements ServiceComponent, GeneratedComponent%s {

  public final AppComponent singletonComponent;

  public final Service service;

  public ServiceChildComponent(AppComponent singletonComponent, Service service) {
    this.singletonComponent = singletonComponent;
    this.service = service;
  }

%s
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
      if (service == null) {
        throw new IllegalStateException(Service.class.getCanonicalName() + " must be set");
      }
      return new ServiceChildComponent(singletonComponent, service);
    }
  }
}
''' % (''.join(', ' + simple(p['iface']) for p in parts), ''.join(p['body'] + '\n\n' for p in parts))
    open(SRC + '/app/di2/ServiceChildComponent.java', 'w').write(src)
    return [simple(p['iface']) for p in parts]

def main3():
    main2()
    names = {b['name'] for b in gen()}
    print('service parts:', emit_service(names))

if __name__ == '__main__':
    if '--check' in sys.argv:
        ob = gen()
        for b in B:
            print(('  ok  ' if b in ob else ' wait ') + b['name'], '' if b in ob else ', '.join(b['missing']))
    else:
        main3()
