/*
 * Runs app-wide setup once the application starts, after the injected base class's own onCreate.
 * It turns on crash reporting, registers one notification channel for each NotificationChannels
 * entry, configures remote config with a minimum fetch interval and local XML defaults, starts a
 * fetch-and-activate, and then initialises emoji support from the bundled font.
 */
package org.lanmenia.telviren

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.broadcast.NotificationChannels
import app.di2.InjectedApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

class App : InjectedApplication() {
    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        createNotificationChannels()
        setupFirebase()
        EmojiCompat.init(BundledEmojiCompatConfig(applicationContext))
    }

    private fun createNotificationChannels() {
        // The platform allows re-creating a channel with an existing id and only updates its name
        // and description, so running this loop on every launch does not duplicate channels.
        for (channel in NotificationChannels.entries) {
            val notificationChannel =
                NotificationChannel(channel.id, channel.title, channel.importance)
            notificationChannel.description = channel.description
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun setupFirebase() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = BuildConfig.REMOTE_CONFIG_MIN_FETCH_SECONDS
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // None of these async calls is awaited, so the XML defaults are served until the fetched
        // values finish activating in the background.
        remoteConfig.fetchAndActivate()
    }
}
