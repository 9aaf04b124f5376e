package com.example.wonderlaaudit.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A finding logged against an audit; Gson maps the snake_case JSON keys. Image URLs are null when
 * the finding has no such image.
 */
@Parcelize
data class Findings(
    var id: Int,
    @SerializedName("finding_number")
    var findingNumber: String,
    var status: String,
    var description: String,
    @SerializedName("ride_name")
    var rideName: String,
    @SerializedName("created_date")
    var createdDate: String,
    var park: String? = null,
    var department: String? = null,
    var category: String? = null,
    var severity: String? = null,
    var repeated: String? = null,
    @SerializedName("audit_no")
    var auditNo: String? = null,
    var remarks: String? = null,
    @SerializedName("issue_file1_url")
    var issueFile1Url: String? = null,
    @SerializedName("issue_file2_url")
    var issueFile2Url: String? = null,
    @SerializedName("fix1_url")
    var fix1Url: String? = null,
    @SerializedName("fix2_url")
    var fix2Url: String? = null,
    @SerializedName("recommendation_img_url")
    var recommendationImgUrl: String? = null,
) : Parcelable
