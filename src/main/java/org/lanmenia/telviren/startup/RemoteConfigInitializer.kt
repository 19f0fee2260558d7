/*
 * Runs at app startup through androidx.startup and resolves the RemoteConfigSource from the Hilt
 * graph via an entry point. It switches that source's data collection off before asking it to
 * fetch remote flags, and it depends on no other initializer.
 */
package org.lanmenia.telviren.startup

import dagger.hilt.EntryPoints
import android.content.Context
import androidx.startup.Initializer
import app.remote2.RemoteConfigSource

/**
 * Startup initializer that turns off remote config data collection and fetches the remote flags.
 */
class RemoteConfigInitializer : Initializer<Unit> {

	interface RemoteConfigAccessor { fun getRemoteConfig(): RemoteConfigSource }

	override fun create(context: Context) {
		val app = context.applicationContext ?: error("Missing Application Context")
		val remoteConfig = EntryPoints.get(app, RemoteConfigAccessor::class.java).getRemoteConfig()
		remoteConfig.setDataCollection(false)
		remoteConfig.fetchRemoteFlags()
	}

	override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
