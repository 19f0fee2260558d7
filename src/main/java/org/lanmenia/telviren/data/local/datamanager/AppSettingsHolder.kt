/*
 * Shares a Json that skips unknown keys, and builds a new default AppSettings on every read.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.json.Json

object AppSettingsHolder {
    val json: Json = Json { ignoreUnknownKeys = true }

    val DEFAULT_SETTINGS: AppSettings
        get() = AppSettings()
}
