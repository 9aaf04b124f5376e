/*
 * Models one audit as Gson reads it: SerializedName maps keys such as audit_no and auditID to
 * properties, while location and ride match by name; Parcelize makes it Parcelable.
 */
package com.example.wonderlaaudit.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Audits(
    @SerializedName("audit_no")
    var auditNo: String,
    var location: String,
    var ride: String,
    @SerializedName("created_date")
    var createdDate: String,
    @SerializedName("total_no_findings")
    var totalNoFindings: String,
    @SerializedName("completed_no_findings")
    var completedNoFindings: String,
    @SerializedName("auditID")
    var auditId: String,
) : Parcelable
