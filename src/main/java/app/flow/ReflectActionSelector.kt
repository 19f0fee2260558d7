/*
 * Stores the chosen CheckInAction in the view model's state and requests nothing.
 */
package app.flow

import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

fun ReflectWriteViewModel.ReflectActionSelector(action: CheckInAction) {
    state.value = action
}
