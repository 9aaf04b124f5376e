/*
 * Gson target for status counts whose JSON keys contain spaces and capitals, such as "In
 * Progress"; each count is nullable and defaults to null.
 */
package com.example.wonderlaaudit.models

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName must match its JSON key exactly, so a key spelled differently leaves that
 * count null.
 */
data class GraphData(
    @SerializedName("Pending for Approval") val pendingForApproval: Int? = null,
    @SerializedName("Closed") val closed: Int? = null,
    @SerializedName("Completed") val completed: Int? = null,
    @SerializedName("findingsCount") val findingsCount: Int? = null,
    @SerializedName("In Progress") val inProgress: Int? = null,
    @SerializedName("Not started") val notStarted: Int? = null,
    @SerializedName("Pending") val pending: Int? = null
)
