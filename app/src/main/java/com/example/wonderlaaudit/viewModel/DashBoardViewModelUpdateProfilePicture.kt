package com.example.wonderlaaudit.viewModel

import android.util.Log
import com.example.wonderlaaudit.WonderlaApp
import com.example.wonderlaaudit.models.BaseResponse
import com.example.wonderlaaudit.models.User
import com.example.wonderlaaudit.utils.Constants
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.MultipartBody

suspend fun DashBoardViewModel.updateProfilePicture(
    imageProfile: MultipartBody.Part?,
    responseData: (BaseResponse<User>) -> Unit
) {
    try {
        // A null part skips the upload, so response is null and only the loading flag is cleared.
        val response = imageProfile?.let { dashBoardRepository.updateProfilePicture(it)}

        if (response != null && response.isSuccessful) {
            // Get existing user data from SharedPreference
            val userJson = WonderlaApp.sharedPreferenceManager.getStringData(Constants.USER_DATA)
            // Unparseable stored JSON becomes null rather than aborting the successful upload.
            val user = try {
                Gson().fromJson(userJson, User::class.java)
            } catch (e: Exception) {
                null
            }

            // Update user data with new image URL; an answer without one keeps the stored picture
            user?.let {
                it.profilePicture = response.body()?.data?.profilePicture ?: it.profilePicture
            }

            // Update back to shared Pref
            WonderlaApp.sharedPreferenceManager.saveStringData(Constants.USER_DATA, user?.let { Gson().toJson(it) }?:"")
            _isLoading.value = false
            // The callback runs only after the cache write.
            response.body()?.let { responseData(it) }
        } else {
            _isLoading.value = false
        }
    } catch (e: CancellationException) {
        Log.d("APIIDATAAA", "Job was cancelled: ${e.message}")
        _isLoading.value = false
        throw e
    } catch (e: IOException) {
        // The backend could not be reached: the stored picture stays
        _isLoading.value = false
    }
}
