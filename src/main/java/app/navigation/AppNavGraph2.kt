package app.navigation

import Bg.ReflectFeedbackDestination
import Bg.ReflectFeedbackRoute
import Nf.BreatheAboutRoute
import Nf.BreatheAboutScreen
import account.AccountSettingsRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.accessibility.AccessibilityRoute
import app.accessibility.AccessibilityScreen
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
import app.deletedata.DeleteDataRoute
import app.deletedata.DeleteDataScreen
import app.deletemood.DeleteMoodDestination
import app.deletemood.DeleteMoodRoute
import app.demographic.DemographicIntroScreen
import app.demographic.DemographicNavRoute
import app.editimage.CheckInImageRoute
import app.editimage.EditImageScreen
import app.edittag.EditTagDestination
import app.edittag.EditTagScreen
import app.education.goals.CyvaVelRoute
import app.flow.ReflectWriteDestination
import app.flow.ReflectWriteScreen
import app.friends.FriendInviteRoute
import app.friends.signin.SignInRoute
import app.friends.signin.SignInScreen
import app.header.HeaderRoute
import app.ixmeren.IxmeRenRoute
import app.journey.map.JourneyMapRoute
import app.journey.ui.JourneyStepRoute
import app.journey.ui.JourneyStepViewDestination
import app.launch.LaunchRoute
import app.learn.Destination as LearnInstructionsScreen
import app.learn.InstructionsNavGraph
import app.lessonvideo.LessonVideoDestination
import app.lessonvideo.LessonVideoRoute
import app.lorranix.LorraNixBottomSheetRoute
import app.lorranix.LorraNixRoute
import app.lorranix.LorraNixScreen
import app.minotix.GallaLiaNavGraph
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
import app.reminder.ReminderScreen
import app.research.ResearchProjectRoute
import app.research.ResearchProjectScreen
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
import app.settings2.AiSettingsRoute
import app.settings2.SettingsReflectRoute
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
import category.Route as QuotesCategoryScreen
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
import obvavia.ObvaViaRoute
import obvavia.ObvaViaScreen
import org.lanmenia.telviren.screens.education.goals.CyvaVelScreen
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
import org.lanmenia.telviren.screens.settings.research.survey.SurveyScreen
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataScreen
import reminder.NotificationRoute
import survey.SurveyRoute
import surveynav.SurveyNavRoute
import ui.surveycompleted.SurveyCompletedScreen
import valralin.ValraLinRoute as ValraLinScreen

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed anywhere a NavHost builder
 * lambda is expected. invoke registers the whole tree in one pass, and every screen lambda below
 * captures this same navController.
 */
