/*
 * Navigates to a feedback route built from checkInId, for example reflect/feedback/42.
 */
package app.flow

import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

fun ReflectWriteViewModel.openFeedback() {
    this@openFeedback.navigateTo("reflect/feedback/$checkInId", false)
}
