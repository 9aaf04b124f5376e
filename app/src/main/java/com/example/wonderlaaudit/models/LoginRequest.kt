/*
 * Login request body; deviceName is serialized under the JSON key device_name.
 */
package com.example.wonderlaaudit.models

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    var email: String,
    var password: String,
    @SerializedName("device_name")
    var deviceName: String
)
