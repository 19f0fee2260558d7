/* Stand-in for the Amplituda waveform library (not served): the error callback. */
package linc.com.amplituda.callback

import linc.com.amplituda.exceptions.AmplitudaException

fun interface AmplitudaErrorListener {
    fun onError(exception: AmplitudaException)
}