class AppNavGraph2(val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // LaunchRoute sits at the root, outside every nested graph, with all four transition
        // slots null. The splash screen opens "nux" or "home" from there and pops itself.
        LaunchRoute.addNavGraphWithDefaults(navHost, null, null, null, null) { SplashNavGraph(navController) }
        // Navigating to "nux" opens NuxStep1Route because it is the startDestination.
        navHost.nuxGraph(navController)
        // WelcomeRoutes.destination is a root-level destination.
        navHost.welcomeDestination(navController)
        // The onboarding graph is registered without graph-level transitions.
        navHost.onboardingGraph(navController)
        // navigate("home") resolves in two hops. "home" starts at "checkInHome", and that graph
        // starts at CheckInRoute.CHECK_IN_ROUTE, so the check-in tab is the first screen shown.
        navHost.navigation(startDestination = "checkInHome", route = "home") {
            navigation(startDestination = CheckInRoute.CHECK_IN_ROUTE.route, route = "checkInHome") {
                CheckInRoute.CHECK_IN_ROUTE.addNavGraphLegacy(this) { CheckInScreen(navController, this) }
                NewCheckInDestination.NewCheckIn.addNavGraphWithDefaults(this) { CreateCheckInScreen(navController) }
                IxmeRenRoute.addNavGraphLegacy(this) { IxmeRenDestination(navController) }
                CheckInSettingsRoute.CHECK_IN_SETTINGS.addNavGraphWithDefaults(this) { CheckInSettingsScreen(navController) }
                CheckInShareRoute.addNavGraphWithDefaults(this) { ShareCheckInScreen(navController) }
                LorraNixRoute.addNavGraphWithDefaults(this) { LorraNixScreen(navController, hiltViewModel()) }
            }
            // Navigating to "friends" opens FriendInviteRoute (the friends tab).
            navigation(startDestination = FriendInviteRoute.route, route = "friends") {
                FriendInviteRoute.addNavGraphLegacy(this) { FriendHomeScreen(navController) }
                SignInRoute.addNavGraphWithDefaults(this) { SignInScreen(navController) }
                AddNameRoute.addNavGraphWithDefaults(this) { AlsaVan(navController) }
                FriendCloseUpRoute.addNavGraphWithSections(this) { showFriendCloseUp(navController) }
                FriendAccountSettingsRoute.accountSettings.addNavGraphWithDefaults(this) { UserAccountSettingsScreen(navController) }
                EditProfilePictureAction.EDIT_PROFILE_PICTURE.addNavGraphWithDefaults(this) { EditProfilePictureRoute(navController) }
                MyFeelingRoute.addNavGraphWithSections(this) { MyFeelingBottomSheet(navController) }
                FriendShareDetailRoute.addNavGraphWithDefaults(this) { FriendShareDetailScreen(navController) }
            }
            // ToolsRoute is the start of the tools tab.
            navigation(startDestination = ToolsRoute.route, route = "tools") {
                // The toolbox, search, breathing, rethink and quote screens (ToolsNavGraph.kt).
                toolsDestinations(navController)
                RethinkDetailRoute.addNavGraphWithDefaults(this) { RethinkDetailScreen(navController, this) }
                ZendaRixRoute.BEST_SELFIE.addNavGraphWithDefaults(this) { ZendaRixFlowScreen(navController, this, hiltViewModel()) }
                GratefulEditRoute.INSTANCE.addNavGraphWithDefaults(this) { GratefulEditScreen(navController) }
                RateStrategyToolRoute.addNavGraphWithDefaults(this) { RateStrategyRoute(navController) }
                StrategyLandingRoute.addNavGraphWithDefaults(this) { VideoLandingRoute(navController) }
                LessonVideoRoute.addNavGraphWithDefaults(this) { LessonVideoDestination(navController, hiltViewModel()) }
                InstructionsNavGraph.addNavGraphWithDefaults(this) { LearnInstructionsScreen(navController) }
            }
            // Navigating to "analyze" opens AnalyzeRoute.
            navigation(startDestination = AnalyzeRoute.ANALYZE_ROUTE.route, route = "analyze") {
                AnalyzeRoute.ANALYZE_ROUTE.addNavGraphLegacy(this) { AnalyzeScreen(navController) }
                AnalyzeWellbeingDimensionRoute.addNavGraphWithDefaults(this) { WellbeingDimensionDetailScreen(navController) }
            }
            // Navigating to "reflect" opens ReflectWriteDestination.
            navigation(startDestination = ReflectWriteDestination.route, route = "reflect") {
                ReflectWriteDestination.addNavGraphWithDefaults(this) { ReflectWriteScreen(navController) }
                ReflectFeedbackRoute.addNavGraphWithSections(this) { ReflectFeedbackDestination(navController) }
                HeaderRoute.addNavGraphWithDefaults(this) { ReflectTermsScreen(navController, hiltViewModel()) }
            }
            // From here to the closing brace of "home", the receiver is the "home" builder again:
            // these destinations are direct children of "home".
            CheckInDetailDestination.addNavGraphWithDefaults(this) { CheckInDetailScreen(navController, this) }
            CheckInCommentDestination.addNavGraphScreen(this) { EditCommentScreen(navController, hiltViewModel()) }
            CheckInImageRoute.addNavGraphScreen(this) { EditImageScreen(navController) }
            CheckInDateTimeRoute.addNavGraphWithSections(this) { CheckInDateTimeScreen(navController) }
            EditTagDestination.addNavGraphScreen(this) { EditTagScreen(navController) }
            EditHealthRoute.addNavGraphScreen(this) { EditHealthRoute(navController, hiltViewModel()) }
            RecordVoiceDestination.addNavGraphScreen(this) { RecordVoiceScreen(navController, hiltViewModel()) }
            DeleteCheckInRoute.addNavGraphWithSections(this) { DeleteCheckInScreen(navController, hiltViewModel()) }
            DeleteMoodRoute.addNavGraphWithSections(this) { DeleteMoodDestination(navController) }
            LorraNixBottomSheetRoute.addNavGraphWithSections(this) { LorraNixScreen(navController, hiltViewModel()) }
            NorvoLixDestination.addNavGraphWithDefaults(this) { NorvoLixRoute(navController) }
            composable(Routes.YOUR_TAGS.route) { YourTagsScreen(navController) }
            SuggestionsRoute.addNavGraphWithDefaults(this) { regulateScreen(navController) }
            CheckInsListRoute.addNavGraphWithDefaults(this) { CheckInsScreen(navController) }
            JourneyVideoRoute.addNavGraphWithDefaults(this) { JourneyVideoDestination(navController) }
            composable(MapRoutes.Destination.route) { JourneyMapRoute(navController) }
            JourneyStepViewDestination.addNavGraphWithDefaults(this) { JourneyStepRoute(navController) }
            UniqueFeelingsDestination.INSTANCE.addNavGraphScreen(this) { UniqueFeelingsScreen(navController) }
            DayStreakType.DAY_STREAK.addNavGraphScreen(this) { DayStreakScreen(navController, hiltViewModel()) }
            GallaLiaNavGraph.addNavGraphScreen(this) { AiGallaLiaScreen(navController) }
            CyvaVelRoute.addNavGraphWithSections(this) { CyvaVelScreen(navController) }
            educationDestinations(navController)
            // This settings graph is nested inside "home". Navigating to "root_settings" opens
            // SettingsRootRoute first.
            navigation(startDestination = SettingsRootRoute.route, route = "root_settings") {
                // The settings screens: SettingsNavGraph.kt.
                settingsDestinations(navController)
                AccountSettingsRoute.addNavGraphWithDefaults(this) { AccountSettingsScreen(navController) }
                NotificationRoute.addNavGraphWithDefaults(this) { ReminderScreen(navController) }
                ObvaViaRoute.addNavGraphWithDefaults(this) { ObvaViaScreen(navController) }
                SecurityDataRoute.ROUTE.addNavGraphWithDefaults(this) { SecurityDataScreen(navController) }
                DeleteDataRoute.addNavGraphWithDefaults(this) { DeleteDataScreen(navController) }
                ResearchProjectRoute.RESEARCH_PROJECT.addNavGraphWithDefaults(this) { ResearchProjectScreen(navController, hiltViewModel()) }
                AccessibilityRoute.ACCESSIBILITY.addNavGraphWithDefaults(this) { AccessibilityScreen(navController) }
                SettingsReflectRoute.ROUTE.addNavGraphWithDefaults(this) { AiSettingsRoute(navController) }
                DeveloperRoute.addNavGraphWithDefaults(this) { DeveloperSettingsScreen(navController) }
                HelpRoute.addNavGraphWithDefaults(this) { FaqScreen(navController) }
                DemographicNavRoute.instance.addNavGraphWithDefaults(this) { DemographicIntroScreen(navController) }
                SurveyRoute.addNavGraphWithDefaults(this) { SurveyScreen(navController) }
                SurveyNavRoute.completed.addNavGraphWithDefaults(this) { SurveyCompletedScreen(navController, hiltViewModel()) }
            }
        }
    }
}
