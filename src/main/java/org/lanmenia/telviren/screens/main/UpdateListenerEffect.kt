/*
 * Serves as a DisposableEffect body. It registers a NavIntentConsumer, built on the nav
 * controller, as a new-intent listener on the activity, then returns a ListenerDisposable that
 * holds the activity and that same consumer.
 */
package org.lanmenia.telviren.screens.main

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import app.main.ListenerDisposable
import app.main.NavIntentConsumer

class UpdateListenerEffect(private val updateChecker: ComponentActivity,private val lifecycleObserverCallback : NavHostController) :
    (DisposableEffectScope) -> DisposableEffectResult{
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val consumer = NavIntentConsumer( lifecycleObserverCallback )
        updateChecker.addOnNewIntentListener (consumer )
        return ListenerDisposable(updateChecker, consumer )
    }
}
