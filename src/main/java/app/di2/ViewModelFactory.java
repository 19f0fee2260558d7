/*
 * Builds view models on demand for one view-model scope. The constructor creates one
 * SwitchingProvider per integer id, and each provider holds the application-wide AppComponent plus
 * a back reference to this factory. getViewModelClassMap hands those providers out, keyed by fully
 * qualified view-model class name, and a view model comes into being only when one of them has
 * get() called. get() switches on the provider's id, pulls each dependency from AppComponent, adds
 * this factory's SavedStateHandle or its single memoized Player where a case needs them, and
 * constructs a new instance. Id 14 builds no view model; it backs preferencesProvider.
 * Construction must finish before any get() runs, and each field's id, its map key and its switch
 * case must all name the same class.
 */
package app.di2;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import auth.AuthRepository;
import analytics.AnalyticsLogger;
import moodarticles.NorvoLixRepository;
import app.audio.AudioPlaybackController;
import app.audio.AudioLoader;
import auth.user.AuthUserService;
import app.tools.CyvaToRepository;
import tools.catalog.ToolCatalog;
import app.remote2.ProfileSource;
import app.remote2.RemoteConfigSource;
import tools.repository.ToolsRepository;
import app.remote.RemoteDataSource;
import app.friends.data.UserCodeRepository;
import app.data.LocationRepository;
import app.checkin.permission.NotificationHelper;
import toolstate.ToolStateSource;
import app.bookmarks.BookmarkToolSource;
import app.groups.GroupRepository;
import app.insights.InsightsRepository;
import app.location.LocationClient;
import app.hotline.HotlineRepository;
import pendingnavigation.PendingNavigationRepository;
import app.modal.SharedModalRepository;
import goal.GoalRepository;
import insights.notifications.InsightsNotificationScheduler;
import app.content.list.ContentListView;
import app.health.service.HealthConnectService;
import app.home.actions.HomeActions;
import app.quotes.QuotesRepository;
import zalvador.ZalvaDorService;
import repository.reflect.CheckInDao;
import app.repository.CheckInRepository;
import app.repository.CustomTagRepository;
import app.repository.ToggleState;
import app.repository.GroupSource;
import app.repository.JourneyRepository;
import app.repository.MoodRepository;
import app.repository.ReflectSummaryRepository;
import app.repository.NotificationSettingsRepository;
import app.repository.StringResources;
import app.repository.PreferenceSource;
import app.repository.UserRepository;
import app.repository.WeatherRepository;
import app.filter.StateHolder;
import security.SecurityRepository;
import app.tool.data.ZendaRixRepository;
import app.datastore.DataStoreManagerImpl;
import app.survey.sync.SurveySyncRepository;
import app.survey.SurveyQuestionRepository;
import app.settings.devmode.SettingsCollectorContract;
import widget.SharedWidgetRepository;
import app.checkin4.CheckInShareHost;
import app.education.EducationManager;
import app.sharedstate.SharedCyvaToRepository;
import editor.toolbar.state.EditorHost;

import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository;
import org.lanmenia.telviren.screens.biometricauth.BiometricAuthViewModel;
import org.lanmenia.telviren.screens.education.demographic.ValraLinViewModel;
import org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel;
import org.lanmenia.telviren.screens.education.healthconnect.HealthConnectEducationViewModel;
import org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel;
import org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel;
import org.lanmenia.telviren.screens.education.widgets.WidgetsEducationViewModel;
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel;
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel;
import org.lanmenia.telviren.screens.home.analyze.study.detail.WellbeingDimensionDetailViewModel;
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel;
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel;
import org.lanmenia.telviren.screens.home.checkin.deletecheckin.DeleteCheckInViewModel;
import org.lanmenia.telviren.screens.home.checkin.deletemood.DeleteMoodViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.RecordVoiceViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.moodarticleview.NorvoLixViewModel;
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel;
import org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel;
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel;
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel;
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel;
import org.lanmenia.telviren.screens.home.friends.home.account.UserAccountSettingsViewModel;
import org.lanmenia.telviren.screens.home.friends.home.closeUp.FriendCloseUpViewModel;
import org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel;
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel;
import org.lanmenia.telviren.screens.home.friends.onboarding.addname.AddNameViewModel;
import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel;
import org.lanmenia.telviren.screens.home.journey.JourneyStepViewModel;
import org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel;
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel;
import org.lanmenia.telviren.screens.home.journey.video.JourneyVideoViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.GratefulViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.delete.DeleteZendaRixViewModel;
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail.ZendaRixDetailViewModel;
import org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel;
import org.lanmenia.telviren.screens.home.tools.breathe.about.BreatheAboutViewModel;
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel;
import org.lanmenia.telviren.screens.home.tools.breathe.practice.BreathePracticeViewModel;
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel;
import org.lanmenia.telviren.screens.home.tools.instructions.LearnInstructionsViewModel;
import org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel;
import org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel;
import org.lanmenia.telviren.screens.home.tools.learn.video.LessonVideoViewModel;
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel;
import org.lanmenia.telviren.screens.home.tools.quotes.category.QuotesCategoryViewModel;
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel;
import org.lanmenia.telviren.screens.home.tools.quotes.delete.DeleteQuoteViewModel;
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel;
import org.lanmenia.telviren.screens.home.tools.rethink.RethinkViewModel;
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel;
import org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel;
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel;
import org.lanmenia.telviren.screens.main.MainViewModel;
import org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel;
import org.lanmenia.telviren.screens.nux.step2.NuxStep2ViewModel;
import org.lanmenia.telviren.screens.nux.step3.NuxStep3ViewModel;
import org.lanmenia.telviren.screens.nux.step4.NuxStep4ViewModel;
import org.lanmenia.telviren.screens.nux.step5.NuxStep5ViewModel;
import org.lanmenia.telviren.screens.nux.step6.NuxStep6ViewModel;
import org.lanmenia.telviren.screens.nux.step7.NuxStep7ViewModel;
import org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel;
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel;
import org.lanmenia.telviren.screens.onboarding.step2How.Step2HowViewModel;
import org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel;
import org.lanmenia.telviren.screens.onboarding.step5success.Step5SuccessViewModel;
import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel;
import org.lanmenia.telviren.screens.onboarding.step7reminders.Step7RemindersViewModel;
import org.lanmenia.telviren.screens.onboarding.step8widget.Step8WidgetViewModel;
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel;
import org.lanmenia.telviren.screens.onboarding.step9regulate.video.Step9PrisaTorViewModel;
import org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel;
import org.lanmenia.telviren.screens.postcheckin.reflect.summary.ReflectSummaryViewModel;
import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel;
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel;
import org.lanmenia.telviren.screens.postcheckin.regulate.RegulateViewModel;
import org.lanmenia.telviren.screens.settings.SettingsViewModel;
import org.lanmenia.telviren.screens.settings.about.AboutViewModel;
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel;
import org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel;
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel;
import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel;
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel;
import org.lanmenia.telviren.screens.settings.editpicture.EditProfilePictureViewModel;
import org.lanmenia.telviren.screens.settings.help.FAQViewModel;
import org.lanmenia.telviren.screens.settings.help.detail.FAQDetailViewModel;
import org.lanmenia.telviren.screens.settings.mentalhealth.MentalHealthViewModel;
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel;
import org.lanmenia.telviren.screens.settings.reflect.AiSettingsViewModel;
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel;
import org.lanmenia.telviren.screens.settings.research.demographic.DemographicIntroViewModel;
import org.lanmenia.telviren.screens.settings.research.entrypoint.ResearchProjectViewModel;
import org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel;
import org.lanmenia.telviren.screens.settings.research.surveyCompleted.SurveyCompletedViewModel;
import org.lanmenia.telviren.screens.settings.research.wellbeing.done.WellBeingDoneViewModel;
import org.lanmenia.telviren.screens.settings.research.wellbeing.intro.WellBeingIntroViewModel;
import org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel;
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel;
import app.importdata.ImportDataSource;
import org.lanmenia.telviren.screens.simplevideo.SimpleVideoViewModel;
import org.lanmenia.telviren.screens.splash.SplashScreenViewModel;
import org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel;
import org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsViewModel;
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel;
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaViewModel;
import org.lanmenia.telviren.screens.gallalia.intro.GallaLiaIntroViewModel;
import org.lanmenia.telviren.screens.welcome.WelcomeViewModel;

import androidx.media3.common.Player;

import com.google.common.collect.ImmutableMap;

