/*
 * Runs a Retrofit call and turns it into an ApiResult. Success carries the body, an HTTP error
 * carries the code and message parsed from the JSON error body, and any thrown failure becomes a
 * generic error.
 */
package app.util

import com.google.gson.Gson
import app.network.interceptors.ApiResult
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T: Any> responseHandler(
    call: suspend () -> Response<T>
): ApiResult<T> {
    return try {
        val response = call()
        if (response.isSuccessful) {
            ApiResult.Success(response.body())
        } else {
            val errorBody = Gson().fromJson(
                response.errorBody()?.string(), ApiError::class.java
            ) as ApiError
            ApiResult.Error(errorBody.code, errorBody.message)
        }

    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still stops the caller instead of becoming an
        // error result.
        throw e
    } catch (e: Throwable) {
        // Any other exception, including a failed error-body parse or cast, returns this generic error
        // instead of propagating.
        ApiResult.Error(SearchToolMode.GENERAL_ERROR, "Something went wrong, try again later.")
    }
}
