/*
 * Serves both the integer draws and the Random instance from the current thread's generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** Random source backed by [ThreadLocalRandom]. */
class ThreadLocalRandomProvider : cb.a_2() {

    /**
     * The from bound is included and until is excluded, so from must be less than until or nextInt
     * throws IllegalArgumentException.
     */
    override fun c(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun d(): Random = ThreadLocalRandom.current()
}
