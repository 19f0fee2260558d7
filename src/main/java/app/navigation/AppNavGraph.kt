/*
 * Builds the app's navigation graph in one pass. AppNavGraph holds a NavHostController and, being
 * a (NavGraphBuilder) -> Unit, is invoked with the host's builder to register routes. At root
 * level it adds the launch route, the "nux" and "onboarding" nested graphs, the welcome screen and
 * the biometric screen. Everything else sits under "home", which nests the check-in, friends,
 * tools, analyze, reflect and settings graphs and also registers many sheets and detail screens
 * directly. Every content lambda is given the same navController, so screens move between routes
 * through this one controller.
 */
package app.navigation

import Bg.ReflectFeedbackDestination
import Bg.ReflectFeedbackRoute
import Nf.BreatheAboutRoute
import Nf.BreatheAboutScreen
import account.AccountSettingsRoute
import biometric.BiometricAuthType
import org.lanmenia.telviren.screens.biometricauth.BiometricAuthScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.nux.moodanim.Step2Screen
import app.nux.step3.NuxStep3Screen
import app.nux.step6.NuxStep6Routes
import app.nux.step6.NuxStep6Screen
import app.nux.step7.NuxStep7Routes
import app.nux.step7.NuxStep7Screen
import app.nux2.NuxStep1Destination
import app.nux2.NuxStep1Route
import app.nux3.NuxStep5Route
import app.nux3.Step5Screen
import app.onboarding.OnboardingStep1Route
import app.welcome.WelcomeRoutes
import app.welcome.WelcomeScreen
import mg.NuxStep4Screen
import nuxstep2.NuxStep2Route
import nuxstep3.NuxStep3Route
import nuxstep4.NuxStep4Route
import app.analyze.AnalyzeRoute
import app.analyze.metric.AnalyzeWellbeingDimensionRoute
import app.analyze.metric.WellbeingDimensionDetailScreen
import app.breathe.BreatheDetailScreen
import app.breathe.BreathingDetailRoute
import app.briralin.bookmark.RateStrategyRoute
import app.briralin.bookmark.RateStrategyToolRoute
import app.brivevex.BriveVexRoute
import app.brivevex.ShareAppEducationScreen
import app.checkin.CheckInRoute
import app.checkin.comment.CheckInCommentDestination
import app.checkin.comment.EditCommentScreen
import app.checkin.datetime.CheckInDateTimeRoute
import app.checkin.datetime.CheckInDateTimeScreen
import app.checkin.edit.EditHealthRoute
import app.checkin.share.CheckInShareRoute
import app.checkin2.NewCheckInDestination
import app.checkin3.CheckInSettingsRoute
import app.checkin3.CheckInSettingsScreen
import app.checkin5.YourTagsScreen
import app.checkins2.CheckInsListRoute
import app.checkins2.CheckInsScreen
import app.deletemood.DeleteMoodDestination
import app.deletemood.DeleteMoodRoute
import app.editimage.CheckInImageRoute
import app.editimage.EditImageScreen
import app.edittag.EditTagDestination
import app.edittag.EditTagScreen
import app.education.goals.CyvaVelRoute
import org.lanmenia.telviren.screens.education.goals.CyvaVelScreen
import app.flow.ReflectWriteDestination
import app.flow.ReflectWriteScreen
import app.friends.FriendInviteRoute
import app.friends.signin.SignInRoute
import app.friends.signin.SignInScreen
import app.header.HeaderRoute
import app.ixmeren.IxmeRenRoute
import app.journey.map.JourneyMapRoute
import app.journey.ui.JourneyStepViewDestination
import app.launch.LaunchRoute
import app.learn.InstructionsNavGraph
import app.lessonvideo.LessonVideoScreens.LessonVideoDestination
import app.lessonvideo.LessonVideoRoute
import app.lorranix.LorraNixBottomSheetRoute
import app.lorranix.LorraNixRoute
import app.lorranix.LorraNixScreen
import app.minotix.GallaLiaNavGraph
import app.checkin.GallaLiaIntroRoute
import app.gallalia.GallaLiaRoute
import app.gallalia.GallaLiaScreen
import app.gallalia.intro.IntroRoute as GallaLiaIntroScreen
import app.reflect.summary.ReflectSummaryDestination
import app.reflect.summary.ReflectSummaryRoute
import app.mood.ui2.ToolsRoute
import app.navigation.routes.FriendAccountSettingsRoute
import app.norvolix.NorvoLixDestination
import app.norvolix.NorvoLixRoute
import app.onboarding.addname.AddNameRoute
import app.onboarding.addname.AlsaVan
import app.profile.EditProfilePictureAction
import app.profile.EditProfilePictureRoute
import app.quotes.delete.DeleteQuoteHost
import app.quotes.delete.DeleteQuoteRoute
import app.quotes.nav.QuotesRoute
import app.quotes2.CreateQuoteScreen
import app.quotes2.QuoteCreateRoute
import app.recordvoice.RecordVoiceDestination
import app.regulate.SuggestionsRoute
import app.regulate.regulateScreen
import app.rethink.RethinkRoute
import app.rethink.RethinkScreen
import app.rethink.detail.RethinkDetailRoute
import app.routes.GratefulEditRoute
import app.routes.GratefulEditScreen
import app.screens.nav.SplashNavGraph
import app.search.bookmark.SearchToolRoute
import app.search.bookmark.SearchToolScreen
import app.security.settings.SecurityDataRoute
import app.settings.help.FaqScreen
import app.settingsroot.SettingsRootRoute
import app.strategy.StrategyLandingRoute
import app.strategy.VideoLandingRoute
import app.streak.DayStreakScreen
import app.streak.DayStreakType
import app.streaks.uniquegrid.UniqueFeelingsDestination
import app.streaks.uniquegrid.UniqueFeelingsScreen
import app.ui.graphics.ZendaRixFlowScreen
import app.ui.graphics.ZendaRixRoute
import app.ui.header.ReflectTermsScreen
import app.valralin.ValraLinRoute
import breathe.BreatheRoute
import breathe.practice.ui.BreathePracticeDestination
import breathe.practice.ui.BreathePracticeNavigation
import breathe.ui.BreatheRoute as BreatheScreen
import category.QuotesCategoryDestination
import checkin.detail.nav.CheckInDetailDestination
import deletecheckin.DeleteCheckInRoute
import deletecheckin.DeleteCheckInScreen
import destinations.Routes
import developer.DeveloperRoute
import friend.closeup.FriendCloseUpRoute
import friend.closeup.showFriendCloseUp
import help.HelpRoute
import journey.JourneyVideoDestination
import journey.JourneyVideoRoute
import journeymap.MapRoutes
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaScreen
import org.lanmenia.telviren.screens.home.analyze.AnalyzeScreen
import org.lanmenia.telviren.screens.home.checkin.CheckInScreen
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInScreen
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailScreen
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.RecordVoiceScreen
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInScreen
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeScreen
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailRoute
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailScreen
import app.friends2.MyFeelingRoute
import app.friends2.MyFeelingBottomSheet
import org.lanmenia.telviren.screens.home.friends.home.account.UserAccountSettingsScreen
import org.lanmenia.telviren.screens.home.tools.home.ToolsScreen
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesScreen
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailScreen
import org.lanmenia.telviren.screens.settings.account.AccountSettingsRoute as AccountSettingsScreen
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsScreen
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataScreen
import reminder.NotificationRoute
import survey.SurveyRoute
import valralin.ValraLinRoute as ValraLinScreen

