/*
 * Holds one dropdown option parsed by Gson; name reads either a name or an audit_number key, and
 * each field stays null when its key is missing.
 */
package com.example.wonderlaaudit.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonDropdown(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName(value = "name", alternate = ["audit_number"])
    var name: String? = null,
    @SerializedName("short_code")
    var shortCode: String? = null,
    @SerializedName("ride_type")
    var rideType : String?=null
) : Parcelable
