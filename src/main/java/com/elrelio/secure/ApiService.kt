/*
 * Declares a Retrofit service whose suspend methods map to HTTP endpoints. Each returns a Response
 * wrapper, so callers check the status and body themselves instead of getting an exception for
 * non-2xx replies. Dashboard getters take a numeric file id in the path, upload calls send one
 * multipart file, and the two analysis calls send a base file id along with further multipart dump
 * files.
 */
package com.elrelio.secure

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {
    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
     * fileId fills the {file_id} segment.
     */
    @GET("cdr/api/v1/dashboard/{file_id}")
    suspend fun getCdrDashboard(@Path("file_id") fileId: Int): Response<CdrDashboardResponse>

    @GET("cdr/api/v1/link_analysis/{file_id}")
    suspend fun getCdrLinkAnalysis(@Path("file_id") fileId: Int): Response<LinkAnalysisResponse>

    @GET("ipdr/api/v1/dashboard/{file_id}")
    suspend fun getIpdrDashboard(@Path("file_id") fileId: Int): Response<IpdrDashboardResponse>

    @GET("fin/api/v1/dashboard/{file_id}")
    suspend fun getFinanceDashboard(@Path("file_id") fileId: Int): Response<FinanceDashboardResponse>

    // Reporting endpoints
    @Multipart
    @POST("cdr/api/v1/dump_analysis")
    suspend fun runDumpAnalysis(
        @Part("base_file_id") baseFileId: RequestBody,
        @Part dumpFiles: List<MultipartBody.Part>
    ): Response<DumpAnalysisResponse>

    /**
     * Works like runDumpAnalysis but adds a threshold part. base_file_id and threshold are
     * RequestBody parts, so callers must wrap plain values themselves, and each dumpFiles entry
     * goes out as its own part in list order.
     */
    @Multipart
    @POST("cdr/api/v1/shadow_tracker")
    suspend fun runShadowTracker(
        @Part("base_file_id") baseFileId: RequestBody,
        @Part("threshold") threshold: RequestBody,
        @Part dumpFiles: List<MultipartBody.Part>
    ): Response<ShadowTrackerResponse>

    /**
     * The request object is serialized as the body by the converter the Retrofit instance is built
     * with, and the reply is mapped to HtmlResponse.
     */
    @POST("cdr/api/v1/legal_report/{file_id}")
    suspend fun generateLegalReport(
        @Path("file_id") fileId: Int,
        @Body request: LegalReportRequest
    ): Response<HtmlResponse>

    /**
     * type fills the {type} path segment, so one method serves every requisition kind the server
     * accepts under this path.
     */
    @POST("cdr/api/v1/requisition/{type}/{file_id}")
    suspend fun generateRequisition(
        @Path("type") type: String,
        @Path("file_id") fileId: Int,
        @Body request: RequisitionRequest
    ): Response<HtmlResponse>

    @POST("cdr/api/v1/common_finder")
    suspend fun getCommonNumbers(
        @Body request: CommonFinderRequest
    ): Response<CommonNumberResponse>

    /**
     * Only this upload sends the X-Mobile-No header; the IPDR and finance uploads below send just
     * the file part.
     */
    @Multipart
    @POST("cdr/api/v1/upload")
    suspend fun uploadCdrFile(
        @Header("X-Mobile-No") mobileNo: String,
        @Part file: MultipartBody.Part
    ): Response<UploadResponse>

    @Multipart
    @POST("ipdr/api/v1/upload")
    suspend fun uploadIpdrFile(
        @Part file: MultipartBody.Part
    ): Response<UploadResponse>

    @Multipart
    @POST("fin/api/v1/upload")
    suspend fun uploadFinanceFile(
        @Part file: MultipartBody.Part
    ): Response<UploadResponse>
}
