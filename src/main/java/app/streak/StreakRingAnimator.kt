/*
 * animate calls f on the ring state and then c on the ring layer, in that order, within one
 * suspend call.
 */
package app.streak

import e1.c_2
import k0.d_2
import k0.q_2

internal class StreakRingAnimator(
    private val ringState: d_2<c_2, q_2>,
    private val ringLayer: s1.d_2,
) {
    suspend fun animate() {
        ringState.f()
        ringLayer.c()
    }
}
