/*
 * Exposes the log-in and password-reset calls to the screens, each run through apiCall with one
 * shared loading flag. Screens read that flag as read-only State through isLoading() and get
 * results only through the callbacks they pass. Refused calls and thrown failures both reach the
 * same error callback, because apiCall's onException defaults to onError.
 */
package com.example.wonderlaaudit.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.example.wonderlaaudit.models.BaseResponse
import com.example.wonderlaaudit.models.LoginRequest
import com.example.wonderlaaudit.models.User
import com.example.wonderlaaudit.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AuthViewModel @Inject constructor(private val authRepository: AuthRepository) : ViewModel() {
    private val _isLoading = mutableStateOf(false)

    fun isLoading(): State<Boolean> = _isLoading

    fun login(request: LoginRequest, onSuccess: (BaseResponse<User>) -> Unit, onError: (String) -> Unit) =
        apiCall(_isLoading, { authRepository.login(request) }, onSuccess, onError)

    fun sendResetLink(email: String, onSuccess: (BaseResponse<Any>) -> Unit, onFailure: (String) -> Unit) =
        apiCall(_isLoading, { authRepository.sendResetLink(email) }, onSuccess, onFailure)

    fun resetPassword(
        token: String, password: String, confirmPassword: String,
        onSuccess: (BaseResponse<Any>) -> Unit, onError: (String) -> Unit
    ) = apiCall(_isLoading, { authRepository.resetPassword(token, password, confirmPassword) }, onSuccess, onError)
}
