package app.flow

import app.mentalhealth.MentalHealthRoute
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

fun ReflectWriteViewModel.close() {
    // Pushes the mental health screen on top of the current one instead of replacing it.
    this@close.navigate(route = MentalHealthRoute.MENTAL_HEALTH.route, replacement = false)
}
