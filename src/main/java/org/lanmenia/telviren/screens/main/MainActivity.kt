/*
 * Hosts the app's Compose UI and ties its lifecycle to app updates and audio playback. onCreate
 * installs the splash screen, then builds a bottom-sheet navigator with a nav controller over it.
 * It collects the main view model's dialog, message, flag and haptics state to wrap the scaffold,
 * and finally draws edge to edge with the system bars hidden on API 30 and up. onResume starts an
 * update check, onStop calls analytics, and onDestroy unregisters the update controller's listener
 * and stops the audio service.
 */
@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package org.lanmenia.telviren.screens.main

import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowInsets
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import app.navigation.rememberBottomSheetNavigator
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import app.main.BaseInjectActivity
import app.theme.AppTheme
import dialog.AppDialog
import org.lanmenia.telviren.util.audio.AudioMediaService
import app.share.collectAsStateWithLifecycle as collectAsStateLifecycleAware
import app.share.findActivity
import util.LocalAppFlag
import app.util.LocalHapticFeedbackEnabled
import app.util.UpdateController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class MainActivity : BaseInjectActivity () {

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Created on first access only; the factory keeps one shared instance, so concurrent first
     * calls reuse it.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * Built over appUpdateManager, so the first call to getMediaService creates both objects.
     */
    private val mediaServiceLazy: UpdateController by lazy {
        UpdateController(appUpdateManager)
    }
    fun getMediaService(): UpdateController {
        return mediaServiceLazy
    }

    companion object {
        const val INITIAL_STATE = 0
        const val UPDATE_REQUEST_CODE = 1
    }

    /**
     * Read in onStop, so it must be set before the activity first stops; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        // Has to run before super.onCreate for the splash screen to take over the launch window.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContent {
            // The cast assumes the context resolves to an AppCompatActivity;
            // addOnNewIntentListener below needs it.
            val activity = LocalContext.current.findActivity() as AppCompatActivity
            val bottomSheetNavigator = rememberBottomSheetNavigator()
            // The navigator given here is the same one ModalBottomSheetLayout gets below, so sheet
            // destinations and screens share one back stack.
            val navController = rememberNavController(bottomSheetNavigator)
            val dialogState = mainViewModel.dialogState.collectAsStateLifecycleAware()
            val isMessageVisible = mainViewModel.appState.isMessageVisible.collectAsStateLifecycleAware()
            val messageText = mainViewModel.appState.messageText.collectAsStateLifecycleAware()
            val appFlag = mainViewModel.appState.appFlag.collectAsStateLifecycleAware()
            val isHapticFeedbackEnabled = mainViewModel.uiState.isHapticFeedbackEnabled.collectAsStateLifecycleAware()

            // Keyed on both values, so a new text while visible shows another toast: visible with
            // "A" shows one, changing to "B" shows a second, and hiding shows none.
            LaunchedEffect(isMessageVisible.value, messageText.value) {
                if (isMessageVisible.value) {
                    Toast.makeText(this@MainActivity, messageText.value, Toast.LENGTH_SHORT).show()
                }
            }
            AppDialog(dialogState.value.isVisible, dialogState.value.data) {
                mainViewModel.dismissDialog()
            }
            // Deep links delivered to the running activity are forwarded to the nav controller
            DisposableEffect(navController) {
                val listener = Consumer<Intent> { navController.handleDeepLink(it) }
                activity.addOnNewIntentListener(listener)
                // Removing the listener when navController changes or leaves composition prevents
                // stacked listeners handling one intent twice.
                onDispose { activity.removeOnNewIntentListener(listener) }
            }
            // The sheets are composed by the sheet layout, outside the screens' AppTheme: they take the theme from here.
            AppTheme {
            CompositionLocalProvider(LocalAppFlag provides appFlag.value) {
            // The sheets' date wheels read the haptics setting, which MainScreen provides only to the screens.
            CompositionLocalProvider(LocalHapticFeedbackEnabled provides isHapticFeedbackEnabled.value) {
                ModalBottomSheetLayout(bottomSheetNavigator) {
                    // ScaffoldContentLambda returns a composable lambda, which is invoked at once
                    // inside the sheet layout.
                    ScaffoldContentLambda(navController, bottomSheetNavigator)()
                }
            }
            }
            }
        }

        // This is the framework action bar, and it is hidden only when one exists.
        if (actionBar != null) {
            actionBar!!.hide()
        }

        // Content is laid out behind the system bars from here on, so screens must apply the
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (Build.VERSION.SDK_INT >= 30) {
            // When insetsController is null, neither the transparent status bar nor the bar hiding
            // is applied.
            window.insetsController?.let {
                window.statusBarColor = Color.Transparent.toArgb()
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is called after super.onDestroy, so if the controller was never used it creates the
        // controller and update manager here.
        val updateController = getMediaService()
        // Only for an enabled controller whose updateType is 0 is installStateListener
        // unregistered from appUpdateManager.
        if (updateController.allowed && updateController.updateMode == 0) {
            val listener = updateController.listener
            updateController.updateManager.unregisterListener(listener)
        }
        // This runs on every destroy of this activity, whatever stopped it.
        stopService(Intent(this, AudioMediaService::class.java))
    }

    override fun onResume() {
        // Each resume launches a fresh check in lifecycleScope, which is cancelled once the
        // activity is destroyed.
        super.onResume()
        // Asks for the update info and, when an update is available, starts the flexible or
        // immediate flow (AppUpdateCheckCoroutine).
        lifecycleScope.launch { AppUpdateCheckCoroutine(this@MainActivity)(Unit) }
    }

    override fun onStop() {
        // The analytics call runs before super.onStop, while the activity is still in the started
        // state.
        analytics.client.fbUserId()
        super.onStop()
    }

}
