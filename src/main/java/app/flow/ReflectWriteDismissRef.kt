/*
 * Dismisses the reflect-write screen by popping the view model's back stack.
 */
package app.flow

import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

fun ReflectWriteViewModel.dismiss() {
    this@dismiss.popBackStack()
}
