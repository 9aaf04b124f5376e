/*
 * Parcelable user profile read with Gson, mapping snake_case keys onto camelCase fields and
 * carrying the access token and permission flags.
 */
package com.example.wonderlaaudit.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only four fields carry SerializedName; the rest, including the three permission booleans, use
 * their Kotlin names as keys.
 */
@Parcelize
data class User(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("access_token")
    var accessToken: String,
    var firstname: String,
    var lastname: String,
    var department: String,
    var park: String,
    @SerializedName("profile_picture")
    var profilePicture: String,
    @SerializedName("user_type")
    var userType: String,
    var role: String,
    var hasAuditAccess: Boolean,
    var canAddFinding: Boolean,
    var canEditFinding: Boolean
):Parcelable
