/*
 * Retrofit suspend call that POSTs a LogRequest to api/log; callers must check the untyped
 * Response themselves.
 */
package com.elrelio.secure

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApiService {
    @POST("api/log")
    suspend fun logAction(@Body request: LogRequest): Response<Any>
}