import app.di.ModuleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelFactory extends BaseViewModelComponent {
  /**
   * The one handle given to this factory. Every case that takes a SavedStateHandle passes this
   * same object, so two view models built by one factory, or two get() calls on one provider, see
   * one shared handle. View models from a different factory see that factory's handle instead.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * These fields use the raw SwitchingProvider type, so the generic parameter is dropped and get()
   * through them yields an Object that the map consumer must cast. Each field is final and is
   * created once in the constructor, so every map built by getViewModelClassMap holds these same
   * provider objects.
   */
  public final SwitchingProvider aboutViewModelProvider;
  public final SwitchingProvider accessibilityViewModelProvider;
  public final SwitchingProvider accountSettingsViewModelProvider;
  public final SwitchingProvider addNameViewModelProvider;
  public final SwitchingProvider aiSettingsViewModelProvider;
  public final SwitchingProvider aiGallaLiaViewModelProvider;
  public final SwitchingProvider analyzeViewModelProvider;
  public final SwitchingProvider quaraViaViewModelProvider;
  public final SwitchingProvider zendaRixDetailViewModelProvider;
  public final SwitchingProvider zendaRixFlowViewModelProvider;
  public final SwitchingProvider biometricAuthViewModelProvider;
  public final SwitchingProvider breatheAboutViewModelProvider;
  public final SwitchingProvider breatheDetailViewModelProvider;
  /**
   * Typed as the dagger Provider interface rather than SwitchingProvider, because it holds the
   * DoubleCheck wrapper returned by DoubleCheck.provider, not a bare SwitchingProvider. It has no
   * entry in getViewModelClassMap, so code outside this file cannot look up the Player by class
   * name.
   */
  public final Provider<Player> preferencesProvider;
  public final SwitchingProvider breathePracticeViewModelProvider;
  public final SwitchingProvider breatheViewModelProvider;
  public final SwitchingProvider cyvaToAddNameViewModelProvider;
  public final SwitchingProvider cyvaToDetailViewModelProvider;
  public final SwitchingProvider cyvaToViewModelProvider;
  public final SwitchingProvider certificate101ViewModelProvider;
  public final SwitchingProvider checkInDateTimeViewModelProvider;
  public final SwitchingProvider checkInDetailPageViewModelProvider;
  public final SwitchingProvider checkInDetailViewModelProvider;
  public final SwitchingProvider ixmeRenViewModelProvider;
  public final SwitchingProvider obvaViaViewModelProvider;
  public final SwitchingProvider checkInSettingsViewModelProvider;
  public final SwitchingProvider checkInViewModelProvider;
  public final SwitchingProvider checkInsListViewModelProvider;
  public final SwitchingProvider createCheckInViewModelProvider;
  public final SwitchingProvider createQuoteViewModelProvider;
  public final SwitchingProvider dayStreakViewModelProvider;
  public final SwitchingProvider deleteZendaRixViewModelProvider;
  public final SwitchingProvider deleteCyvaToViewModelProvider;
  public final SwitchingProvider deleteCheckInViewModelProvider;
  public final SwitchingProvider deleteDataViewModelProvider;
  public final SwitchingProvider deleteGratefulMomentViewModelProvider;
  public final SwitchingProvider deleteMoodViewModelProvider;
  public final SwitchingProvider deleteQuoteViewModelProvider;
  public final SwitchingProvider valraLinViewModelProvider;
  public final SwitchingProvider demographicIntroViewModelProvider;
  public final SwitchingProvider developerSettingsViewModelProvider;
  public final SwitchingProvider editCommentViewModelProvider;
  public final SwitchingProvider editHealthViewModelProvider;
  public final SwitchingProvider editImageViewModelProvider;
  public final SwitchingProvider editProfilePictureViewModelProvider;
  public final SwitchingProvider editTagViewModelProvider;
  public final SwitchingProvider faqDetailViewModelProvider;
  public final SwitchingProvider faqViewModelProvider;
  public final SwitchingProvider friendCloseUpViewModelProvider;
  public final SwitchingProvider friendHomeViewModelProvider;
  public final SwitchingProvider friendShareDetailViewModelProvider;
  public final SwitchingProvider cyvaVelViewModelProvider;
  public final SwitchingProvider gratefulAddNameViewModelProvider;
  public final SwitchingProvider gratefulDetailViewModelProvider;
  public final SwitchingProvider gratefulEditViewModelProvider;
  public final SwitchingProvider gratefulViewModelProvider;
  public final SwitchingProvider healthConnectEducationViewModelProvider;
  public final SwitchingProvider journeyMapViewModelProvider;
  public final SwitchingProvider journeyStepViewModelProvider;
  public final SwitchingProvider journeyVideoViewModelProvider;
  public final SwitchingProvider learnInstructionsViewModelProvider;
  public final SwitchingProvider lessonVideoViewModelProvider;
  public final SwitchingProvider mainViewModelProvider;
  public final SwitchingProvider mentalHealthViewModelProvider;
  public final SwitchingProvider norvoLixViewModelProvider;
  public final SwitchingProvider lorraNixViewModelProvider;
  public final SwitchingProvider myFeelingBottomSheetViewModelProvider;
  public final SwitchingProvider nuxStep1ViewModelProvider;
  public final SwitchingProvider nuxStep2ViewModelProvider;
  public final SwitchingProvider nuxStep3ViewModelProvider;
  public final SwitchingProvider nuxStep4ViewModelProvider;
  public final SwitchingProvider nuxStep5ViewModelProvider;
  public final SwitchingProvider nuxStep6ViewModelProvider;
  public final SwitchingProvider nuxStep7ViewModelProvider;
  public final SwitchingProvider quotesCategoryViewModelProvider;
  public final SwitchingProvider quotesViewModelProvider;
  public final SwitchingProvider rateStrategyToolViewModelProvider;
  public final SwitchingProvider reAuthenticateViewModelProvider;
  public final SwitchingProvider recordVoiceViewModelProvider;
  public final SwitchingProvider reflectFeedbackViewModelProvider;
  public final SwitchingProvider reflectSummaryViewModelProvider;
  public final SwitchingProvider reflectTermsViewModelProvider;
  public final SwitchingProvider reflectWriteViewModelProvider;
  public final SwitchingProvider regulateViewModelProvider;
  public final SwitchingProvider reminderViewModelProvider;
  public final SwitchingProvider researchProjectViewModelProvider;
  public final SwitchingProvider rethinkDetailViewModelProvider;
  public final SwitchingProvider rethinkViewModelProvider;
  public final SwitchingProvider searchToolViewModelProvider;
  public final SwitchingProvider securityDataViewModelProvider;
  public final SwitchingProvider settingsViewModelProvider;
  public final SwitchingProvider shareAppEducationViewModelProvider;
  public final SwitchingProvider shareCheckInViewModelProvider;
  public final SwitchingProvider shareEmotionsViewModelProvider;
  public final SwitchingProvider signInViewModelProvider;
  public final SwitchingProvider simpleVideoViewModelProvider;
  public final SwitchingProvider splashScreenViewModelProvider;
  public final SwitchingProvider fendaNoViewModelProvider;
  public final SwitchingProvider step1WhyViewModelProvider;
  public final SwitchingProvider step2HowViewModelProvider;
  public final SwitchingProvider step3CheckInViewModelProvider;
  public final SwitchingProvider step4CheckInViewModelProvider;
  public final SwitchingProvider step5SuccessViewModelProvider;
  public final SwitchingProvider step6SetGoalViewModelProvider;
  public final SwitchingProvider step7RemindersViewModelProvider;
  public final SwitchingProvider step8WidgetViewModelProvider;
  public final SwitchingProvider step9PrisaTorViewModelProvider;
  public final SwitchingProvider step9RegulateViewModelProvider;
  public final SwitchingProvider surveyCompletedViewModelProvider;
  public final SwitchingProvider surveyViewModelProvider;
  public final SwitchingProvider alriVikViewModelProvider;
  public final SwitchingProvider toolsViewModelProvider;
  public final SwitchingProvider uniqueFeelingsViewModelProvider;
  public final SwitchingProvider userAccountSettingsViewModelProvider;
  public final SwitchingProvider videoLandingViewModelProvider;
  public final SwitchingProvider videoToolsViewModelProvider;
  public final SwitchingProvider gallaLiaIntroViewModelProvider;
  public final SwitchingProvider gallaLiaViewModelProvider;
  public final SwitchingProvider welcomeViewModelProvider;
  public final SwitchingProvider wellBeingDoneViewModelProvider;
  public final SwitchingProvider wellBeingIntroViewModelProvider;
  public final SwitchingProvider wellBeingSurveyViewModelProvider;
  public final SwitchingProvider wellbeingDimensionDetailViewModelProvider;
  public final SwitchingProvider widgetsEducationViewModelProvider;
  /**
   * Last view-model field, paired with id 124, the highest id the switch handles.
   */
  public final SwitchingProvider yourTagsViewModelProvider;

  /**
   * Runs once per factory and only wires providers; nothing is built here, because each
   * SwitchingProvider defers all work to get(). Every provider receives this while the constructor
   * is still running. That works only because providers read savedStateHandle and
   * preferencesProvider at get() time, after both fields have been assigned below.
   */
  public ViewModelFactory(AppComponent singletonComponent,
      RetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
    // Assigned before any provider exists. Providers read this field only from inside get(), so
    // the order matters only if a get() were triggered during construction, and nothing here does
    // that.
    this.savedStateHandle = savedStateHandle;
    // The id argument selects the switch case in SwitchingProvider.get. Id 0 must stay paired with
    // case 0, which builds AboutViewModel, and with the AboutViewModel key in
    // getViewModelClassMap. A mismatched number still compiles and hands out the wrong class,
    // because the cast in get() is unchecked.
    this.aboutViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 0);
    this.accessibilityViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 1);
    this.accountSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 2);
    this.addNameViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 3);
    this.aiSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 4);
    this.aiGallaLiaViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 5);
    this.analyzeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 6);
    this.quaraViaViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 7);
    this.zendaRixDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 8);
    this.zendaRixFlowViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 9);
    this.biometricAuthViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 10);
    this.breatheAboutViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 11);
    this.breatheDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 12);
    // Id 14 is the only provider wrapped by DoubleCheck.provider and stored under its own field. Every case
    // that needs preferences (13, 69, 73, 95, 108, 111 and 119) reads this field, so they all go
    // through the one wrapped provider. None of them builds its own SwitchingProvider for 14.
    this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 14));
    // Id 13 is assigned after id 14 in source order, but only the number matters, since nothing
    // reads these fields until construction is done. Case 13 is one of the cases that read the
    // shared Player.
    this.breathePracticeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 13);
    this.breatheViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 15);
    this.cyvaToAddNameViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 16);
    this.cyvaToDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 17);
    this.cyvaToViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 18);
    this.certificate101ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 19);
    this.checkInDateTimeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 20);
    this.checkInDetailPageViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 21);
    this.checkInDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 22);
    this.ixmeRenViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 23);
    this.obvaViaViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 24);
    this.checkInSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 25);
    this.checkInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 26);
    this.checkInsListViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 27);
    this.createCheckInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 28);
    this.createQuoteViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 29);
    this.dayStreakViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 30);
    this.deleteZendaRixViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 31);
    this.deleteCyvaToViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 32);
    this.deleteCheckInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 33);
    this.deleteDataViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 34);
    this.deleteGratefulMomentViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 35);
    this.deleteMoodViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 36);
    this.deleteQuoteViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 37);
    this.valraLinViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 38);
    this.demographicIntroViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 39);
    this.developerSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 40);
    this.editCommentViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 41);
    this.editHealthViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 42);
    this.editImageViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 43);
    this.editProfilePictureViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 44);
    this.editTagViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 45);
    this.faqDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 46);
    this.faqViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 47);
    this.friendCloseUpViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 48);
    this.friendHomeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 49);
    this.friendShareDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 50);
    this.cyvaVelViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 51);
    this.gratefulAddNameViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 52);
    this.gratefulDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 53);
    this.gratefulEditViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 54);
    this.gratefulViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 55);
    this.healthConnectEducationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 56);
    this.journeyMapViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 57);
    this.journeyStepViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 58);
    this.journeyVideoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 59);
    this.learnInstructionsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 60);
    this.lessonVideoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 61);
    this.mainViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 62);
    this.mentalHealthViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 63);
    this.norvoLixViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 64);
    this.lorraNixViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 65);
    this.myFeelingBottomSheetViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 66);
    this.nuxStep1ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 67);
    this.nuxStep2ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 68);
    this.nuxStep3ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 69);
    this.nuxStep4ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 70);
    this.nuxStep5ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 71);
    this.nuxStep6ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 72);
    this.nuxStep7ViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 73);
    this.quotesCategoryViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 74);
    this.quotesViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 75);
    this.rateStrategyToolViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 76);
    this.reAuthenticateViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 77);
    this.recordVoiceViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 78);
    this.reflectFeedbackViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 79);
    this.reflectSummaryViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 80);
    this.reflectTermsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 81);
    this.reflectWriteViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 82);
    this.regulateViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 83);
    this.reminderViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 84);
    this.researchProjectViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 85);
    this.rethinkDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 86);
    this.rethinkViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 87);
    this.searchToolViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 88);
    this.securityDataViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 89);
    this.settingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 90);
    this.shareAppEducationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 91);
    this.shareCheckInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 92);
    this.shareEmotionsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 93);
    this.signInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 94);
    // Id 95 is paired with case 95, one of the cases that take both the shared Player and this
    // factory's handle.
    this.simpleVideoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 95);
    this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 96);
    this.fendaNoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 97);
    this.step1WhyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 98);
    this.step2HowViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 99);
    this.step3CheckInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 100);
    this.step4CheckInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 101);
    this.step5SuccessViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 102);
    this.step6SetGoalViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 103);
    this.step7RemindersViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 104);
    this.step8WidgetViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 105);
    this.step9PrisaTorViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 106);
    this.step9RegulateViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 107);
    this.surveyCompletedViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 108);
    this.surveyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 109);
    this.alriVikViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 110);
    this.toolsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 111);
    this.uniqueFeelingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 112);
    this.userAccountSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 113);
    this.videoLandingViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 114);
    this.videoToolsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 115);
    this.gallaLiaIntroViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 116);
    this.gallaLiaViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 117);
    this.welcomeViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 118);
    this.wellBeingDoneViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 119);
    this.wellBeingIntroViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 120);
    this.wellBeingSurveyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 121);
    this.wellbeingDimensionDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 122);
    this.widgetsEducationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 123);
    // Id 124 is the highest. The switch's default throws AssertionError for any other number, so
    // adding a view model needs a new field, a new id here, a new case in get() and a new map key,
    // all added together.
    this.yourTagsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 124);
  }

  /**
   * Returns exactly the field. Cases up to 95 call this accessor, while cases from 101 on read
   * viewModelComponent.savedStateHandle directly, and both forms pass the identical handle. It is
   * static and takes the factory as an argument, matching how SwitchingProvider holds the factory
   * it belongs to.
   */
  public static SavedStateHandle getSavedStateHandle(ViewModelFactory viewModelComponent) {
    return viewModelComponent.savedStateHandle;
  }

  /**
   * Builds a fresh ImmutableMap on each call, but every value is one of the final provider fields,
   * so repeated calls share the same provider objects. Values are providers, not view models;
   * looking up a class name and then calling get() on the result is what constructs an instance.
   * The raw ImmutableMap return type leaves key and value types unchecked at compile time.
   */
  @Override
  public final ImmutableMap getViewModelClassMap() {
    // The 124 here and in the builder below is the number of b(...) entries. The constructor
    // creates ids 0 to 124, which is 125 providers, and id 14 backs preferencesProvider rather
    // than a view model, so 125 − 1 = 124. Adding or removing a view model changes both counts.
    // The capacity must match the entry count given to the check above, 124 at present.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(124);
    // Keys are fully qualified class names written as plain strings, and the compiler does not
    // check them. A rename or package move of a view model must therefore be copied here by hand.
    // For example, the step4 entry uses the class's real name, Step4CheckInInViewModel, not a name
    // derived from the field step4CheckInViewModelProvider.
    builder.put("org.lanmenia.telviren.screens.settings.about.AboutViewModel", aboutViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel", accessibilityViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel", accountSettingsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.friends.onboarding.addname.AddNameViewModel", addNameViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.reflect.AiSettingsViewModel", aiSettingsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaViewModel", aiGallaLiaViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel", analyzeViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel", quaraViaViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail.ZendaRixDetailViewModel", zendaRixDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel", zendaRixFlowViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.biometricauth.BiometricAuthViewModel", biometricAuthViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.breathe.about.BreatheAboutViewModel", breatheAboutViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel", breatheDetailViewModelProvider);
    // BreathePractice appears here, between BreatheDetail and Breathe, even though its id 13 was
    // assigned after id 14. Map order follows these put calls, and ImmutableMap keeps insertion
    // order when iterated.
    builder.put("org.lanmenia.telviren.screens.home.tools.breathe.practice.BreathePracticeViewModel", breathePracticeViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel", breatheViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel", cyvaToAddNameViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel", cyvaToDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel", cyvaToViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel", certificate101ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel", checkInDateTimeViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel", checkInDetailPageViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailViewModel", checkInDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel", ixmeRenViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel", obvaViaViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel", checkInSettingsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.CheckInViewModel", checkInViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel", checkInsListViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel", createCheckInViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel", createQuoteViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel", dayStreakViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.selfie.delete.DeleteZendaRixViewModel", deleteZendaRixViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel", deleteCyvaToViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.deletecheckin.DeleteCheckInViewModel", deleteCheckInViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel", deleteDataViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel", deleteGratefulMomentViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.deletemood.DeleteMoodViewModel", deleteMoodViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quotes.delete.DeleteQuoteViewModel", deleteQuoteViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.education.demographic.ValraLinViewModel", valraLinViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.research.demographic.DemographicIntroViewModel", demographicIntroViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel", developerSettingsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentViewModel", editCommentViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel", editHealthViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel", editImageViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.editpicture.EditProfilePictureViewModel", editProfilePictureViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel", editTagViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.help.detail.FAQDetailViewModel", faqDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.help.FAQViewModel", faqViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.friends.home.closeUp.FriendCloseUpViewModel", friendCloseUpViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel", friendHomeViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel", friendShareDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel", cyvaVelViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel", gratefulAddNameViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel", gratefulDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel", gratefulEditViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quaravia.grateful.GratefulViewModel", gratefulViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.education.healthconnect.HealthConnectEducationViewModel", healthConnectEducationViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel", journeyMapViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.journey.JourneyStepViewModel", journeyStepViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.journey.video.JourneyVideoViewModel", journeyVideoViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.instructions.LearnInstructionsViewModel", learnInstructionsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.learn.video.LessonVideoViewModel", lessonVideoViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.main.MainViewModel", mainViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.mentalhealth.MentalHealthViewModel", mentalHealthViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.moodarticleview.NorvoLixViewModel", norvoLixViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel", lorraNixViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel", myFeelingBottomSheetViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel", nuxStep1ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.nux.step2.NuxStep2ViewModel", nuxStep2ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.nux.step3.NuxStep3ViewModel", nuxStep3ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.nux.step4.NuxStep4ViewModel", nuxStep4ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.nux.step5.NuxStep5ViewModel", nuxStep5ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.nux.step6.NuxStep6ViewModel", nuxStep6ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.nux.step7.NuxStep7ViewModel", nuxStep7ViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quotes.category.QuotesCategoryViewModel", quotesCategoryViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel", quotesViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel", rateStrategyToolViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel", reAuthenticateViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.RecordVoiceViewModel", recordVoiceViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel", reflectFeedbackViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.postcheckin.reflect.summary.ReflectSummaryViewModel", reflectSummaryViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel", reflectTermsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel", reflectWriteViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.postcheckin.regulate.RegulateViewModel", regulateViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel", reminderViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.research.entrypoint.ResearchProjectViewModel", researchProjectViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel", rethinkDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.rethink.RethinkViewModel", rethinkViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel", searchToolViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel", securityDataViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.SettingsViewModel", settingsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel", shareAppEducationViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel", shareCheckInViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel", shareEmotionsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel", signInViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.simplevideo.SimpleVideoViewModel", simpleVideoViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.splash.SplashScreenViewModel", splashScreenViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel", fendaNoViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel", step1WhyViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step2How.Step2HowViewModel", step2HowViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel", step3CheckInViewModelProvider);
    // The key ends in Step4CheckInInViewModel to match the class constructed in case 101. A key
    // built from the field name instead would never match a lookup by that class's name.
    builder.put("org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel", step4CheckInViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step5success.Step5SuccessViewModel", step5SuccessViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel", step6SetGoalViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step7reminders.Step7RemindersViewModel", step7RemindersViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step8widget.Step8WidgetViewModel", step8WidgetViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step9regulate.video.Step9PrisaTorViewModel", step9PrisaTorViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel", step9RegulateViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.research.surveyCompleted.SurveyCompletedViewModel", surveyCompletedViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel", surveyViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel", alriVikViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel", toolsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsViewModel", uniqueFeelingsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.friends.home.account.UserAccountSettingsViewModel", userAccountSettingsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel", videoLandingViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel", videoToolsViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.gallalia.intro.GallaLiaIntroViewModel", gallaLiaIntroViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel", gallaLiaViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.welcome.WelcomeViewModel", welcomeViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.research.wellbeing.done.WellBeingDoneViewModel", wellBeingDoneViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.research.wellbeing.intro.WellBeingIntroViewModel", wellBeingIntroViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel", wellBeingSurveyViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.home.analyze.study.detail.WellbeingDimensionDetailViewModel", wellbeingDimensionDetailViewModelProvider);
    builder.put("org.lanmenia.telviren.screens.education.widgets.WidgetsEducationViewModel", widgetsEducationViewModelProvider);
    // Last of the put calls. preferencesProvider has no entry, so the Player is reached only
    // through the cases that read that field.
    builder.put("org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel", yourTagsViewModelProvider);
    // buildOrThrow throws IllegalArgumentException if two puts used the same key. A line copied
    // without changing its class name therefore fails the first time the map is requested, instead
    // of silently replacing one provider with another.
    return builder.buildOrThrow();
  }

  /**
   * No view model in this factory uses assisted construction, so this map is empty.
   */
  @Override
  public final ImmutableMap getAssistedViewModelMap() {
    // ImmutableMap.of() with no arguments returns Guava's shared empty immutable map, so each call
    // costs no allocation.
    return ImmutableMap.of();
  }

  /** Creates the view model, or the component-scoped dependency, registered under {@code id}. */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Source of every application-wide dependency. Cases read from it either through static
     * AppComponent getters or through its provider fields directly, depending on the case.
     */
    public final AppComponent singletonComponent;

    /**
     * The factory that constructed this provider. It is read only inside get(), for
     * savedStateHandle and preferencesProvider, so each provider sees its own factory's handle and
     * Player.
     */
    public final ViewModelFactory viewModelComponent;

    /**
     * Selects the switch case in get(). Valid values are 0 through 124, and the field never
     * changes after construction.
     */
    public final int id;

    /**
     * Only stores its arguments. It runs from the factory constructor while that factory is only
     * partly initialized, which is why it must not read any field of viewModelComponent here.
     */
    public SwitchingProvider(AppComponent singletonComponent, ViewModelFactory viewModelComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    /**
     * Each call constructs a new object for its id, except id 14, whose only provider sits behind
     * DoubleCheck and so runs once per factory. Dependencies are fetched first, in the order
     * written, and then passed in the order the constructor declares; in several cases the two
     * orders differ. If any dependency's get() throws, the exception leaves this method and no
     * view model is created.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Copies the three fields into locals of the same names, which shadow the fields for the
      // rest of the call; the cases read only these locals.
      int id = this.id;
      AppComponent singletonComponent = this.singletonComponent;
      ViewModelFactory viewModelComponent = this.viewModelComponent;
      // Each case that declares locals is wrapped in its own braces, so names such as
      // analyticsLogger or savedStateHandle can be declared again in every case without clashing.
      // The no-argument cases 10, 56, 67, 71, 93 and 99 have no locals and therefore no braces.
      switch (id) {
      // AboutViewModel needs only the RemoteConfigSource. No per-factory value is involved, so
      // every instance this case builds is wired identically, whichever factory asked. Cases 72
      // and 91 also build from this source alone.
      case 0: { // org.lanmenia.telviren.screens.settings.about.AboutViewModel
        RemoteConfigSource remoteConfigService = AppComponent.getRemoteConfigServiceProvider(singletonComponent).get();
        return (T) new AboutViewModel(remoteConfigService);
      }

      // Takes the CheckInDao obtained from the getReflectRepositoryProvider getter and the
      // DataStoreManagerImpl. getSettingsHelper is called without a trailing get(), so it returns
      // the DataStoreManagerImpl itself rather than a provider. Every case that takes
      // settingsHelper uses this same call shape.
      case 1: { // org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new AccessibilityViewModel(reflectRepository, settingsHelper);
      }

      // Six dependencies, including two different CheckInRepository types. One is the imported
      // app.repository.CheckInRepository. The other is app.checkins.CheckInRepository, which must
      // be written fully qualified because the import already claims the simple name. Their types
      // differ, so swapping checkInRepository and sessionRepository in the call would fail to
      // compile.
      case 2: { // org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        // The UserCodeRepository comes from an AppComponent field with get(), not from a static
        // getter. Cases 49 and 113 read the same field.
        UserCodeRepository userCodeRepository = singletonComponent.userCodeRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        return (T) new AccountSettingsViewModel(authRepository, userCodeRepository, settingsHelper, checkInRepository, sessionRepository, authUserService);
      }

      // The first case to take this factory's SavedStateHandle. The handle is fetched last and
      // passed last, matching the constructor's last parameter. Because it comes from
      // viewModelComponent, AddNameViewModel instances built by different factories receive
      // different handles.
      case 3: { // org.lanmenia.telviren.screens.home.friends.onboarding.addname.AddNameViewModel
        UserRepository userProfileRepository = singletonComponent.userProfileRepositoryProvider.get();
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new AddNameViewModel(userProfileRepository, authRepository, analyticsLogger, authUserService, savedStateHandle);
      }

      // Two application-wide dependencies and no per-factory value. The CheckInDao comes from the
      // same getter that cases 1, 21, 23, 26 and 79 to 82 use.
      case 4: { // org.lanmenia.telviren.screens.settings.reflect.AiSettingsViewModel
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        return (T) new AiSettingsViewModel(reflectRepository, authUserService);
      }

      // Combines both check-in repository types with the InsightsRepository, which no other case
      // takes, and analytics, then ends with the handle. Argument order equals fetch order here,
      // so the locals can be checked against the call line by line.
      case 5: { // org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        InsightsRepository insightRepository = AppComponent.getInsightRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new AiGallaLiaViewModel(checkInRepository, insightRepository, analyticsLogger, sessionRepository, savedStateHandle);
      }

      // The Application comes from Hilt's ApplicationContextModule factory method, given the
      // module that AppComponent holds. Many later cases repeat this exact call. Eight
      // dependencies in total, none of them from this factory.
      case 6: { // org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        StateHolder researchRepository = singletonComponent.researchRepositoryProvider.get();
        SettingsCollectorContract userDataRepository = singletonComponent.userDataRepositoryProvider.get();
        CustomTagRepository customTagRepository = singletonComponent.customTagRepositoryProvider.get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new AnalyzeViewModel(application, analyticsLogger, wellbeingRepository, researchRepository, userDataRepository, customTagRepository, checkInRepository, settingsHelper);
      }

      // Takes the ToolsRepository from getContentRepositoryProvider together with analytics. Cases
      // 15 and 87 build from the same pair and the same getters, while case 110 reads the pair
      // from AppComponent fields instead.
      case 7: { // org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new QuaraViaViewModel(contentRepository, analyticsLogger);
      }

      // The two ZendaRix values have distinct types: ZendaRixRepository under the local
      // zendaRixDataSource, and EditorHost under zendaRixRepository. Passing them in the wrong
      // order would be a compile error. Cases 9 and 31 fetch the same pair, and case 111 takes
      // only the EditorHost.
      case 8: { // org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail.ZendaRixDetailViewModel
        ZendaRixRepository zendaRixDataSource = singletonComponent.zendaRixDataSourceProvider.get();
        EditorHost zendaRixRepository = singletonComponent.zendaRixRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new ZendaRixDetailViewModel(zendaRixDataSource, zendaRixRepository, savedStateHandle);
      }

      // Fetches the EditorHost before the ZendaRixRepository, the reverse of case 8, and this
      // constructor also takes them in that reversed order. The handle is fourth, before
      // analytics, in both the fetch order and the call.
      case 9: { // org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel
        EditorHost zendaRixRepository = singletonComponent.zendaRixRepositoryProvider.get();
        ZendaRixRepository zendaRixDataSource = singletonComponent.zendaRixDataSourceProvider.get();
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new ZendaRixFlowViewModel(zendaRixRepository, zendaRixDataSource, contentRepository, savedStateHandle, analyticsLogger);
      }

      // No dependencies, so each get() returns a fresh BiometricAuthViewModel that shares nothing
      // with other view models from this factory.
      case 10: // org.lanmenia.telviren.screens.biometricauth.BiometricAuthViewModel
        return (T) new BiometricAuthViewModel();

      // Content repository and handle only. Unlike the neighbouring breathe cases 12, 13 and 15,
      // it takes no analytics logger.
      case 11: { // org.lanmenia.telviren.screens.home.tools.breathe.about.BreatheAboutViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new BreatheAboutViewModel(contentRepository, savedStateHandle);
      }

      // The settings helper is fetched first and passed first. The handle sits third, between the
      // content repository and analytics, in both the fetch order and the constructor call.
      case 12: { // org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new BreatheDetailViewModel(settingsHelper, contentRepository, savedStateHandle, analyticsLogger);
      }

      // Reads preferencesProvider from the owning factory, so this view model gets the memoized
      // Player, not a new one. In a factory where no Player has been built yet, this read runs
      // case 14 through DoubleCheck; later reads return that same object.
      case 13: { // org.lanmenia.telviren.screens.home.tools.breathe.practice.BreathePracticeViewModel
        Player preferences = viewModelComponent.preferencesProvider.get();
        // ZalvaDorService comes from an AppComponent field, the same provider that cases 76 and 86
        // read.
        ZalvaDorService zalvaDorRepository = singletonComponent.zalvaDorRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new BreathePracticeViewModel(preferences, zalvaDorRepository, analyticsLogger, contentRepository, savedStateHandle);
      }

      // The only provider created with id 14 is the one wrapped at construction, so providePlayer
      // runs at most once per factory. ModuleHolder.provider is read through the class name, so it
      // is a static field, and the object that builds the Player is shared by all factories even
      // though each factory keeps its own Player.
      case 14: // shared instance behind preferencesProvider
        return (T) ModuleHolder.provider.providePlayer(ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent)));

      // Same two dependencies, from the same getters and in the same order, as cases 7 and 87;
      // only the constructed class differs.
      case 15: { // org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new BreatheViewModel(contentRepository, analyticsLogger);
      }

      // CyvaToRepository and SharedCyvaToRepository are distinct types, so the data source and
      // repository cannot be swapped silently. Cases 17, 18 and 32 take the same pair first in the
      // same order, and case 111 takes only the SharedCyvaToRepository.
      case 16: { // org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel
        CyvaToRepository cyvaToDataSource = singletonComponent.cyvaToDataSourceProvider.get();
        SharedCyvaToRepository cyvaToRepository = singletonComponent.cyvaToRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new CyvaToAddNameViewModel(cyvaToDataSource, cyvaToRepository, savedStateHandle);
      }

      // Adds the ToolCatalog read as cyvaToHelper to the pair from case 16, and keeps the handle
      // as the last argument. Only this case and case 18 take the ToolCatalog.
      case 17: { // org.lanmenia.telviren.screens.home.tools.quaravia.burn.detail.CyvaToDetailViewModel
        CyvaToRepository cyvaToDataSource = singletonComponent.cyvaToDataSourceProvider.get();
        SharedCyvaToRepository cyvaToRepository = singletonComponent.cyvaToRepositoryProvider.get();
        ToolCatalog cyvaToHelper = singletonComponent.cyvaToHelperProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new CyvaToDetailViewModel(cyvaToDataSource, cyvaToRepository, cyvaToHelper, savedStateHandle);
      }

      // Six dependencies. The content repository is third, between the CyvaTo pair and the
      // ToolCatalog, and analytics is fetched and passed after the handle.
      case 18: { // org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel
        CyvaToRepository cyvaToDataSource = singletonComponent.cyvaToDataSourceProvider.get();
        SharedCyvaToRepository cyvaToRepository = singletonComponent.cyvaToRepositoryProvider.get();
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        ToolCatalog cyvaToHelper = singletonComponent.cyvaToHelperProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new CyvaToViewModel(cyvaToDataSource, cyvaToRepository, contentRepository, cyvaToHelper, savedStateHandle, analyticsLogger);
      }

      // A single dependency from the journey getter and no handle, so every
      // Certificate101ViewModel is wired the same way.
      case 19: { // org.lanmenia.telviren.screens.home.journey.certificate.Certificate101ViewModel
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        return (T) new Certificate101ViewModel(journeyRepository);
      }

      // Check-in repository, analytics, then the handle, the same three in the same order as case
      // 41.
      case 20: { // org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new CheckInDateTimeViewModel(checkInRepository, analyticsLogger, savedStateHandle);
      }

      // Ten dependencies and no handle. The audio recorder, audio player, NorvoLix repository and
      // ReflectSummaryRepository are AppComponent field reads; the others go through static
      // getters or, for the Application, the context module call. Argument order equals fetch
      // order.
      case 21: { // org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
        // Recorder before player, as in cases 78 and 101. Case 86 takes them the other way round,
        // which its own constructor requires.
        AudioLoader audioRecorder = singletonComponent.audioRecorderProvider.get();
        AudioPlaybackController audioPlayer = singletonComponent.audioPlayerProvider.get();
        NorvoLixRepository norvoLixRepository = singletonComponent.norvoLixRepositoryProvider.get();
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        ReflectSummaryRepository reflectSummaryRepository = singletonComponent.reflectSummaryRepositoryProvider.get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new CheckInDetailPageViewModel(audioRecorder, audioPlayer, norvoLixRepository, contentRepository, analyticsLogger, application, reflectRepository, reflectSummaryRepository, checkInRepository, settingsHelper);
      }

      // Both check-in repository types appear: the imported one first, and
      // app.checkins.CheckInRepository sixth, just before the handle. The
      // PendingNavigationRepository read as reflectTakeawayRepository also feeds cases 26 and 83.
      case 22: { // org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AudioPlaybackController audioPlayer = singletonComponent.audioPlayerProvider.get();
        PendingNavigationRepository reflectTakeawayRepository = singletonComponent.reflectTakeawayRepositoryProvider.get();
        EducationManager popupManager = AppComponent.getPopupManagerProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new CheckInDetailViewModel(checkInRepository, audioPlayer, reflectTakeawayRepository, popupManager, analyticsLogger, sessionRepository, savedStateHandle);
      }

      // The largest case, with nineteen dependencies. Each one is fetched before the constructor
      // runs, so an exception from any of them aborts the build before an IxmeRenViewModel exists.
      // The call wraps onto a second line but keeps exactly the fetch order, with the handle last.
      case 23: { // org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        CustomTagRepository customTagRepository = singletonComponent.customTagRepositoryProvider.get();
        AudioLoader audioRecorder = singletonComponent.audioRecorderProvider.get();
        AudioPlaybackController audioPlayer = singletonComponent.audioPlayerProvider.get();
        // LocationClient and WeatherRepository are fetched next to each other, as in case 42; only
        // these two cases take the WeatherRepository.
        LocationClient locationService = singletonComponent.locationServiceProvider.get();
        WeatherRepository weatherRepository = singletonComponent.weatherRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        GroupRepository groupRepository = AppComponent.getGroupRepositoryProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        // The HealthConnectService comes from the obvaViaRepositoryProvider field, the same
        // provider that cases 24 and 25 read.
        HealthConnectService obvaViaRepository = singletonComponent.obvaViaRepositoryProvider.get();
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        ReflectSummaryRepository reflectSummaryRepository = singletonComponent.reflectSummaryRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new IxmeRenViewModel(application, moodRepository, customTagRepository, audioRecorder, audioPlayer, locationService, weatherRepository, analyticsLogger, sessionRepository, checkInRepository, journeyRepository, groupRepository,
            authUserService, authRepository, settingsHelper, obvaViaRepository, reflectRepository, reflectSummaryRepository, savedStateHandle);
      }

      // Settings helper first, then HealthConnectService. Case 25 builds a different class from
      // the identical pair in the same order.
      case 24: { // org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        HealthConnectService obvaViaRepository = singletonComponent.obvaViaRepositoryProvider.get();
        return (T) new ObvaViaViewModel(settingsHelper, obvaViaRepository);
      }

      // Same two dependencies, in the same order, as case 24.
      case 25: { // org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        HealthConnectService obvaViaRepository = singletonComponent.obvaViaRepositoryProvider.get();
        return (T) new CheckInSettingsViewModel(settingsHelper, obvaViaRepository);
      }

      // Ten dependencies and no handle. The NotificationSettingsRepository read as
      // reminderRepository is fetched last and passed last; cases 51, 84 and 104 use the same
      // provider.
      case 26: { // org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
        PendingNavigationRepository reflectTakeawayRepository = singletonComponent.reflectTakeawayRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        NotificationSettingsRepository reminderRepository = singletonComponent.reminderRepositoryProvider.get();
        return (T) new CheckInViewModel(reflectTakeawayRepository, analyticsLogger, settingsHelper, contentRepository, checkInRepository, sessionRepository, authUserService, reflectRepository, journeyRepository, reminderRepository);
      }

      // The handle is fetched second and passed second, right after the check-in repository,
      // unlike most cases here, which put it last. The session repository and settings helper
      // follow analytics.
      case 27: { // org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new CheckInsListViewModel(checkInRepository, savedStateHandle, analyticsLogger, sessionRepository, settingsHelper);
      }

      // Nine dependencies, none of them per-factory. Both check-in repository types are present,
      // the imported one third and the session one fifth, and the argument order equals the fetch
      // order.
      case 28: { // org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        EducationManager popupManager = AppComponent.getPopupManagerProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        GroupRepository groupRepository = AppComponent.getGroupRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        return (T) new CreateCheckInViewModel(moodRepository, popupManager, checkInRepository, journeyRepository, sessionRepository, analyticsLogger, groupRepository, settingsHelper, authUserService);
      }

      // QuotesRepository plus the handle; case 37 builds from the same two. The QuotesRepository
      // field is also read by cases 74, 75 and 111.
      case 29: { // org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel
        QuotesRepository quotesRepository = singletonComponent.quotesRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new CreateQuoteViewModel(quotesRepository, savedStateHandle);
      }

      // A single dependency. Case 112 is built from the same repository type, but reads it from
      // the AppComponent field rather than the getter.
      case 30: { // org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        return (T) new DayStreakViewModel(checkInRepository);
      }

      // The same three values in the same order as case 8; only the constructed class differs.
      case 31: { // org.lanmenia.telviren.screens.home.tools.quaravia.selfie.delete.DeleteZendaRixViewModel
        ZendaRixRepository zendaRixDataSource = singletonComponent.zendaRixDataSourceProvider.get();
        EditorHost zendaRixRepository = singletonComponent.zendaRixRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new DeleteZendaRixViewModel(zendaRixDataSource, zendaRixRepository, savedStateHandle);
      }

      // The same three values in the same order as case 16.
      case 32: { // org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel
        CyvaToRepository cyvaToDataSource = singletonComponent.cyvaToDataSourceProvider.get();
        SharedCyvaToRepository cyvaToRepository = singletonComponent.cyvaToRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new DeleteCyvaToViewModel(cyvaToDataSource, cyvaToRepository, savedStateHandle);
      }

      // Fetches the Application fourth, after the settings helper, and passes it fourth; the
      // handle is last. This is one of the cases that take both the Application and the handle.
      case 33: { // org.lanmenia.telviren.screens.home.checkin.deletecheckin.DeleteCheckInViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new DeleteCheckInViewModel(checkInRepository, analyticsLogger, settingsHelper, application, savedStateHandle);
      }

      // Four dependencies covering check-ins, journey, wellbeing and settings, with no handle. The
      // WellbeingRepository is the class imported from org.lanmenia.telviren.repository.wellbeing,
      // read from an AppComponent field.
      case 34: { // org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new DeleteDataViewModel(checkInRepository, journeyRepository, wellbeingRepository, settingsHelper);
      }

      // Fetches the BookmarkToolSource before the ToolStateSource, yet the constructor takes the
      // handle first, then the ToolStateSource, then the BookmarkToolSource. Fetch order only
      // decides which provider's get() runs first; the argument list has to follow the
      // constructor. Cases 52, 53 and 54 pass arguments in the same order.
      case 35: { // org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel
        BookmarkToolSource gratefulDataSource = singletonComponent.gratefulDataSourceProvider.get();
        ToolStateSource gratefulRepository = singletonComponent.gratefulRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new DeleteGratefulMomentViewModel(savedStateHandle, gratefulRepository, gratefulDataSource);
      }

      // Check-in repository and handle only.
      case 36: { // org.lanmenia.telviren.screens.home.checkin.deletemood.DeleteMoodViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new DeleteMoodViewModel(checkInRepository, savedStateHandle);
      }

      // Mirrors case 29, with the same QuotesRepository and handle, for the delete screen's class.
      case 37: { // org.lanmenia.telviren.screens.home.tools.quotes.delete.DeleteQuoteViewModel
        QuotesRepository quotesRepository = singletonComponent.quotesRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new DeleteQuoteViewModel(quotesRepository, savedStateHandle);
      }

      // Analytics is the sole dependency, as in case 39, so neither class takes anything
      // per-factory.
      case 38: { // org.lanmenia.telviren.screens.education.demographic.ValraLinViewModel
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new ValraLinViewModel(analyticsLogger);
      }

      // Same single dependency as case 38.
      case 39: { // org.lanmenia.telviren.screens.settings.research.demographic.DemographicIntroViewModel
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new DemographicIntroViewModel(analyticsLogger);
      }

      // Five dependencies, including the InsightsNotificationScheduler, which case 84 also takes,
      // and the StateHolder read as researchRepository. No handle.
      case 40: { // org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        StateHolder researchRepository = singletonComponent.researchRepositoryProvider.get();
        InsightsNotificationScheduler notificationScheduler = singletonComponent.notificationSchedulerProvider.get();
        return (T) new DeveloperSettingsViewModel(checkInRepository, settingsHelper, wellbeingRepository, researchRepository, notificationScheduler);
      }

      // Check-in repository, analytics and handle, in the same order as case 20.
      case 41: { // org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new EditCommentViewModel(checkInRepository, analyticsLogger, savedStateHandle);
      }

      // LocationClient and WeatherRepository are fetched and passed first. The handle is fifth,
      // and the settings helper comes after it, last in both the fetch order and the call.
      case 42: { // org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
        LocationClient locationService = singletonComponent.locationServiceProvider.get();
        WeatherRepository weatherRepository = singletonComponent.weatherRepositoryProvider.get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new EditHealthViewModel(locationService, weatherRepository, checkInRepository, analyticsLogger, savedStateHandle, settingsHelper);
      }

      // The Application is fetched between the check-in repository and the handle, and passed in
      // that same position.
      case 43: { // org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new EditImageViewModel(checkInRepository, application, savedStateHandle);
      }

      // The same first four dependencies, in the same order, as case 3, but without the handle.
      case 44: { // org.lanmenia.telviren.screens.settings.editpicture.EditProfilePictureViewModel
        UserRepository userProfileRepository = singletonComponent.userProfileRepositoryProvider.get();
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        return (T) new EditProfilePictureViewModel(userProfileRepository, authRepository, analyticsLogger, authUserService);
      }

      // CustomTagRepository is second. The same field also feeds cases 6, 23, 92 and 124, and the
      // handle is last.
      case 45: { // org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        CustomTagRepository customTagRepository = singletonComponent.customTagRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new EditTagViewModel(checkInRepository, customTagRepository, analyticsLogger, savedStateHandle);
      }

      // The RemoteDataSource read as faqRepository is shared with case 47; only this case also
      // takes the handle.
      case 46: { // org.lanmenia.telviren.screens.settings.help.detail.FAQDetailViewModel
        RemoteDataSource faqRepository = singletonComponent.faqRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new FAQDetailViewModel(faqRepository, savedStateHandle);
      }

      // Same RemoteDataSource field as case 46, without a handle.
      case 47: { // org.lanmenia.telviren.screens.settings.help.FAQViewModel
        RemoteDataSource faqRepository = singletonComponent.faqRepositoryProvider.get();
        return (T) new FAQViewModel(faqRepository);
      }

      // Six dependencies ending with the handle. GroupRepository comes first, through its getter,
      // and MoodRepository is fifth.
      case 48: { // org.lanmenia.telviren.screens.home.friends.home.closeUp.FriendCloseUpViewModel
        GroupRepository groupRepository = AppComponent.getGroupRepositoryProvider(singletonComponent).get();
        UserRepository userProfileRepository = singletonComponent.userProfileRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new FriendCloseUpViewModel(groupRepository, userProfileRepository, analyticsLogger, authUserService, moodRepository, savedStateHandle);
      }

      // Sixteen dependencies, second only to case 23. ProfileSource is read here through
      // getConsentServiceProvider and is taken by no other case. The handle is fetched last and
      // passed last, after the imported check-in repository on the wrapped line.
      case 49: { // org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        GroupRepository groupRepository = AppComponent.getGroupRepositoryProvider(singletonComponent).get();
        UserRepository userProfileRepository = singletonComponent.userProfileRepositoryProvider.get();
        UserCodeRepository userCodeRepository = singletonComponent.userCodeRepositoryProvider.get();
        ProfileSource consentService = AppComponent.getConsentServiceProvider(singletonComponent).get();
        StringResources resourceManager = AppComponent.getResourceManagerProvider(singletonComponent).get();
        EducationManager popupManager = AppComponent.getPopupManagerProvider(singletonComponent).get();
        // SharedModalRepository is read from an AppComponent field; case 62 uses the same field.
        SharedModalRepository sharedModalRepository = singletonComponent.sharedModalRepositoryProvider.get();
        CheckInShareHost checkInShareRepository = singletonComponent.checkInShareRepositoryProvider.get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        GroupSource groupSource = singletonComponent.groupSourceProvider.get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new FriendHomeViewModel(authRepository, groupRepository, userProfileRepository, userCodeRepository, consentService, resourceManager, popupManager, sharedModalRepository, checkInShareRepository, sessionRepository, analyticsLogger, settingsHelper, groupSource, authUserService,
            checkInRepository, savedStateHandle);
      }

      // Shares GroupRepository, CheckInShareHost and GroupSource with case 49, in the same
      // relative order; the handle is last.
      case 50: { // org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel
        GroupRepository groupRepository = AppComponent.getGroupRepositoryProvider(singletonComponent).get();
        CheckInShareHost checkInShareRepository = singletonComponent.checkInShareRepositoryProvider.get();
        GroupSource groupSource = singletonComponent.groupSourceProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new FriendShareDetailViewModel(groupRepository, checkInShareRepository, groupSource, analyticsLogger, savedStateHandle);
      }

      // The NotificationHelper comes from getGoalRepositoryProvider, and no other case takes a
      // NotificationHelper. What CyvaVelViewModel receives is set by that declared type, whatever
      // the getter's name suggests.
      case 51: { // org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel
        NotificationSettingsRepository reminderRepository = singletonComponent.reminderRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        NotificationHelper goalRepository = AppComponent.getGoalRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new CyvaVelViewModel(reminderRepository, settingsHelper, goalRepository, analyticsLogger);
      }

      // The same values and constructor order as case 35: handle, then ToolStateSource, then
      // BookmarkToolSource.
      case 52: { // org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel
        BookmarkToolSource gratefulDataSource = singletonComponent.gratefulDataSourceProvider.get();
        ToolStateSource gratefulRepository = singletonComponent.gratefulRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new GratefulAddNameViewModel(savedStateHandle, gratefulRepository, gratefulDataSource);
      }

      // Fetches the ToolStateSource first here, but the constructor order is unchanged from case
      // 35: handle, ToolStateSource, BookmarkToolSource.
      case 53: { // org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail.GratefulDetailViewModel
        ToolStateSource gratefulRepository = singletonComponent.gratefulRepositoryProvider.get();
        BookmarkToolSource gratefulDataSource = singletonComponent.gratefulDataSourceProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new GratefulDetailViewModel(savedStateHandle, gratefulRepository, gratefulDataSource);
      }

      // The same fetch order and argument order as case 52.
      case 54: { // org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel
        BookmarkToolSource gratefulDataSource = singletonComponent.gratefulDataSourceProvider.get();
        ToolStateSource gratefulRepository = singletonComponent.gratefulRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new GratefulEditViewModel(savedStateHandle, gratefulRepository, gratefulDataSource);
      }

      // Takes the ToolStateSource without the BookmarkToolSource. The content repository is
      // second, the handle third and analytics last.
      case 55: { // org.lanmenia.telviren.screens.home.tools.quaravia.grateful.GratefulViewModel
        ToolStateSource gratefulRepository = singletonComponent.gratefulRepositoryProvider.get();
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new GratefulViewModel(gratefulRepository, contentRepository, savedStateHandle, analyticsLogger);
      }

      // No dependencies; each call returns a fresh instance.
      case 56: // org.lanmenia.telviren.screens.education.healthconnect.HealthConnectEducationViewModel
        return (T) new HealthConnectEducationViewModel();

      // Application first, then check-ins and journey; no handle.
      case 57: { // org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        return (T) new JourneyMapViewModel(application, checkInRepository, journeyRepository);
      }

      // Fetches the handle before analytics, yet passes analytics second and the handle last.
      // Moving these fetch lines would change only which get() runs first, not the call.
      case 58: { // org.lanmenia.telviren.screens.home.journey.JourneyStepViewModel
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new JourneyStepViewModel(journeyRepository, analyticsLogger, savedStateHandle);
      }

      // The same three values as case 58, but fetched in constructor order.
      case 59: { // org.lanmenia.telviren.screens.home.journey.video.JourneyVideoViewModel
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new JourneyVideoViewModel(journeyRepository, analyticsLogger, savedStateHandle);
      }

      // The PreferenceSource read as strategyRepository is the same field that cases 98 and 107
      // read. Here it sits between analytics and the handle.
      case 60: { // org.lanmenia.telviren.screens.home.tools.instructions.LearnInstructionsViewModel
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        PreferenceSource strategyRepository = singletonComponent.strategyRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new LearnInstructionsViewModel(analyticsLogger, strategyRepository, savedStateHandle);
      }

      // Journey and content repositories, then analytics, then the handle.
      case 61: { // org.lanmenia.telviren.screens.home.tools.learn.video.LessonVideoViewModel
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new LessonVideoViewModel(journeyRepository, contentRepository, analyticsLogger, savedStateHandle);
      }

      // Nine dependencies and no handle. The ToggleState read as deviceRepository is taken by no
      // other case, and the Application is seventh.
      case 62: { // org.lanmenia.telviren.screens.main.MainViewModel
        JourneyRepository journeyRepository = AppComponent.getJourneyRepositoryProvider(singletonComponent).get();
        EducationManager popupManager = AppComponent.getPopupManagerProvider(singletonComponent).get();
        RemoteConfigSource remoteConfigService = AppComponent.getRemoteConfigServiceProvider(singletonComponent).get();
        SharedModalRepository sharedModalRepository = singletonComponent.sharedModalRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        ToggleState deviceRepository = AppComponent.getDeviceRepositoryProvider(singletonComponent).get();
        return (T) new MainViewModel(journeyRepository, popupManager, remoteConfigService, sharedModalRepository, settingsHelper, analyticsLogger, application, authRepository, deviceRepository);
      }

      // HotlineRepository is the sole dependency, and no other case takes it.
      case 63: { // org.lanmenia.telviren.screens.settings.mentalhealth.MentalHealthViewModel
        HotlineRepository mentalHealthRepository = AppComponent.getMentalHealthRepositoryProvider(singletonComponent).get();
        return (T) new MentalHealthViewModel(mentalHealthRepository);
      }

      // Reads the same NorvoLixRepository field as case 21, and adds the handle.
      case 64: { // org.lanmenia.telviren.screens.home.checkin.detail.moodarticleview.NorvoLixViewModel
        NorvoLixRepository norvoLixRepository = singletonComponent.norvoLixRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new NorvoLixViewModel(norvoLixRepository, savedStateHandle);
      }

      // The session repository, of type app.checkins.CheckInRepository, is fetched and passed
      // first here, ahead of the imported check-in repository. Mood repository, handle and
      // analytics follow.
      case 65: { // org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new LorraNixViewModel(sessionRepository, checkInRepository, moodRepository, savedStateHandle, analyticsLogger);
      }

      // Four dependencies, none of them per-factory.
      case 66: { // org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel
        GroupRepository groupRepository = AppComponent.getGroupRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        return (T) new MyFeelingBottomSheetViewModel(groupRepository, analyticsLogger, checkInRepository, authUserService);
      }

      // No dependencies; each call returns a fresh instance.
      case 67: // org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel
        return (T) new NuxStep1ViewModel();

      // MoodRepository alone; case 70 is built from exactly the same dependency.
      case 68: { // org.lanmenia.telviren.screens.nux.step2.NuxStep2ViewModel
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        return (T) new NuxStep2ViewModel(moodRepository);
      }

      // The Player is the only argument. A NuxStep7ViewModel from case 73, built by the same
      // factory, receives the very same Player object.
      case 69: { // org.lanmenia.telviren.screens.nux.step3.NuxStep3ViewModel
        Player preferences = viewModelComponent.preferencesProvider.get();
        return (T) new NuxStep3ViewModel(preferences);
      }

      case 70: { // org.lanmenia.telviren.screens.nux.step4.NuxStep4ViewModel
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        return (T) new NuxStep4ViewModel(moodRepository);
      }

      // No dependencies; each call returns a fresh instance.
      case 71: // org.lanmenia.telviren.screens.nux.step5.NuxStep5ViewModel
        return (T) new NuxStep5ViewModel();

      // RemoteConfigSource alone, as in cases 0 and 91.
      case 72: { // org.lanmenia.telviren.screens.nux.step6.NuxStep6ViewModel
        RemoteConfigSource remoteConfigService = AppComponent.getRemoteConfigServiceProvider(singletonComponent).get();
        return (T) new NuxStep6ViewModel(remoteConfigService);
      }

      // Only the Player. This view model and every other Player-taking view model from the same
      // factory hold one shared object, so a state change made through one of them is seen by the
      // others.
      case 73: { // org.lanmenia.telviren.screens.nux.step7.NuxStep7ViewModel
        Player preferences = viewModelComponent.preferencesProvider.get();
        return (T) new NuxStep7ViewModel(preferences);
      }

      // HomeActions, read as quoteCategoryRepository, comes first, then QuotesRepository and the
      // handle. Cases 75 and 111 read the same HomeActions field.
      case 74: { // org.lanmenia.telviren.screens.home.tools.quotes.category.QuotesCategoryViewModel
        HomeActions quoteCategoryRepository = singletonComponent.quoteCategoryRepositoryProvider.get();
        QuotesRepository quotesRepository = singletonComponent.quotesRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new QuotesCategoryViewModel(quoteCategoryRepository, quotesRepository, savedStateHandle);
      }

      // Six dependencies with the handle last. The HomeActions and QuotesRepository pair keeps the
      // same relative order as in case 74.
      case 75: { // org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        EducationManager popupManager = AppComponent.getPopupManagerProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        HomeActions quoteCategoryRepository = singletonComponent.quoteCategoryRepositoryProvider.get();
        QuotesRepository quotesRepository = singletonComponent.quotesRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new QuotesViewModel(contentRepository, popupManager, analyticsLogger, quoteCategoryRepository, quotesRepository, savedStateHandle);
      }

      // ZalvaDorService comes from the same field as cases 13 and 86, and the handle is last.
      case 76: { // org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        ZalvaDorService zalvaDorRepository = singletonComponent.zalvaDorRepositoryProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new RateStrategyToolViewModel(contentRepository, zalvaDorRepository, savedStateHandle);
      }

      // Application first, then auth, check-ins, analytics and settings; no handle.
      case 77: { // org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new ReAuthenticateViewModel(application, authRepository, checkInRepository, analyticsLogger, settingsHelper);
      }

      // Audio recorder and player are fetched and passed in recorder-then-player order, matching
      // cases 21 and 101. The handle is last.
      case 78: { // org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.RecordVoiceViewModel
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AudioLoader audioRecorder = singletonComponent.audioRecorderProvider.get();
        AudioPlaybackController audioPlayer = singletonComponent.audioPlayerProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new RecordVoiceViewModel(application, checkInRepository, audioRecorder, audioPlayer, savedStateHandle);
      }

      // CheckInDao, analytics and handle.
      case 79: { // org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new ReflectFeedbackViewModel(reflectRepository, analyticsLogger, savedStateHandle);
      }

      // ReflectSummaryRepository is fetched first and the CheckInDao fourth, and both keep those
      // positions in the call. The handle is last.
      case 80: { // org.lanmenia.telviren.screens.postcheckin.reflect.summary.ReflectSummaryViewModel
        ReflectSummaryRepository reflectSummaryRepository = singletonComponent.reflectSummaryRepositoryProvider.get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new ReflectSummaryViewModel(reflectSummaryRepository, checkInRepository, analyticsLogger, reflectRepository, savedStateHandle);
      }

      // No handle; the EducationManager sits between the CheckInDao and analytics.
      case 81: { // org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        EducationManager popupManager = AppComponent.getPopupManagerProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new ReflectTermsViewModel(reflectRepository, popupManager, analyticsLogger);
      }

      // Six dependencies. The same ReflectSummaryRepository field feeds cases 21, 23 and 80, and
      // the handle is last.
      case 82: { // org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel
        CheckInDao reflectRepository = AppComponent.getReflectRepositoryProvider(singletonComponent).get();
        ReflectSummaryRepository reflectSummaryRepository = singletonComponent.reflectSummaryRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new ReflectWriteViewModel(reflectRepository, reflectSummaryRepository, analyticsLogger, settingsHelper, checkInRepository, savedStateHandle);
      }

      // Content repository first and handle last, with the PendingNavigationRepository second.
      case 83: { // org.lanmenia.telviren.screens.postcheckin.regulate.RegulateViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        PendingNavigationRepository reflectTakeawayRepository = singletonComponent.reflectTakeawayRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new RegulateViewModel(contentRepository, reflectTakeawayRepository, analyticsLogger, checkInRepository, savedStateHandle);
      }

      // Six dependencies and no handle. The SettingsCollectorContract read as userDataRepository
      // and the InsightsNotificationScheduler are both AppComponent field reads.
      case 84: { // org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel
        NotificationSettingsRepository reminderRepository = singletonComponent.reminderRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        SettingsCollectorContract userDataRepository = singletonComponent.userDataRepositoryProvider.get();
        InsightsNotificationScheduler notificationScheduler = singletonComponent.notificationSchedulerProvider.get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new ReminderViewModel(reminderRepository, settingsHelper, authRepository, userDataRepository, notificationScheduler, analyticsLogger);
      }

      // SurveySyncRepository through its getter, which no other case uses, then
      // SettingsCollectorContract and RemoteConfigSource.
      case 85: { // org.lanmenia.telviren.screens.settings.research.entrypoint.ResearchProjectViewModel
        SurveySyncRepository surveyRepository = AppComponent.getSurveyRepositoryProvider(singletonComponent).get();
        SettingsCollectorContract userDataRepository = singletonComponent.userDataRepositoryProvider.get();
        RemoteConfigSource remoteConfigService = AppComponent.getRemoteConfigServiceProvider(singletonComponent).get();
        return (T) new ResearchProjectViewModel(surveyRepository, userDataRepository, remoteConfigService);
      }

      // Fetches the audio player before the recorder and passes them in that order, the reverse of
      // cases 21, 78 and 101. Their types differ, so a swapped call would not compile.
      case 86: { // org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel
        ZalvaDorService zalvaDorRepository = singletonComponent.zalvaDorRepositoryProvider.get();
        AudioPlaybackController audioPlayer = singletonComponent.audioPlayerProvider.get();
        AudioLoader audioRecorder = singletonComponent.audioRecorderProvider.get();
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new RethinkDetailViewModel(zalvaDorRepository, audioPlayer, audioRecorder, contentRepository, settingsHelper, analyticsLogger, savedStateHandle);
      }

      // The same two dependencies, from the same getters, as cases 7 and 15.
      case 87: { // org.lanmenia.telviren.screens.home.tools.rethink.RethinkViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new RethinkViewModel(contentRepository, analyticsLogger);
      }

      // The fetch order is content, handle, analytics, while the constructor takes analytics, the
      // handle, then content. Case 114 passes its arguments in that same constructor order.
      case 88: { // org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel
        ToolsRepository contentRepository = AppComponent.getContentRepositoryProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new SearchToolViewModel(analyticsLogger, savedStateHandle, contentRepository);
      }

      // Seven dependencies, including SecurityRepository and ImportDataSource, which no other case
      // takes. The Application sits fifth.
      case 89: { // org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel
        CheckInRepository checkInRepository = AppComponent.getCheckInRepositoryProvider(singletonComponent).get();
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        SecurityRepository securityRepository = AppComponent.getSecurityRepositoryProvider(singletonComponent).get();
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.getApplicationContextModule(singletonComponent));
        SettingsCollectorContract userDataRepository = singletonComponent.userDataRepositoryProvider.get();
        ImportDataSource importDataRepository = singletonComponent.importDataRepositoryProvider.get();
        return (T) new SecurityDataViewModel(checkInRepository, wellbeingRepository, settingsHelper, securityRepository, application, userDataRepository, importDataRepository);
      }

      // Auth, remote config and analytics; no handle.
      case 90: { // org.lanmenia.telviren.screens.settings.SettingsViewModel
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        RemoteConfigSource remoteConfigService = AppComponent.getRemoteConfigServiceProvider(singletonComponent).get();
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        return (T) new SettingsViewModel(authRepository, remoteConfigService, analyticsLogger);
      }

      // Remote config alone, as in cases 0 and 72.
      case 91: { // org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel
        RemoteConfigSource remoteConfigService = AppComponent.getRemoteConfigServiceProvider(singletonComponent).get();
        return (T) new ShareAppEducationViewModel(remoteConfigService);
      }

      // The Application is not held in a local. It is obtained inline as the first argument,
      // through singletonComponent.applicationContextModule read as a field rather than the
      // getApplicationContextModule getter used in earlier cases. As an argument it is evaluated
      // after all the locals above, just before the constructor runs.
      case 92: { // org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel
        GroupRepository groupRepository = AppComponent.getGroupRepositoryProvider(singletonComponent).get();
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        CustomTagRepository customTagRepository = singletonComponent.customTagRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        app.checkins.CheckInRepository sessionRepository = AppComponent.getSessionRepositoryProvider(singletonComponent).get();
        AuthUserService authUserService = AppComponent.getAuthUserServiceProvider(singletonComponent).get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new ShareCheckInViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule), groupRepository, moodRepository, customTagRepository, settingsHelper, analyticsLogger, sessionRepository, authUserService, savedStateHandle);
      }

      // No dependencies; each call returns a fresh instance.
      case 93: // org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel
        return (T) new ShareEmotionsViewModel();

      // Auth, settings and handle.
      case 94: { // org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel
        AuthRepository authRepository = AppComponent.getAuthRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new SignInViewModel(authRepository, settingsHelper, savedStateHandle);
      }

      // Like case 13, pairs the shared Player with the handle, both owned by the same factory.
      case 95: { // org.lanmenia.telviren.screens.simplevideo.SimpleVideoViewModel
        Player preferences = viewModelComponent.preferencesProvider.get();
        SavedStateHandle savedStateHandle = ViewModelFactory.getSavedStateHandle(viewModelComponent);
        return (T) new SimpleVideoViewModel(preferences, savedStateHandle);
      }

      // Settings helper and MoodRepository, in that order.
      case 96: { // org.lanmenia.telviren.screens.splash.SplashScreenViewModel
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        MoodRepository moodRepository = AppComponent.getMoodRepositoryProvider(singletonComponent).get();
        return (T) new SplashScreenViewModel(settingsHelper, moodRepository);
      }

      // The ContentListView read as onboardingRepository is the same field that cases 98, 106 and
      // 107 read.
      case 97: { // org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        ContentListView onboardingRepository = singletonComponent.onboardingRepositoryProvider.get();
        return (T) new FendaNoViewModel(settingsHelper, onboardingRepository);
      }

      // GoalRepository, read as motivationRepository, comes from its own getter, is taken by no
      // other case and is passed fourth. No handle.
      case 98: { // org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLoggerProvider(singletonComponent).get();
        PreferenceSource strategyRepository = singletonComponent.strategyRepositoryProvider.get();
        ContentListView onboardingRepository = singletonComponent.onboardingRepositoryProvider.get();
        GoalRepository motivationRepository = AppComponent.getMotivationRepositoryProvider(singletonComponent).get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new Step1WhyViewModel(analyticsLogger, strategyRepository, onboardingRepository, motivationRepository, settingsHelper);
      }

      // No dependencies; each call returns a fresh instance.
      case 99: // org.lanmenia.telviren.screens.onboarding.step2How.Step2HowViewModel
        return (T) new Step2HowViewModel();

      // From here on, dependencies are read straight from AppComponent provider fields, such as
      // moodRepositoryProvider and analyticsLoggerProvider, instead of through the static getters
      // that earlier cases call. The settings helper is the one value still obtained through
      // getSettingsHelper.
      case 100: { // org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel
        MoodRepository moodRepository = singletonComponent.moodRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        return (T) new Step3CheckInViewModel(moodRepository, analyticsLogger);
      }

      // Eight dependencies, all from AppComponent fields or from this factory's handle read as a
      // field; getSavedStateHandle would return the same object.
      case 101: { // org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
        CheckInRepository checkInRepository = singletonComponent.checkInRepositoryProvider.get();
        JourneyRepository journeyRepository = singletonComponent.journeyRepositoryProvider.get();
        AudioLoader audioRecorder = singletonComponent.audioRecorderProvider.get();
        AudioPlaybackController audioPlayer = singletonComponent.audioPlayerProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule);
        MoodRepository moodRepository = singletonComponent.moodRepositoryProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new Step4CheckInInViewModel(checkInRepository, journeyRepository, audioRecorder, audioPlayer, analyticsLogger, application, moodRepository, savedStateHandle);
      }

      // The imported check-in repository alone, read from its field.
      case 102: { // org.lanmenia.telviren.screens.onboarding.step5success.Step5SuccessViewModel
        CheckInRepository checkInRepository = singletonComponent.checkInRepositoryProvider.get();
        return (T) new Step5SuccessViewModel(checkInRepository);
      }

      // The settings helper alone, through the getter.
      case 103: { // org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        return (T) new Step6SetGoalViewModel(settingsHelper);
      }

      // Reminder settings, settings helper and analytics, then the handle read directly from the
      // factory's field.
      case 104: { // org.lanmenia.telviren.screens.onboarding.step7reminders.Step7RemindersViewModel
        NotificationSettingsRepository reminderRepository = singletonComponent.reminderRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new Step7RemindersViewModel(reminderRepository, settingsHelper, analyticsLogger, savedStateHandle);
      }

      // SharedWidgetRepository, the same field that case 123 reads, followed by analytics.
      case 105: { // org.lanmenia.telviren.screens.onboarding.step8widget.Step8WidgetViewModel
        SharedWidgetRepository widgetRepository = singletonComponent.widgetRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        return (T) new Step8WidgetViewModel(widgetRepository, analyticsLogger);
      }

      // Onboarding content list and analytics.
      case 106: { // org.lanmenia.telviren.screens.onboarding.step9regulate.video.Step9PrisaTorViewModel
        ContentListView onboardingRepository = singletonComponent.onboardingRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        return (T) new Step9PrisaTorViewModel(onboardingRepository, analyticsLogger);
      }

      // StringResources is read here as a field, whereas case 49 reaches it through
      // getResourceManagerProvider. The five values are passed in fetch order.
      case 107: { // org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel
        StringResources resourceManager = singletonComponent.resourceManagerProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        PreferenceSource strategyRepository = singletonComponent.strategyRepositoryProvider.get();
        ContentListView onboardingRepository = singletonComponent.onboardingRepositoryProvider.get();
        return (T) new Step9RegulateViewModel(resourceManager, settingsHelper, analyticsLogger, strategyRepository, onboardingRepository);
      }

      // Takes the factory's Player together with StringResources; no handle.
      case 108: { // org.lanmenia.telviren.screens.settings.research.surveyCompleted.SurveyCompletedViewModel
        Player preferences = viewModelComponent.preferencesProvider.get();
        StringResources resourceManager = singletonComponent.resourceManagerProvider.get();
        return (T) new SurveyCompletedViewModel(preferences, resourceManager);
      }

      // Six dependencies. The LocationRepository read as geocodingRepository is used only here,
      // next to the LocationClient field that cases 23 and 42 also read. The handle is last.
      case 109: { // org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel
        SurveyQuestionRepository surveyQuestionRepository = singletonComponent.surveyQuestionRepositoryProvider.get();
        LocationRepository geocodingRepository = singletonComponent.geocodingRepositoryProvider.get();
        LocationClient locationService = singletonComponent.locationServiceProvider.get();
        StringResources resourceManager = singletonComponent.resourceManagerProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new SurveyViewModel(surveyQuestionRepository, geocodingRepository, locationService, resourceManager, analyticsLogger, savedStateHandle);
      }

      // The same pair as cases 7, 15 and 87, read from AppComponent fields rather than through the
      // getters.
      case 110: { // org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel
        ToolsRepository contentRepository = singletonComponent.contentRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        return (T) new AlriVikViewModel(contentRepository, analyticsLogger);
      }

      // Nine dependencies, led by the shared Player. It collects the HomeActions, ToolStateSource,
      // EditorHost and SharedCyvaToRepository that the individual tool cases use, so a change to
      // any of those providers also reaches this view model.
      case 111: { // org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel
        Player preferences = viewModelComponent.preferencesProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        HomeActions quoteCategoryRepository = singletonComponent.quoteCategoryRepositoryProvider.get();
        ToolStateSource gratefulRepository = singletonComponent.gratefulRepositoryProvider.get();
        EditorHost zendaRixRepository = singletonComponent.zendaRixRepositoryProvider.get();
        SharedCyvaToRepository cyvaToRepository = singletonComponent.cyvaToRepositoryProvider.get();
        ToolsRepository contentRepository = singletonComponent.contentRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        QuotesRepository quotesRepository = singletonComponent.quotesRepositoryProvider.get();
        return (T) new ToolsViewModel(preferences, settingsHelper, quoteCategoryRepository, gratefulRepository, zendaRixRepository, cyvaToRepository, contentRepository, analyticsLogger, quotesRepository);
      }

      // The check-in repository alone, read as a field.
      case 112: { // org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsViewModel
        CheckInRepository checkInRepository = singletonComponent.checkInRepositoryProvider.get();
        return (T) new UniqueFeelingsViewModel(checkInRepository);
      }

      // UserCodeRepository, also read in cases 2 and 49, and the AuthUserService field.
      case 113: { // org.lanmenia.telviren.screens.home.friends.home.account.UserAccountSettingsViewModel
        UserCodeRepository userCodeRepository = singletonComponent.userCodeRepositoryProvider.get();
        AuthUserService authUserService = singletonComponent.authUserServiceProvider.get();
        return (T) new UserAccountSettingsViewModel(userCodeRepository, authUserService);
      }

      // The constructor order is analytics, handle, content, as in case 88, even though content is
      // fetched first.
      case 114: { // org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel
        ToolsRepository contentRepository = singletonComponent.contentRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new VideoLandingViewModel(analyticsLogger, savedStateHandle, contentRepository);
      }

      // Content repository and handle only.
      case 115: { // org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel
        ToolsRepository contentRepository = singletonComponent.contentRepositoryProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new VideoToolsViewModel(contentRepository, savedStateHandle);
      }

      // CheckInDao, AuthRepository and analytics, all read as fields.
      case 116: { // org.lanmenia.telviren.screens.gallalia.intro.GallaLiaIntroViewModel
        CheckInDao reflectRepository = singletonComponent.reflectRepositoryProvider.get();
        AuthRepository authRepository = singletonComponent.authRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        return (T) new GallaLiaIntroViewModel(reflectRepository, authRepository, analyticsLogger);
      }

      // The only case that casts the Application. The cast to InjectedApplication throws
      // ClassCastException if the object is some other class. A null passes the cast and is then
      // caught by checkNotNullFromProvides, which throws NullPointerException before the
      // constructor is reached.
      case 117: { // org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel
        CheckInRepository checkInRepository = singletonComponent.checkInRepositoryProvider.get();
        InjectedApplication application = (InjectedApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule);
        Preconditions.checkNotNullFromProvides(application);
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new GallaLiaViewModel(checkInRepository, application, savedStateHandle);
      }

      // Mood, settings and analytics.
      case 118: { // org.lanmenia.telviren.screens.welcome.WelcomeViewModel
        MoodRepository moodRepository = singletonComponent.moodRepositoryProvider.get();
        DataStoreManagerImpl settingsHelper = AppComponent.getSettingsHelper(singletonComponent);
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        return (T) new WelcomeViewModel(moodRepository, settingsHelper, analyticsLogger);
      }

      // Player first, then the wellbeing and research repositories, and the Application last; no
      // handle.
      case 119: { // org.lanmenia.telviren.screens.settings.research.wellbeing.done.WellBeingDoneViewModel
        Player preferences = viewModelComponent.preferencesProvider.get();
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        StateHolder researchRepository = singletonComponent.researchRepositoryProvider.get();
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule);
        return (T) new WellBeingDoneViewModel(preferences, wellbeingRepository, researchRepository, application);
      }

      // The StateHolder read as researchRepository also feeds cases 6, 40 and 119; here the handle
      // follows it.
      case 120: { // org.lanmenia.telviren.screens.settings.research.wellbeing.intro.WellBeingIntroViewModel
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        StateHolder researchRepository = singletonComponent.researchRepositoryProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new WellBeingIntroViewModel(wellbeingRepository, researchRepository, savedStateHandle);
      }

      // The wellbeing repository alone.
      case 121: { // org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        return (T) new WellBeingSurveyViewModel(wellbeingRepository);
      }

      // Wellbeing repository and handle.
      case 122: { // org.lanmenia.telviren.screens.home.analyze.study.detail.WellbeingDimensionDetailViewModel
        WellbeingRepository wellbeingRepository = singletonComponent.wellbeingRepositoryProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new WellbeingDimensionDetailViewModel(wellbeingRepository, savedStateHandle);
      }

      // Application, widget repository, analytics and handle, in fetch order.
      case 123: { // org.lanmenia.telviren.screens.education.widgets.WidgetsEducationViewModel
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationContextModule);
        SharedWidgetRepository widgetRepository = singletonComponent.widgetRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        SavedStateHandle savedStateHandle = viewModelComponent.savedStateHandle;
        return (T) new WidgetsEducationViewModel(application, widgetRepository, analyticsLogger, savedStateHandle);
      }

      // The last id. CustomTagRepository and analytics, read as fields.
      case 124: { // org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel
        CustomTagRepository customTagRepository = singletonComponent.customTagRepositoryProvider.get();
        AnalyticsLogger analyticsLogger = singletonComponent.analyticsLoggerProvider.get();
        return (T) new YourTagsViewModel(customTagRepository, analyticsLogger);
      }

      // Any id with no case throws an AssertionError carrying that id. A field created with an
      // unmatched number therefore fails on its first get(), not during construction.
      default: throw new AssertionError(id);
      }
    }
  }
}
