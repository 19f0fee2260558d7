package app.navigation

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import androidx.navigation.navigation
import about.AboutRoute
import app.accessibility.AccessibilityRoute
import app.accessibilitysettings.AccessibilitySettingsRoute
import app.onboarding.addname.AddNameRoute
import app.analyze.AnalyzeRoute
import app.analyze.metric.AnalyzeWellbeingDimensionRoute
import app.ui.graphics.ZendaRixRoute
import biometric.BiometricAuthType
import app.navigation.BlankScreen
import Nf.BreatheAboutRoute
import breathe.practice.ui.BreathePracticeDestination
import app.breathe.BreathingDetailRoute
import app.cyvato.CyvaToRoute
import alsavan.CyvaToAddNameRoute
import certificate.CertificateType
import app.checkin.CheckInRoute
import app.checkin.comment.CheckInCommentDestination
import app.checkincommentdetail.CheckInCommentDetailRoute
import app.checkin.datetime.CheckInDateTimeRoute
import app.checkindelete.CheckInDeleteRoute
import checkin.detail.nav.CheckInDetailDestination
import app.checkindetailalt.CheckInDetailAltRoute
import app.navigation.CheckInDetailScreenContent
import app.checkinentry.CheckInEntryRoute
import app.ixmeren.IxmeRenRoute
import app.editimage.CheckInImageRoute
import app.checkin3.CheckInSettingsRoute
import app.checkin.share.CheckInShareRoute
import app.checkins2.CheckInsListRoute
import app.streak.DayStreakType
import app.delete.DeleteRoute
import app.deletedata.DeleteDataRoute
import app.deletemood.DeleteMoodRoute
import app.quotes.delete.DeleteQuoteRoute
import ui.surveycompleted.DemographicRoute
import app.demographicdetail.DemographicDetailRoute
import app.valralin.ValraLinRoute
import app.demographic.DemographicNavRoute
import app.detail.DetailDestination
import app.developer.DeveloperRoute
import app.checkin.edit.EditHealthRoute
import app.editimage.EditImageRoute
import app.edittag.EditTagDestination
import app.navigation.routes.FriendAccountSettingsRoute
import friend.closeup.FriendCloseUpRoute
import app.friends.FriendInviteRoute
import app.friendssection.FriendsSectionRoute
import app.friendstools.FriendsToolsRoute
import app.grateful.addname.GratefulAddNameRoute
import app.routes.GratefulEditRoute
import app.healthconnect.HealthConnectRoute
import app.help.HelpRoute
import app.journeymap.JourneyMapDestination
import journey.JourneyVideoRoute
import app.launch.LaunchRoute
import app.learn.LearnRoute
import app.lessonvideo.LessonVideoRoute
import app.lessonvideoalt.LessonVideoRouteAlt
import app.mentalhealth.MentalHealthRoute
import app.mood.ZendaRixIntroRoute
import app.lorranix.LorraNixRoute
import app.nuxbridge.NuxBridgeRoute
import app.nux2.NuxStep1Route
import app.nuxstep10.NuxStep10Route
import app.nux3.NuxStep5Route
import app.nuxstep6.NuxStep6Route
import app.nuxstep7.NuxStep7Route
import app.nuxstep8.NuxStep8Route
import app.nuxstep9.NuxStep9Route
import app.onboarding.OnboardingStep1Route
import app.quotes2.QuoteCreateRoute
import category.QuotesCategoryDestination
import app.briralin.bookmark.RateStrategyToolRoute
import Bg.ReflectFeedbackRoute
import app.reflect.summary.ReflectSummaryRoute
import app.flow.ReflectWriteDestination
import app.research.ResearchRoute
import app.research2.ResearchDoneRoute
import app.rethink.RethinkRoute
import app.rethink.detail.RethinkDetailRoute
import app.rethinkdetaileducation.RethinkDetailEducationRoute
import app.reveal.RevealRoute
import app.save.SaveRoute
import app.search.bookmark.SearchToolRoute
import app.security.settings.SecurityDataRoute
import app.session.SessionRoute
import app.settings.SettingsRoute
import app.settingsactions.SettingsActionsRoute
import app.settingsdeletedata.SettingsDeleteDataRoute
import app.settingsdemo.SettingsDemoRoute
import app.settings2.SettingsReflectRoute
import app.settingsroot.SettingsRootRoute
import app.brivevex.BriveVexRoute
import education.shareemotions.ShareEmotionsEducationRoute
import app.friends.signin.SignInRoute
import app.skeleton.SkeletonRoute
import app.strategyintro.StrategyIntroRoute
import app.strategy.StrategyLandingRoute
import survey.SurveyRoute
import app.surveycompleted.SurveyCompletedRoute
import app.mood.ui2.ToolsRoute
import app.transitions.HomeTransitions
import app.transitions.ReflectTransitions
import app.transitions.StrategyTransitions
import app.streaks.uniquegrid.UniqueFeelingsDestination
import app.user.UserServiceImp
import app.tools.videotool.VideoToolRoute
import app.videotoolplayer.VideoToolPlayerRoute
import app.gallalia.GallaLiaRoute
import app.minotix.GallaLiaNavGraph
import app.weekinreviewsummary.GallaLiaSummaryRoute
import app.welcome.WelcomeRoute
import research.wellbeing.WellBeingRoute
import app.wellbeingsurvey.WellbeingSurveyRoute
import screens.education.widgets.WidgetsEducationRoute

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed anywhere a NavHost builder
 * lambda is expected. invoke registers the whole tree in one pass, and every screen lambda below
 * captures this same navController.
 */
