/*
 * Passes log-in and password-reset calls to ApiService and returns each Retrofit Response
 * unchanged.
 */
package com.example.wonderlaaudit.repository

import com.example.wonderlaaudit.models.LoginRequest
import com.example.wonderlaaudit.retrofit.ApiService
import javax.inject.Inject

class AuthRepository @Inject constructor(private val apiService: ApiService) {
    suspend fun login(request: LoginRequest) = apiService.login(request)

    suspend fun sendResetLink(email: String) = apiService.sendResetLink(mapOf("email" to email))

    /**
     * Gson turns the map into a JSON body with the keys token, password and password_confirmation.
     */
    suspend fun resetPassword(token: String, password: String, confirmPassword: String) =
        apiService.resetPassword(mapOf("token" to token, "password" to password, "password_confirmation" to confirmPassword))
}
