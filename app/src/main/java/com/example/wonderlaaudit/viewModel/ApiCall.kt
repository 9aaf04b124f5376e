package com.example.wonderlaaudit.viewModel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wonderlaaudit.models.BaseResponse
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Runs one backend call with the loading flag raised. A "success" answer goes to onSuccess; a
 * refusal goes to onError with the backend's message, a failed call to onException.
 */
internal fun <T> ViewModel.apiCall(
    isLoading: MutableState<Boolean>,
    request: suspend () -> Response<BaseResponse<T>>,
    onSuccess: (BaseResponse<T>) -> Unit,
    onError: (String) -> Unit,
    onException: (String) -> Unit = onError
) = viewModelScope.launch {
    isLoading.value = true
    try {
        val response = request()
        val body = response.body()
        if (body != null && body.status == "success") onSuccess(body)
        else onError(body?.message ?: refusal(response))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onException(e.message ?: e.toString())
    } finally {
        isLoading.value = false
    }
}

/** The message of a refused call (such as a 401), which comes in the error body. */
private fun refusal(response: Response<*>): String =
    runCatching { Gson().fromJson(response.errorBody()!!.charStream(), BaseResponse::class.java).message }.getOrNull()
        ?: "Request failed (${response.code()})"