class AppNavGraph2(val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // LaunchRoute sits at the root, outside every nested graph. Going by the named calls
        // below, the transition slots run enter, exit, popEnter, popExit before content, and here
        // all four are null. The first integer given to composableLambdaInstance is a Compose
        // runtime group key, not a route or screen id.
        LaunchRoute.addNavGraphWithDefaults(
            navHost,
            null,
            null,
            null,
            null,
            composableLambdaInstance(634213065, true, ScreenContentLambda(navController))
        )
        // Navigating to "nux" opens NuxStep1Route because it is the startDestination. That route
        // has to be one of the destinations registered inside this block, or the graph has no
        // valid start. Each Nux step passes only enter and exit positionally and leaves both pop
        // slots to the helper's defaults.
        navHost.navigation(startDestination = NuxStep1Route.route, route = "nux") {
            NuxStep1Route.addNavGraphWithDefaults(
                this,
                NuxStep1Transitions.nuxStep1Enter,
                NuxStep1Exit,
                content = composableLambdaInstance(144941627, true, ScreenBodyLambdaOne(navController))
            )
            NuxStep5Route.addNavGraphWithDefaults(
                this,
                NuxStep5Transitions.nuxStep5Enter,
                NuxStep5ExitTransitions.nuxStep5Exit,
                content = composableLambdaInstance(607381490, true, SlideInTransition(navController, 1))
            )
            NuxStep6Route.addNavGraphWithDefaults(
                this,
                NuxStep6Enter,
                NuxStep6Transitions.nuxStep6Exit,
                content = composableLambdaInstance(-661288589, true, ScreenBodyLambdaTwo(navController, 0))
            )
            NuxStep7Route.addNavGraphWithDefaults(
                this,
                NuxStep7Enter,
                NuxStep7Transitions.nuxStep7Exit,
                content = composableLambdaInstance(-1929958668, true, ScreenBodyLambdaThree(navController))
            )
            NuxStep8Route.addNavGraphWithDefaults(
                this,
                NuxStep8Enter,
                NuxStep8Exit,
                content = composableLambdaInstance(1096338549, true, ScreenBodyLambdaFour(navController, 0))
            )
            NuxStep9Route.addNavGraphWithDefaults(
                this,
                NuxStep9Enter,
                NuxStep9Exit,
                content = composableLambdaInstance(-172331530, true, ScreenBodyLambdaFive(navController))
            )
            NuxStep10Route.addNavGraphWithDefaults(
                this,
                NuxStep10Transitions.nuxStep10Enter,
                NuxStep10ExitTransitions.nuxStep10Exit,
                content = composableLambdaInstance(-1441001609, true, ScreenBodyLambdaSix(navController))
            )
        }
        // WelcomeRoute is a root-level destination registered with content only. No transition
        // arguments are passed at this call.
        WelcomeRoute.addNavGraphLegacy(
            navHost,
            composableLambdaInstance(-1041851784, true, WelcomeLambda(navController))
        )
        // The onboarding graph is registered without graph-level transitions.
        navHost.navigation(
            startDestination = OnboardingStep1Route.route,
            route = "onboarding",
            enterTransition = null,
            exitTransition = null,
            popEnterTransition = null,
            popExitTransition = null,
            builder = AppNavGraph2Lambda(navController)
        )
        // navigate("home") resolves in two hops. "home" starts at "checkInHome", and that graph
        // starts at CheckInRoute.route, so CheckInRoute is the first screen shown. Renaming
        // "checkInHome" means changing both this startDestination and the nested graph's route on
        // the next line.
        navHost.navigation(startDestination = "checkInHome", route = "home") {
            navigation(startDestination = CheckInRoute.route, route = "checkInHome") {
                // Many lambda classes here are built more than once with only the integer changed.
                // CheckInRedirect gets 0 here and 1 for RevealRoute. That integer is the only
                // thing separating the two registrations, so it must stay paired with its route
                // when calls are moved or copied.
                CheckInRoute.addNavGraphLegacy(
                    this,
                    composableLambdaInstance(956079922, true, CheckInRedirect(navController, 0))
                )
                // This call sets all four transition slots, mixing HomeTransitions for enter and
                // popEnter with other specs for exit and popExit. Only the home-style enter and
                // popEnter will match sibling screens that use HomeTransitions.
                CheckInDetailScreenContent.addNavGraphWithDefaults(
                    this,
                    HomeTransitions.enter,
                    NuxStep6Transitions.checkInDetailScreenExit,
                    HomeTransitions.popEnter,
                    CheckInDetailScreenPopExit,
                    composableLambdaInstance(-749466365, true, ScreenContentRouter(navController, 0))
                )
                IxmeRenRoute.addNavGraphLegacy(
                    this,
                    composableLambdaInstance(-2061813079, true, IxmeRenLambda(navController, 2))
                )
                // CheckInSettingsLambda is also registered for SettingsRoute with 1 and for
                // ReflectFeedbackRoute with 0. The integer is what picks between these
                // registrations.
                CheckInSettingsRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-96078363, true, CheckInSettingsLambda(navController, 2))
                )
                CheckInShareRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(426356892, true, CheckInShareLambda(navController, 0))
                )
                ZendaRixIntroRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-414287814, true, ZendaRixLambda(navController))
                )
                CheckInEntryRoute.addNavGraphScreen(
                    this,
                    composableLambdaInstance(1106998015, true, CheckInDetailLambda(navController, 0))
                )
            }
            // Navigating to "friends" opens FriendInviteRoute. FriendsLambda is reused with 1 for
            // SettingsReflectRoute in "root_settings", separated only by the integer.
            navigation(startDestination = FriendInviteRoute.route, route = "friends") {
                FriendInviteRoute.addNavGraphLegacy(
                    this,
                    composableLambdaInstance(-561409149, true, FriendsLambda(navController, 0))
                )
                // Only the exit slot is set here. Enter, popEnter and popExit fall back to
                // whatever the helper defaults to.
                SignInRoute.addNavGraphWithDefaults(
                    this,
                    exitTransition = CheckInAction,
                    content = composableLambdaInstance(-1616443630, true, SignInLambda(navController, 0))
                )
                AddNameRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(1428567419, true, AddNameLambda(navController, 0))
                )
                FriendsToolsRoute.addNavGraphWithDefaults(
                    this,
                    FriendsToolsEnter,
                    FriendsToolsExit,
                    FriendsToolsPopEnter,
                    FriendsToolsPopExit,
                    composableLambdaInstance(391450842, true, FriendsToolsLambda(navController, 0))
                )
                FriendCloseUpRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-1363437328, true, FriendCloseUpLambda(navController, 0))
                )
                FriendAccountSettingsRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-245512231, true, FriendAccountLambda(navController))
                )
                FriendsSectionRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-1282628808, true, FriendsSectionLambda(navController))
                )
            }
            // ToolsRoute is the start of this graph. VideoToolRoute, ZendaRixRoute and
            // CyvaToRoute pass the same four specs (FadeInTransitionSpec, FadeOutTransition,
            // SkipTransition, ZoomTransition) in the same slots, so editing any of those specs
            // changes all three screens.
            navigation(startDestination = ToolsRoute.route, route = "tools") {
                ToolsRoute.addNavGraphWithDefaults(
                    this,
                    UtilityRoute,
                    HomeTransitions.exit,
                    HomeTransitions.popEnter,
                    HomeTransitions.popExit,
                    composableLambdaInstance(-300803884, true, ToolsLambda(navController, 1))
                )
                SettingsRoute.addNavGraphWithDefaults(
                    this,
                    FadeTransitionSpec2,
                    SlideTransitionSpec2,
                    ScreenKindContent,
                    NuxStep6Transitions.settingsPopExit,
                    composableLambdaInstance(1149929981, true, CheckInSettingsLambda(navController, 1))
                )
                VideoToolRoute.addNavGraphWithDefaults(
                    this,
                    FadeInTransitionSpec,
                    FadeOutTransition,
                    SkipTransition,
                    ZoomTransition,
                    composableLambdaInstance(-1200044089, true, CheckInShareLambda(navController, 1))
                )
                // Enter and popExit are set; exit and popEnter use the helper's defaults.
                // DetailDestination and LessonVideoRoute below follow the same pattern.
                BlankScreen.addNavGraphWithDefaults(
                    this,
                    enterTransition = BlankScreenEnter,
                    popExitTransition = BlankScreenPopExit,
                    content = composableLambdaInstance(475863196, true, BlankLambda(navController, 1))
                )
                SaveRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-990320334, true, SaveLambda(navController, 1))
                )
                DeleteRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-50414885, true, DeleteLambda(navController))
                )
                DeleteDataRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-724481670, true, DeleteDataLambda(navController))
                )
                ZendaRixRoute.addNavGraphWithDefaults(
                    this,
                    FadeInTransitionSpec,
                    FadeOutTransition,
                    SkipTransition,
                    ZoomTransition,
                    composableLambdaInstance(268519472, true, ZendaRixLambda2(navController, 1))
                )
                GratefulEditRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-198203589, true, EditLambda(navController, 1))
                )
                DetailDestination.addNavGraphWithDefaults(
                    this,
                    enterTransition = RouteEnter,
                    popExitTransition = RouteExit,
                    content = composableLambdaInstance(-872270374, true, DetailLambda(navController))
                )
                GratefulAddNameRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1546337159, true, AddNameLambda2(navController, 1))
                )
                CyvaToRoute.addNavGraphWithDefaults(
                    this,
                    FadeInTransitionSpec,
                    FadeOutTransition,
                    SkipTransition,
                    ZoomTransition,
                    composableLambdaInstance(-405547313, true, BurnLambda(navController, 1))
                )
                LessonVideoRoute.addNavGraphWithDefaults(
                    this,
                    enterTransition = FadeEnterNullSpec,
                    popExitTransition = NoneSpec,
                    content = composableLambdaInstance(2074563352, true, LessonLambda(navController, 1))
                )
                CyvaToAddNameRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(1400496567, true, UniqueLambda(navController, 1))
                )
                RethinkRoute.addNavGraphWithDefaults(
                    this,
                    RethinkEnter,
                    RethinkTransitions.rethinkExit,
                    RethinkPopEnter,
                    RethinkPopExit,
                    composableLambdaInstance(726429782, true, RethinkLambda(navController, 1))
                )
                RethinkDetailRoute.addNavGraphWithDefaults(
                    this,
                    EmptyTransitionSpec,
                    ExitNoneSpec,
                    ConditionalEnterSpec,
                    DefaultNoTransitionSpec,
                    composableLambdaInstance(52362997, true, RethinkDetailLambda(navController, 1))
                )
                AlriVikRoute.addNavGraphWithDefaults(
                    this,
                    EmptyTransitionLambda,
                    AlriVikTransitions.alriVikExit,
                    AlriVikPopEnter,
                    ScaleTransition,
                    composableLambdaInstance(-2804165, true, AlriVikLambda(navController, 1))
                )
                StrategyLandingRoute.addNavGraphWithDefaults(
                    this,
                    MoodEnterSpec,
                    StrategyTransitions.exit,
                    StrategyPopEnter,
                    StrategyPopExit,
                    composableLambdaInstance(-676870950, true, StrategyLambda(navController, 1))
                )
                LessonVideoRouteAlt.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1350937735, true, LessonVideoLambda(navController))
                )
                RateStrategyToolRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-2025004520, true, RateStrategyToolLambda(navController))
                )
                ResearchRoute.addNavGraphWithDefaults(
                    this,
                    FadeEnterOrNoneSpec,
                    NuxStep7Transitions.researchExit,
                    ResearchPopEnter,
                    ResearchPopExit,
                    composableLambdaInstance(1595895991, true, ResearchLambda(navController))
                )
                QuotesCategoryDestination.addNavGraphWithDefaults(
                    this,
                    SlideEnterNullSpec,
                    QuotesCategoryExit,
                    QuotesCategoryPopEnter,
                    QuotesCategoryPopExit,
                    composableLambdaInstance(921829206, true, QuotesCategoryLambda(navController))
                )
                // ScreenBodyLambdaFour is shared with NuxStep8Route, which passes 0. This
                // registration uses 1.
                QuoteCreateRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-1398548455, true, ScreenBodyLambdaFour(navController, 1))
                )
                DeleteQuoteRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-2072615240, true, DeleteQuoteLambda(navController))
                )
                LearnRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(247762421, true, JourneyLambda(navController))
                )
                VideoToolPlayerRoute.addNavGraphWithDefaults(
                    this,
                    NuxStep10Transitions.videoToolPlayerEnter,
                    NuxStep1Transitions.videoToolPlayerExit,
                    NuxStep10ExitTransitions.videoToolPlayerPopEnter,
                    VideoToolPlayerPopExit,
                    composableLambdaInstance(-426304364, true, VideoToolLambda(navController))
                )
                RevealRoute.addNavGraphWithDefaults(
                    this,
                    RevealEnter,
                    NuxStep5Transitions.revealExit,
                    NuxStep5ExitTransitions.revealPopEnter,
                    RevealExit,
                    composableLambdaInstance(-1100371149, true, CheckInRedirect(navController, 1))
                )
                BreathingDetailRoute.addNavGraphWithDefaults(
                    this,
                    BreatheEnter,
                    BreatheExit,
                    BreatheEnter2,
                    BreatheExit2,
                    composableLambdaInstance(-1774437934, true, ScreenBodyLambdaTwo(navController, 1))
                )
                BreatheAboutRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(575961980, true, ScreenContentRouter(navController, 1))
                )
                BreathePracticeDestination.addNavGraphWithDefaults(
                    this,
                    HomeTransitions.enter,
                    HomeTransitions.exit,
                    HomeTransitions.popEnter,
                    PracticeExit,
                    composableLambdaInstance(-98104805, true, IxmeRenLambda(navController, 1))
                )
                SearchToolRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-772171590, true, SearchLambda(navController, 1))
                )
            }
            // Navigating to "analyze" opens AnalyzeRoute. SlideInTransition here is the content
            // lambda, built with 0. NuxStep5Route builds the same class with 1.
            navigation(startDestination = AnalyzeRoute.route, route = "analyze") {
                AnalyzeRoute.addNavGraphLegacy(
                    this,
                    composableLambdaInstance(1582656138, true, AnalyzeLambda(navController))
                )
                AnalyzeWellbeingDimensionRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1058641701, true, SlideInTransition(navController, 0))
                )
            }
            // Navigating to "reflect" opens ReflectWriteDestination. IxmeRenLambda is built
            // with 0 here, 1 for BreathePracticeDestination and 2 for IxmeRenRoute.
            navigation(startDestination = ReflectWriteDestination.route, route = "reflect") {
                ReflectWriteDestination.addNavGraphWithDefaults(
                    this,
                    ReflectTransitions.enter,
                    ReflectEnterSpec,
                    ReflectExitSpec,
                    ReflectTransitions.popExit,
                    composableLambdaInstance(799447995, true, IxmeRenLambda(navController, 0))
                )
                // Only exit and popExit are named. Entering this screen uses the default enter,
                // not the ReflectTransitions.enter passed to ReflectWriteDestination, the graph's
                // start.
                ReflectSummaryRoute.addNavGraphWithDefaults(
                    this,
                    exitTransition = ReflectTransitions.exit,
                    popExitTransition = ReflectTransitions.popExit,
                    content = composableLambdaInstance(705510002, true, SearchLambda(navController, 0))
                )
                ReflectFeedbackRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(52708765, true, CheckInSettingsLambda(navController, 0))
                )
            }
            // From here to the closing brace of "home", the receiver is the "home" builder again,
            // not one of the nested graphs above. These destinations are direct children of
            // "home". Moving a call across a closing brace changes which graph owns it and which
            // startDestination chain reaches it.
            CheckInDetailDestination.addNavGraphWithDefaults(
                this,
                HistoryEnter,
                ShareEnter,
                RethinkTransitions.checkInDetailPopEnter,
                AlriVikTransitions.checkInDetailPopExit,
                composableLambdaInstance(1144303243, true, CheckInDetailRouteLambda(navController))
            )
            CheckInCommentDestination.addNavGraphScreen(
                this,
                composableLambdaInstance(99565959, true, CommentLambda(navController))
            )
            CheckInCommentDetailRoute.addNavGraphLegacy(
                this,
                composableLambdaInstance(1871073274, true, CommentDestinationLambda(navController))
            )
            CheckInImageRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(1568106733, true, AlriVikLambda(navController, 0))
            )
            CheckInDateTimeRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(634337508, true, StrategyLambda(navController, 0))
            )
            EditImageRoute.addNavGraphLegacy(
                this,
                composableLambdaInstance(-272592719, true, EditImageLambda(navController, 0))
            )
            // All four transition slots are set. StrategyTransitions supplies enter and popExit,
            // the same family StrategyLandingRoute in "tools" uses for its exit.
            CheckInsListRoute.addNavGraphWithDefaults(
                this,
                StrategyTransitions.enter,
                MoodInsertionAdapter,
                MoodSelectStep,
                StrategyTransitions.popExit,
                composableLambdaInstance(1381076738, true, ListLambda(navController, 0))
            )
            CheckInDetailAltRoute.addNavGraphWithDefaults(
                this,
                CheckInDetailAltEnter,
                CheckInDetailAltExit,
                CheckInDetailAltPopEnter,
                ReflectTransitions.popExit,
                composableLambdaInstance(-314946621, true, CheckInDetailLambda2(navController, 0))
            )
            JourneyVideoRoute.addNavGraphWithDefaults(
                this,
                content = composableLambdaInstance(-2010969980, true, JourneyVideoLambda(navController, 0))
            )
            JourneyMapDestination.addNavGraphWithDefaults(
                this,
                content = composableLambdaInstance(587973957, true, JourneyMapLambda(navController, 0))
            )
            CertificateType.addNavGraphScreen(
                this,
                composableLambdaInstance(-1884073218, true, CertificateLambda(navController, 0))
            )
            // This settings graph is nested inside "home". Navigating to "root_settings" opens
            // SettingsRootRoute first. SettingsRoute in "tools" is a separate destination with its
            // own lambda, so changes here do not reach it.
            navigation(startDestination = SettingsRootRoute.route, route = "root_settings") {
                SettingsRootRoute.addNavGraphWithDefaults(
                    this,
                    SettingsRootEnter,
                    SettingsRootExit,
                    SettingsRootSlide,
                    ReflectTransitions.popExit,
                    composableLambdaInstance(-1329455613, true, JourneyMapLambda(navController, 1))
                )
                SettingsActionsRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1345415302, true, SettingsActionsLambda(navController))
                )
                UserServiceImp.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-338492613, true, CertificateLambda(navController, 1))
                )
                SessionRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(668430076, true, SessionLambda(navController, 1))
                )
                MentalHealthRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(1675352765, true, MentalHealthLambda(navController, 1))
                )
                AboutRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1612691842, true, AboutLambda(navController, 1))
                )
                // GallaLiaNavGraph is registered here as a single destination inside
                // "root_settings". Its content is CheckInDetailLambda with 1, the same class
                // CheckInEntryRoute uses with 0.
                GallaLiaNavGraph.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-605769153, true, CheckInDetailLambda(navController, 1))
                )
                DemographicNavRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(401153536, true, FriendCloseUpLambda(navController, 1))
                )
                SettingsReflectRoute.addNavGraphWithDefaults(
                    this,
                    exitTransition = SettingsReflectExit,
                    popEnterTransition = SettingsReflectPopEnter,
                    content = composableLambdaInstance(1408076225, true, FriendsLambda(navController, 1))
                )
                DemographicDetailRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1879968382, true, SignInLambda(navController, 1))
                )
                WellBeingRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-739098628, true, AddNameLambda(navController, 1))
                )
                WellbeingSurveyRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(267824061, true, WellbeingSurveyLambda(navController))
                )
                ResearchDoneRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(1274746750, true, ResearchDoneLambda(navController))
                )
                SurveyRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-2013297857, true, SurveyLambda(navController))
                )
                SurveyCompletedRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1006375168, true, SurveyCompletedLambda(navController))
                )
                DeveloperRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(547521, true, FriendsToolsLambda(navController, 1))
                )
                SettingsDemoRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(1007470210, true, EditImageLambda(navController, 1))
                )
                SecurityDataRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(2014392899, true, SecurityLambda(navController))
                )
                HelpRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-1273651708, true, HelpLambda(navController))
                )
                AccessibilityRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(-266729019, true, ListLambda(navController, 1))
                )
                SettingsDeleteDataRoute.addNavGraphWithSections(
                    this,
                    composableLambdaInstance(-488810907, true, CheckInDetailLambda2(navController, 1))
                )
                AccessibilitySettingsRoute.addNavGraphWithDefaults(
                    this,
                    content = composableLambdaInstance(410733659, true, JourneyVideoLambda(navController, 1))
                )
            }
            // UniqueFeelingsDestination and DayStreakType are registered on the "home" builder.
            // Their lambdas, SessionLambda and MentalHealthLambda, are reused with 1 inside
            // "root_settings".
            UniqueFeelingsDestination.addNavGraphScreen(
                this,
                composableLambdaInstance(714870719, true, SessionLambda(navController, 0))
            )
            DayStreakType.addNavGraphScreen(
                this,
                composableLambdaInstance(-981152640, true, MentalHealthLambda(navController, 0))
            )
            LorraNixRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(-1061685851, true, AboutLambda(navController, 0))
            )
            CheckInDeleteRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(1537258086, true, BlankLambda(navController, 0))
            )
            DeleteMoodRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(-158765273, true, SaveLambda(navController, 0))
            )
            // EditTagDestination takes ReflectTransitions for enter and popEnter. Its exit and
            // popExit come from other specs.
            EditTagDestination.addNavGraphWithDefaults(
                this,
                ReflectTransitions.enter,
                OnTagEnter,
                ReflectTransitions.popEnter,
                TagDefault,
                composableLambdaInstance(-1108049402, true, ZendaRixLambda2(navController, 0))
            )
            EditHealthRoute.addNavGraphScreen(
                this,
                composableLambdaInstance(1617791297, true, EditLambda(navController, 0))
            )
            GallaLiaRoute.addNavGraphScreen(
                this,
                composableLambdaInstance(-78232062, true, AddNameLambda2(navController, 0))
            )
            GallaLiaSummaryRoute.addNavGraphScreen(
                this,
                composableLambdaInstance(-1774255421, true, BurnLambda(navController, 0))
            )
            WidgetsEducationRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(-1854788632, true, LessonLambda(navController, 0))
            )
            StrategyIntroRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(744155305, true, UniqueLambda(navController, 0))
            )
            // DemographicRoute uses ReflectTransitions.enter and ReflectTransitions.popExit in the
            // outer slots and its own specs for exit and popEnter.
            DemographicRoute.addNavGraphWithDefaults(
                this,
                ReflectTransitions.enter,
                DemographicExit,
                DemographicPopEnter,
                ReflectTransitions.popExit,
                composableLambdaInstance(1490894535, true, DemographicEntryLambda(navController))
            )
            // Enter and exit are filled positionally, popEnter is skipped, and popExit is named.
            // Adding a third positional argument here would shift into the popEnter slot, not
            // popExit.
            NuxBridgeRoute.addNavGraphWithDefaults(
                this,
                NuxBridgeEnter,
                NuxBridgeExit,
                popExitTransition = NuxBridgePopExit,
                content = composableLambdaInstance(-205128824, true, NuxBridgeLambda(navController))
            )
            HealthConnectRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(-951868054, true, HealthLambda(navController))
            )
            ShareEmotionsEducationRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(1647075883, true, ToolsLambda(navController, 0))
            )
            RethinkDetailEducationRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(-48947476, true, RethinkLambda(navController, 0))
            )
            ValraLinRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(-1663669278, true, RethinkDetailLambda(navController, 0))
            )
            BriveVexRoute.addNavGraphWithSections(
                this,
                composableLambdaInstance(935274659, true, ShareEduLambda(navController))
            )
        }
        // SkeletonRoute and BiometricAuthType are registered on navHost after "home" closes. Their
        // parent is the root graph, not "home", so they are not children of "home" or any of its
        // nested graphs.
        SkeletonRoute.addNavGraphWithDefaults(
            navHost,
            content = composableLambdaInstance(345835392, true, SkeletonLambda(navController))
        )
        // All slots are passed except popEnter, which falls back to the helper's default. This
        // destination is a root-level sibling of "home" and SkeletonRoute.
        BiometricAuthType.addNavGraphWithDefaults(
            navHost,
            PermissionExit,
            PermissionEnter,
            popExitTransition = PermissionExit2,
            content = composableLambdaInstance(994062849, true, PermissionLambda(navController))
        )
    }
}
