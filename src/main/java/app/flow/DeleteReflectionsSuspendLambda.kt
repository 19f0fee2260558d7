/*
 * Deletes the check-in's stored reflections, empties the message list, then calls sendPrompt(null,
 * false) on the same model.
 */
package app.flow

import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

internal suspend fun deleteReflections(model: ReflectWriteViewModel) {
    model.reflectRepository.deleteReflectionsFor(model.checkInId)
    model.messages.update { emptyList() }
    model.sendPrompt(null, false)
}
