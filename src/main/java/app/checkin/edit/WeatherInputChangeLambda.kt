package app.checkin.edit

import M0.q0_2
import M0.t0_2

class WeatherInputChangeLambda(
    private val textState: t0_2<M1.F_2>,
    private val tempState: q0_2
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val tfv = o as M1.F_2
        val annotated = tfv.a
        // Text over five characters is dropped. Empty text updates only textState. Other text
        // updates both states only when pc.n_2.u gives non-null, and tempState receives its
        // toInt().
        if (annotated.a.length <= 5) {
            val wholeOldText = annotated.a
            if (wholeOldText.length == 0) {
                textState.value = tfv
            } else {
                pc.n_2.u(wholeOldText)?.let {
                    textState.value = tfv
                    val temperature = pc.n_2.u(wholeOldText)?.toInt() ?: 0
                    InputSheetHeight
                    tempState.k(temperature)
                }
            }
        }
        return Unit
    }
}
