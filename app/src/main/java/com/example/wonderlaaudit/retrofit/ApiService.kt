/*
 * Declares the backend's HTTP calls for Retrofit, which builds the implementation in
 * NetworkModule. Each path is relative and resolves against the configured base URL. Every call
 * suspends and returns a Response that wraps a BaseResponse. An HTTP error code therefore comes
 * back as a Response to check, not as an exception, while a network failure still throws.
 */
package com.example.wonderlaaudit.retrofit

import com.example.wonderlaaudit.models.Audits
import com.example.wonderlaaudit.models.BaseResponse
import com.example.wonderlaaudit.models.CommonDropdown
import com.example.wonderlaaudit.models.Findings
import com.example.wonderlaaudit.models.GraphData
import com.example.wonderlaaudit.models.LoginRequest
import com.example.wonderlaaudit.models.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @POST("api/login")
    suspend fun login(@Body request: LoginRequest): Response<BaseResponse<User>>

    @POST("api/forgot-password")
    suspend fun sendResetLink(@Body body: Map<String, String>): Response<BaseResponse<Any>>

    @POST("api/reset-password")
    suspend fun resetPassword(@Body body: Map<String, String>): Response<BaseResponse<Any>>

    @GET("api/dashboard")
    suspend fun getDashboard(): Response<BaseResponse<GraphData>>

    /**
     * Retrofit skips only null query values, so an empty search is still sent as search= with no
     * text.
     */
    @GET("api/audits")
    suspend fun getAudits(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("search") search: String
    ): Response<BaseResponse<List<Audits>>>

    /**
     * This shares its path with addFinding: a GET with these five query parameters lists findings,
     * while the multipart POST creates one.
     */
    @GET("api/findings")
    suspend fun getFindings(
        @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("search") search: String,
        @Query("status") status: String, @Query("audit_no") auditNo: String
    ): Response<BaseResponse<List<Findings>>>

    @GET("api/findings/statuses")
    suspend fun getFindingsStatus(): Response<BaseResponse<List<String>>>

    @GET("api/findings/audit-numbers")
    suspend fun getFindingsAuditsNos(): Response<BaseResponse<List<CommonDropdown>>>

    @GET("api/departments")
    suspend fun getDepartments(): Response<BaseResponse<List<CommonDropdown>>>

    @GET("api/categories")
    suspend fun getCategories(): Response<BaseResponse<List<CommonDropdown>>>

    @GET("api/severities")
    suspend fun getSeverities(): Response<BaseResponse<List<CommonDropdown>>>

    /**
     * Each map key becomes a part name. JvmSuppressWildcards keeps the map's value type as plain
     * RequestBody so that Retrofit accepts it. The image parts carry their own names.
     */
    @Multipart
    @POST("api/findings")
    suspend fun addFinding(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>, @Part images: List<MultipartBody.Part>
    ): Response<BaseResponse<Findings>>

    /**
     * The id goes into the path, so id 5 posts to api/findings/5/fix. The remarks are sent as a
     * part named remarks.
     */
    @Multipart
    @POST("api/findings/{id}/fix")
    suspend fun submitFix(
        @Path("id") id: Int, @Part("remarks") remarks: RequestBody, @Part images: List<MultipartBody.Part>
    ): Response<BaseResponse<Findings>>

    @Multipart
    @POST("api/profile-picture")
    suspend fun updateProfilePicture(@Part image: MultipartBody.Part): Response<BaseResponse<User>>
}
