/*
 * Holds the state of a remote operation: Loading is a singleton, Success requires non-null data,
 * and Error carries an optional message and data.
 */
package app.remote2

sealed class Resource<out T>(open val data: T? = null, open val message: String? = null) {
    object Loading : Resource<Nothing>() {
            val LOADING get() = Loading
    }

    data class Success<T : Any>(override val data: T) : Resource<T>(data = data)
    data class Error<T>(override val message: String? = null, override val data: T? = null) :
        Resource<T>(message = message, data = data)
}
