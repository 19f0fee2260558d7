/*
 * Navigates from the reflect-write screen to the mental health route, passing false to navigateTo.
 */
package app.flow

import app.mentalhealth.MentalHealthRoute
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

fun ReflectWriteViewModel.close() {
    this@close.navigateTo(MentalHealthRoute.MENTAL_HEALTH.route, false)
}
