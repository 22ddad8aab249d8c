package com.elrelio.secure

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Retrofit rejects a base URL without a trailing slash, and endpoint paths resolve under it.
     */
    private val BASE_URL = System.getProperty("service.api.url", "https://service.example/mo/")
    private val LOG_BASE_URL = System.getProperty("service.log.url", "https://service.example/rep/")

    /**
     * Built on first access. Kotlin's default lazy is synchronized, so every caller shares one
     * instance.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(NetworkClient.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Uses the same OkHttp client as instance; only the base URL and interface differ.
     */
    val logInstance: LogApiService by lazy {
        Retrofit.Builder()
            .baseUrl(LOG_BASE_URL)
            .client(NetworkClient.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LogApiService::class.java)
    }

    // Callers use both forms; the functions reach the same two lazy clients.
    @JvmName("apiInstance") fun getInstance() = instance
    @JvmName("logApiInstance") fun getLogInstance() = logInstance
}
