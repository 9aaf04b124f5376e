/*
 * Parcelable finding record; isFocused is nullable and defaults to false when omitted.
 */
package com.example.wonderlaaudit.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FindingsText(
    var id: Int,
    var title: String,
    var description: String,
    var image: String,
    var isFocused: Boolean? = false
):Parcelable
