/*
 * Passes each dashboard, audit, finding, dropdown and upload call to ApiService unchanged and
 * returns its Response as is. Nothing here caches, maps or handles errors, so callers must check
 * success and the body themselves.
 */
package com.example.wonderlaaudit.repository

import com.example.wonderlaaudit.retrofit.ApiService
import okhttp3.MultipartBody
import okhttp3.RequestBody
import javax.inject.Inject

class DashBoardRepository @Inject constructor(private val apiService: ApiService) {
    suspend fun getDashboard() = apiService.getDashboard()

    suspend fun getAudits(offset: Int, limit: Int, search: String) = apiService.getAudits(offset, limit, search)

    /**
     * The arguments map one to one, in this order, onto the offset, limit, search, status and
     * audit_no query parameters.
     */
    suspend fun getFindings(offset: Int, limit: Int, search: String, status: String, auditNo: String) =
        apiService.getFindings(offset, limit, search, status, auditNo)

    suspend fun getFindingsStatus() = apiService.getFindingsStatus()

    suspend fun getFindingsAuditsNos() = apiService.getFindingsAuditsNos()

    suspend fun getDepartments() = apiService.getDepartments()

    suspend fun getCategories() = apiService.getCategories()

    suspend fun getSeverities() = apiService.getSeverities()

    /**
     * The fields and image parts go through exactly as the caller built them.
     */
    suspend fun addFinding(fields: Map<String, RequestBody>, images: List<MultipartBody.Part>) =
        apiService.addFinding(fields, images)

    suspend fun submitFix(id: Int, remarks: RequestBody, images: List<MultipartBody.Part>) =
        apiService.submitFix(id, remarks, images)

    suspend fun updateProfilePicture(image: MultipartBody.Part) = apiService.updateProfilePicture(image)
}