/**
 * Because the class is a plain function type, an instance can be passed wherever a
 * NavGraphBuilder.() -> Unit is expected, such as a NavHost builder argument; Kotlin accepts
 * either form for the same function value.
 */
class AppNavGraph(val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    /**
     * navHost is the root builder. Inside each navigation { } block `this` becomes that nested
     * graph's builder, so the `this` passed to each helper decides which graph a route is added
     * to.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        // LaunchRoute sits at the root, outside every nested graph. Going by the named calls
        // below, the transition slots run enter, exit, popEnter, popExit before content, and here
        // all four are null. The splash screen opens "nux" or "home" from there and pops itself.
        LaunchRoute.addNavGraphWithDefaults(
            navHost,
            null,
            null,
            null,
            null,
            { SplashNavGraph(navController) }
        )
        // Navigating to "nux" opens NuxStep1Route because it is the startDestination. That route
        // has to be one of the destinations registered inside this block, or the graph has no
        // valid start.
        navHost.navigation(startDestination = NuxStep1Route.INSTANCE.route, route = "nux") {
            // The order of the steps in this block does not choose the first screen;
            // startDestination does. NuxStep1Route is reached through INSTANCE both here and in
            // the startDestination above, so both refer to the same route string.
            NuxStep1Route.INSTANCE.addNavGraphWithDefaults(
                this,
                content = { NuxStep1Destination(navController) }
            )
            // Steps 2 to 4 pass their route objects directly, with no INSTANCE or property access;
            // only the content lambda differs between them.
            NuxStep2Route.addNavGraphWithDefaults(
                this,
                content = { Step2Screen(navController) }
            )
            NuxStep3Route.addNavGraphWithDefaults(
                this,
                content = { NuxStep3Screen(navController) }
            )
            NuxStep4Route.addNavGraphWithDefaults(
                this,
                content = { NuxStep4Screen(navController) }
            )
            // Step 5 gets its view model from hiltViewModel(). Inside a NavHost that call is
            // scoped to this destination's back stack entry, so the instance lives as long as the
            // entry stays on the back stack.
            NuxStep5Route.step5.addNavGraphWithDefaults(
                this,
                content = { Step5Screen(navController, hiltViewModel()) }
            )
            // Steps 6 and 7 reach their routes through a `destination` property of a routes holder
            // rather than through the object itself.
            NuxStep6Routes.destination.addNavGraphWithDefaults(
                this,
                content = { NuxStep6Screen(navController) }
            )
            NuxStep7Routes.destination.addNavGraphWithDefaults(
                this,
                content = { NuxStep7Screen(navController) }
            )
        }
        // The welcome screen is added at root level, as a sibling of "nux", "onboarding" and
        // "home", so it belongs to none of the nested graphs. Unlike the WithDefaults calls, its
        // content is passed positionally to addNavGraphLegacy.
        WelcomeRoutes.destination.addNavGraphLegacy(
            navHost,
            { WelcomeScreen(navController, hiltViewModel()) }
        )
        // The onboarding graph is registered without graph-level transitions.
        navHost.navigation(
            startDestination = OnboardingStep1Route.route,
            route = "onboarding",
            enterTransition = null,
            exitTransition = null,
            popEnterTransition = null,
            popExitTransition = null,
            builder = { onboardingDestinations(navController) }
        )
        // Navigating to "home" resolves in two steps. Its startDestination is the nested graph
        // "checkInHome", and that graph's own start is CheckInRoute, so the check-in screen opens.
        // The string "checkInHome" here must match the route of the nested graph below.
        navHost.navigation(startDestination = "checkInHome", route = "home") {
            // This is the check-in tab: the list screen plus the create, IxmeRen, settings, share
            // and LorraNix screens, six registrations in all.
            navigation(startDestination = CheckInRoute.CHECK_IN_ROUTE.route, route = "checkInHome") {
                // Besides navController, the screen receives `this`, the receiver the content
                // lambda runs with. It therefore gets whatever scope addNavGraphLegacy supplies to
                // its content.
                CheckInRoute.CHECK_IN_ROUTE.addNavGraphLegacy(
                    this,
                    { CheckInScreen(navController, this) }
                )
                NewCheckInDestination.NewCheckIn.addNavGraphWithDefaults(
                    this,
                    content = { CreateCheckInScreen(navController) }
                )
                // IxmeRenRoute uses the same Legacy helper as the check-in list, not the
                // WithDefaults helper used by its neighbours.
                IxmeRenRoute.addNavGraphLegacy(
                    this,
                    { IxmeRenDestination(navController) }
                )
                CheckInSettingsRoute.CHECK_IN_SETTINGS.addNavGraphWithDefaults(
                    this,
                    content = { CheckInSettingsScreen(navController) }
                )
                CheckInShareRoute.addNavGraphWithDefaults(
                    this,
                    content = { ShareCheckInScreen(navController) }
                )
                // The same LorraNixScreen is registered again under LorraNixBottomSheetRoute on
                // "home". Each registration calls hiltViewModel() in its own back stack entry, so
                // the two routes do not share a view model instance.
                LorraNixRoute.addNavGraphWithDefaults(
                    this,
                    content = { LorraNixScreen(navController, hiltViewModel()) }
                )
            }
            // Navigating to "friends" opens FriendInviteRoute (the friends tab).
            navigation(startDestination = FriendInviteRoute.route, route = "friends") {
                // The friends tab's start screen is FriendHomeScreen, shown under the route
                // FriendInviteRoute.
                FriendInviteRoute.addNavGraphLegacy(
                    this,
                    { FriendHomeScreen(navController) }
                )
                // Sign-in is part of the friends graph, so it is registered in the same nested
                // graph as the friends home screen.
                SignInRoute.addNavGraphWithDefaults(
                    this,
                    content = { SignInScreen(navController) }
                )
                // AddNameRoute and AlsaVan come from the onboarding.addname package, but they are
                // registered here, inside "friends", not inside "onboarding".
                AddNameRoute.addNavGraphWithDefaults(
                    this,
                    content = { AlsaVan(navController) }
                )
                // The close-up content is the lowercase function showFriendCloseUp, registered
                // through the Sections helper.
                FriendCloseUpRoute.addNavGraphWithSections(
                    this,
                    { showFriendCloseUp(navController) }
                )
                // This route is separate from AccountSettingsRoute in "root_settings". Here it
                // opens UserAccountSettingsScreen, so the two routes lead to different account
                // screens.
                FriendAccountSettingsRoute.accountSettings.addNavGraphWithDefaults(
                    this,
                    content = { UserAccountSettingsScreen(navController) }
                )
                EditProfilePictureAction.EDIT_PROFILE_PICTURE.addNavGraphWithDefaults(
                    this,
                    content = { EditProfilePictureRoute(navController) }
                )
                // MyFeelingBottomSheet uses the Sections helper, like the other sheet-style
                // entries below.
                MyFeelingRoute.addNavGraphWithSections(
                    this,
                    { MyFeelingBottomSheet(navController) }
                )
                FriendShareDetailRoute.addNavGraphWithDefaults(
                    this,
                    content = { FriendShareDetailScreen(navController) }
                )
            }
            // ToolsRoute is the start of the tools tab.
            navigation(startDestination = ToolsRoute.route, route = "tools") {
                // The toolbox, search, breathing, rethink and quote screens (ToolsNavGraph.kt).
                toolsDestinations(navController)
                // ToolsRoute, this graph's start, must be registered somewhere in this block,
                // either directly or by one of the helper functions called here. Otherwise "tools"
                // has no valid start.
                GratefulEditRoute.INSTANCE.addNavGraphWithDefaults(
                    this,
                    content = { GratefulEditScreen(navController) }
                )
                // The lesson video screen gets a Hilt view model scoped to its own back stack
                // entry.
                LessonVideoRoute.addNavGraphWithDefaults(
                    this,
                    content = { LessonVideoDestination(navController, hiltViewModel()) }
                )
                // The lambda's receiver is handed to VideoLandingRoute as the named argument
                // animatedContentScope. The content for StrategyLandingRoute is therefore built
                // from this scope.
                StrategyLandingRoute.addNavGraphWithDefaults(
                    this,
                    content = { VideoLandingRoute(navController, animatedContentScope = this) }
                )
                // RateStrategyToolRoute is the registered route, and RateStrategyRoute is the
                // composable it shows.
                RateStrategyToolRoute.addNavGraphWithDefaults(
                    this,
                    content = { RateStrategyRoute(navController) }
                )
                // A strategy's instructions (ToolsJourneyNavGraph.kt).
                toolsPartTwoDestinations(navController)
                // Emotions 101, a theme's video strategies (ToolsBurnJourneyNavGraph.kt).
                toolsBurnJourneyDestinations(navController)
                // The Best Self collection, a moment's and a best selfie's pages (ToolsBestNavGraph.kt).
                toolsBestDestinations(navController)
                // Like the check-in list, the rethink detail screen takes the lambda's receiver as
                // its second argument.
                RethinkDetailRoute.addNavGraphWithDefaults(
                    this,
                    content = { RethinkDetailScreen(navController, this) }
                )
                // ZendaRixFlowScreen takes three arguments: the controller, the lambda receiver
                // and a Hilt view model.
                ZendaRixRoute.BEST_SELFIE.addNavGraphWithDefaults(
                    this,
                    content = { ZendaRixFlowScreen(navController, this, hiltViewModel()) }
                )
            }
            // Navigating to "analyze" opens AnalyzeRoute.
            navigation(startDestination = AnalyzeRoute.ANALYZE_ROUTE.route, route = "analyze") {
                // The analyze start screen uses the Legacy helper. Its route ANALYZE_ROUTE is also
                // this graph's startDestination.
                AnalyzeRoute.ANALYZE_ROUTE.addNavGraphLegacy(
                    this,
                    { AnalyzeScreen(navController) }
                )
                // The wellbeing dimension detail screen is the second screen of the analyze graph.
                AnalyzeWellbeingDimensionRoute.addNavGraphWithDefaults(
                    this,
                    content = { WellbeingDimensionDetailScreen(navController) }
                )
            }
            // Navigating to "reflect" opens ReflectWriteDestination.
            navigation(startDestination = ReflectWriteDestination.route, route = "reflect") {
                // ReflectWriteDestination is this graph's start, so it has to stay inside this
                // block.
                ReflectWriteDestination.addNavGraphWithDefaults(
                    this,
                    content = { ReflectWriteScreen(navController) }
                )
                // Reflect feedback is registered through the Sections helper, unlike the other
                // three reflect routes.
                ReflectFeedbackRoute.addNavGraphWithSections(
                    this,
                    { ReflectFeedbackDestination(navController) }
                )
                // HeaderRoute shows ReflectTermsScreen, so navigating to HeaderRoute's route opens
                // the reflect terms screen.
                HeaderRoute.addNavGraphWithDefaults(
                    this,
                    content = { ReflectTermsScreen(navController, hiltViewModel()) }
                )
                // The reflect summary is the last of the four routes in the reflect graph.
                ReflectSummaryRoute.addNavGraphWithDefaults(
                    this,
                    content = { ReflectSummaryDestination(navController) }
                )
            }
            // From here on, routes are added to the "home" builder itself rather than to a tab
            // graph, so they are siblings of the tab graphs. The detail screen also receives the
            // lambda's receiver.
            CheckInDetailDestination.addNavGraphWithDefaults(
                this,
                content = { CheckInDetailScreen(navController, this) }
            )
            // addNavGraphScreen appears here for the first time. Like Legacy and Sections, it
            // takes the content positionally.
            CheckInCommentDestination.addNavGraphScreen(
                this,
                { EditCommentScreen(navController, hiltViewModel()) }
            )
            CheckInImageRoute.addNavGraphScreen(
                this,
                { EditImageScreen(navController) }
            )
            // The date and time picker uses the Sections helper.
            CheckInDateTimeRoute.addNavGraphWithSections(
                this,
                { CheckInDateTimeScreen(navController) }
            )
            // This check-ins list is a separate route from CheckInRoute, which is the start of
            // "checkInHome".
            CheckInsListRoute.addNavGraphWithDefaults(
                this,
                content = { CheckInsScreen(navController) }
            )
            // The journey's chapter videos (ToolsJourneyNavGraph.kt).
            journeyDestinations(navController)
            // Navigation Compose's composable is called directly with a route string, bypassing
            // the helpers. Its transition parameters default to null, so this screen uses the
            // NavHost's transitions.
            composable(MapRoutes.Destination.route) { JourneyMapRoute(navController) }
            // The full-screen video and the Emotions 101 certificate (ToolsBurnJourneyNavGraph.kt).
            homeBurnJourneyDestinations(navController)
            // SwitchedSheetContent(navController, 0) returns a function, which is called at once
            // with the lambda's receiver and its single parameter `it`.
            JourneyStepViewDestination.addNavGraphWithDefaults(
                this,
                content = { SwitchedSheetContent(navController, 0)(this, it) }
            )
            // This settings graph is nested inside "home". Navigating to "root_settings" opens
            // SettingsRootRoute first.
            navigation(startDestination = SettingsRootRoute.route, route = "root_settings") {
                // The settings screens: SettingsNavGraph.kt.
                settingsDestinations(navController)
                // The developer screen is registered next to the settings screens that
                // settingsDestinations adds.
                DeveloperRoute.addNavGraphWithDefaults(
                    this,
                    content = { DeveloperSettingsScreen(navController) }
                )
                // SecurityDataRoute is reached through its ROUTE member, not through the object
                // itself.
                SecurityDataRoute.ROUTE.addNavGraphWithDefaults(
                    this,
                    content = { SecurityDataScreen(navController) }
                )
                // The FAQ screen gets its own Hilt view model, scoped to this entry.
                HelpRoute.addNavGraphWithDefaults(
                    this,
                    content = { FaqScreen(navController, hiltViewModel()) }
                )
                // AccountSettingsScreen is an import alias for the settings package's
                // AccountSettingsRoute. The alias keeps it apart from
                // account.AccountSettingsRoute, which is the route registered here.
                AccountSettingsRoute.addNavGraphWithDefaults(
                    this,
                    content = { AccountSettingsScreen(navController) }
                )
            }
            // UniqueFeelingsDestination and DayStreakType are registered on the "home" builder.
            UniqueFeelingsDestination.INSTANCE.addNavGraphScreen(
                this,
                { UniqueFeelingsScreen(navController) }
            )
            // DayStreakType.DAY_STREAK serves as the route, and DayStreakScreen gets a Hilt view
            // model.
            DayStreakType.DAY_STREAK.addNavGraphScreen(
                this,
                { DayStreakScreen(navController, hiltViewModel()) }
            )
            // This is the second registration of LorraNixScreen, this time directly on "home" and
            // through the Sections helper.
            LorraNixBottomSheetRoute.addNavGraphWithSections(
                this,
                { LorraNixScreen(navController, hiltViewModel()) }
            )
            // The delete check-in screen gets its own Hilt view model.
            DeleteCheckInRoute.addNavGraphWithSections(
                this,
                { DeleteCheckInScreen(navController, hiltViewModel()) }
            )
            // The delete mood screen uses the Sections helper.
            DeleteMoodRoute.addNavGraphWithSections(
                this,
                { DeleteMoodDestination(navController) }
            )
            // The tag editor uses the Screen helper.
            EditTagDestination.addNavGraphScreen(
                this,
                { EditTagScreen(navController) }
            )
            // The name EditHealthRoute appears both as the route receiver and as the composable
            // called in the content lambda. Kotlin resolves the call by its arguments.
            EditHealthRoute.addNavGraphScreen(
                this,
                { EditHealthRoute(navController, hiltViewModel()) }
            )
            // Voice recording uses a Hilt view model scoped to this entry.
            RecordVoiceDestination.addNavGraphScreen(
                this,
                { RecordVoiceScreen(navController, hiltViewModel()) }
            )
            // NorvoLixDestination is the route, and NorvoLixRoute is the content it shows.
            NorvoLixDestination.addNavGraphWithDefaults(
                this,
                content = { NorvoLixRoute(navController) }
            )
            // The second direct composable call; its route string comes from Routes.YOUR_TAGS.
            composable(Routes.YOUR_TAGS.route) { YourTagsScreen(navController) }
            // The content comes from the lowercase function regulateScreen.
            SuggestionsRoute.addNavGraphWithDefaults(
                this,
                content = { regulateScreen(navController) }
            )
            // GallaLiaNavGraph is used here as a single route that shows AiGallaLiaScreen, not as
            // a nested graph.
            GallaLiaNavGraph.addNavGraphScreen(
                this,
                { AiGallaLiaScreen(navController) }
            )
            // This route and the one above show different screens: GallaLiaScreen here,
            // AiGallaLiaScreen above.
            GallaLiaRoute.instance.addNavGraphScreen(
                this,
                { GallaLiaScreen(navController) }
            )
            // GallaLiaIntroScreen is an import alias for app.gallalia.intro.IntroRoute. The alias
            // keeps it apart from GallaLiaIntroRoute, imported from app.checkin, which is the
            // route registered here.
            GallaLiaIntroRoute.addNavGraphWithSections(
                this,
                { GallaLiaIntroScreen(navController) }
            )
            // The education screens (sheets): EducationNavGraph.kt.
            educationDestinations(navController)
            // This is the last route added to "home", after the education sheets from
            // educationDestinations.
            CyvaVelRoute.addNavGraphWithSections(
                this,
                { CyvaVelScreen(navController) }
            )
        }
        // BiometricAuthType is registered on navHost after "home" closes. Its parent is the root
        // graph, not "home", so it is not a child of "home" or any of its nested graphs.
        BiometricAuthType.BIOMETRIC.addNavGraphWithDefaults(
            navHost,
            content = { BiometricAuthScreen(navController) }
        )
    }
}
