/*
 * Saves the settings with isAIEnabled set to true, then pops back; returns early when settings are
 * null.
 */
package app.ui.header

import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel

suspend fun ReflectTermsViewModel.onEnableFeature() {
    val aiSettings = aiSettings ?: return
    aiSettingsStore.save(
        aiSettings.copy(isAIEnabled = true)
    )
    this.popBackStack()
}
