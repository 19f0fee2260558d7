/*
 * Adds one to the saved rejectEnableCount and then pops the back stack; if settings are null, it
 * does neither.
 */
package app.ui.header

import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel

suspend fun ReflectTermsViewModel.onDoNotEnableFeature() {
    val aiSettings = aiSettings ?: return
    aiSettingsStore.save(
        aiSettings.copy(rejectEnableCount = aiSettings.rejectEnableCount + 1)
    )
    this.popBackStack()
}
