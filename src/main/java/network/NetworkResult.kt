package network

/**
 * The answer of a call to a web service: its data, or the error that kept it from coming.
 */
sealed class NetworkResult<out T> {
    class Success<T>(@JvmField val data: T?) : NetworkResult<T>()

    class Error(@JvmField val error: Throwable) : NetworkResult<Nothing>()
}
