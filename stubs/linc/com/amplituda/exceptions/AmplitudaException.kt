/* Stand-in for the Amplituda waveform library (not served): its error. */
package linc.com.amplituda.exceptions

open class AmplitudaException(message: String, cause: Throwable? = null) : Exception(message, cause)
