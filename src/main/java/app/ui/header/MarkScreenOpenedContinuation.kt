/*
 * Marks hasOpenedSettingsBefore in the saved settings without navigating; if settings are null,
 * nothing happens.
 */
package app.ui.header

import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel

suspend fun ReflectTermsViewModel.markScreenAsOpened() {
    val aiSettings = aiSettings ?: return
    aiSettingsStore.save(
        aiSettings.copy(hasOpenedSettingsBefore = true)
    )
}
