package app.checkin.edit

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class WeatherInputChangeLambda(
    private val textState: MutableState<TextFieldValue>,
    private val tempState: MutableIntState
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val tfv = o as TextFieldValue
        val annotated = tfv.annotatedString
        // Text over five characters is dropped. Empty text updates only textState. Other text
        // updates both states only when toIntOrNull gives non-null, and tempState receives its
        // toInt().
        if (annotated.text.length <= 5) {
            val wholeOldText = annotated.text
            if (wholeOldText.length == 0) {
                textState.value = tfv
            } else {
                wholeOldText.toIntOrNull()?.let {
                    textState.value = tfv
                    val temperature = wholeOldText.toIntOrNull()?.toInt() ?: 0
                    tempState.intValue = temperature
                }
            }
        }
        return Unit
    }
}
