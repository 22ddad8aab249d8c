/*
 * Wraps four calls to one REST backend: requesting and verifying a one-time password, a search by
 * mobile number, and uploading CSV text for analysis. Every method builds an OkHttp request
 * against BASE_URL and sends it asynchronously on the shared client. It reports the outcome only
 * through the caller's lambda, whose first argument is the success flag. Failures while building a
 * request, transport failures and non-2xx or unparsable replies each become a fixed error text
 * instead of an exception. Search and analysis need the user ID and API key as headers.
 */
package com.elrelio.secure

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object NetworkClient {
    /**
     * One client is shared by all four calls, so they share its connection pool and its 30-second
     * connect and read limits.
     */
    val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * The system property is read once, when the object is first touched, so it must be set before
     * any call here to take effect.
     */
    private val BASE_URL = System.getProperty("sdr.api.url", "https://sdr-api.example/sdr")
    private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    /**
     * Sends an OTP to the mobile number; passes back the OTP if the server returns one.
     */
    fun sendOtp(mobileNo: String, callback: (Boolean, String?) -> Unit) {
        // Errors thrown while building the request are caught here and reported synchronously on
        // the caller's thread, while every later outcome arrives on OkHttp's thread.
        try {
            val url = "$BASE_URL/api/auth/send-otp"
            val json = JSONObject().put("mobile_no", mobileNo).toString()
            val requestBody = json.toRequestBody(JSON_MEDIA_TYPE)
            val request = Request.Builder().url(url).post(requestBody).build()

            // enqueue returns at once, and the callback runs later on an OkHttp worker thread, so
            // callers must switch threads themselves before touching UI state.
            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback(false, "कनेक्शन विफल: ${e.localizedMessage ?: "Network Error"}")
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // use closes the response on every path, including early returns and
                    // exceptions.
                    response.use { res ->
                        val resBody = try { res.body?.string() } catch (e: Exception) { null }
                        try {
                            if (res.isSuccessful && resBody != null) {
                                val jsonObj = JSONObject(resBody)
                                // A successful reply without an "otp" field still reports success,
                                // with a null second argument.
                                val otp = if (jsonObj.has("otp")) jsonObj.getString("otp") else null
                                callback(true, otp)
                            } else {
                                // optString yields an empty string when "error" is absent, so the
                                // status-code fallback applies only when the body is missing or is
                                // not JSON. For example, a 500 with plain-text body "oops" fails
                                // to parse and gives the fallback with 500.
                                val errMsg = try { resBody?.let { JSONObject(it).optString("error") } } catch (e: Exception) { null } ?: "सर्वर त्रुटि (${res.code})"
                                callback(false, errMsg)
                            }
                        } catch (e: Exception) {
                            // This is reached when a 2xx body is not valid JSON, or when "otp"
                            // holds a value getString cannot return.
                            callback(false, "डेटा प्रोसेसिंग त्रुटि")
                        }
                    }
                }
            })
        } catch (e: Exception) {
            callback(false, "सिस्टम त्रुटि: ${e.message}")
        }
    }

    /**
     * Verifies the OTP and passes back the API token.
     */
    fun verifyOtp(mobileNo: String, otp: String, callback: (Boolean, String?, String?) -> Unit) {
        try {
            val url = "$BASE_URL/api/auth/verify-otp"
            val json = JSONObject()
                .put("mobile_no", mobileNo)
                .put("otp", otp)
                .toString()
            
            val requestBody = json.toRequestBody(JSON_MEDIA_TYPE)
            val request = Request.Builder().url(url).post(requestBody).build()

            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback(false, null, "कनेक्शन विफल: ${e.localizedMessage}")
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    response.use { res ->
                        val resBody = try { res.body?.string() } catch (e: Exception) { null }
                        try {
                            if (res.isSuccessful && resBody != null) {
                                val jsonObj = JSONObject(resBody)
                                // A 2xx reply without "api_token" still reports success, but with
                                // an empty-string token.
                                val token = jsonObj.optString("api_token", "")
                                callback(true, token, null)
                            } else {
                                val errMsg = try { resBody?.let { JSONObject(it).optString("error") } } catch (e: Exception) { null } ?: "सत्यापन विफल (${res.code})"
                                callback(false, null, errMsg)
                            }
                        } catch (e: Exception) {
                            callback(false, null, "डेटा प्रोसेसिंग त्रुटि")
                        }
                    }
                }
            })
        } catch (e: Exception) {
            callback(false, null, "सिस्टम त्रुटि: ${e.message}")
        }
    }

    /**
     * SDR search for a mobile number, authenticated by the user's ID and API key.
     */
    fun searchSdr(mobileNo: String, userId: String, userToken: String, callback: (Boolean, JSONObject?, String?) -> Unit) {
        try {
            // The number is URL-encoded so characters such as "+" survive in the query string.
            val url = "$BASE_URL/api/search?mobile=${URLEncoder.encode(mobileNo, "UTF-8")}"
            val request = Request.Builder()
                .url(url)
                .get()
                .addHeader("X-User-ID", userId)
                .addHeader("X-API-Key", userToken)
                .build()

            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback(false, null, "नेटवर्क त्रुटि: ${e.message}")
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    response.use { res ->
                        val resBody = try { res.body?.string() } catch (e: Exception) { null }
                        try {
                            // Because use is inline, this return leaves onResponse itself, so the
                            // callback runs exactly once.
                            if (!res.isSuccessful || resBody == null) {
                                callback(false, null, "सर्वर त्रुटि (${res.code})")
                                return
                            }

                            val jsonObj = JSONObject(resBody)
                            // An HTTP 2xx alone is not success: the JSON "success" flag must be
                            // true, and a missing flag counts as false.
                            val success = jsonObj.optBoolean("success", false)
                            if (success) {
                                // optJSONObject gives null when "data" is absent or not an object,
                                // so success can arrive with null data.
                                val data = jsonObj.optJSONObject("data")
                                callback(true, data, null)
                            } else {
                                val message = jsonObj.optString("message", "रिकॉर्ड नहीं मिला")
                                callback(false, null, message)
                            }
                        } catch (e: Exception) {
                            callback(false, null, "डेटा त्रुटि")
                        }
                    }
                }
            })
        } catch (e: Exception) {
            callback(false, null, "अनुरोध त्रुटि")
        }
    }

    /**
     * CDR Analyzer Upload
     */
    fun analyzeCdr(csvContent: String, userId: String, userToken: String, callback: (Boolean, JSONObject?, String?) -> Unit) {
        try {
            val url = "$BASE_URL/api/cdr/analyze"
            
            // The CSV text is held in memory and sent as a multipart part named "file", always
            // with the same file name.
            val requestBody = okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart(
                    "file", 
                    "Sample_CDR.csv", 
                    csvContent.toRequestBody("text/csv".toMediaType())
                )
                .build()

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("X-User-ID", userId)
                .addHeader("X-API-Key", userToken)
                .build()

            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback(false, null, "नेटवर्क त्रुटि: ${e.message}")
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    response.use { res ->
                        val resBody = try { res.body?.string() } catch (e: Exception) { null }
                        try {
                            if (!res.isSuccessful || resBody == null) {
                                // Unlike searchSdr, this message omits the HTTP status code.
                                callback(false, null, "सर्वर त्रुटि")
                                return
                            }

                            val jsonObj = JSONObject(resBody)
                            val success = jsonObj.optBoolean("success", false)
                            if (success) {
                                val data = jsonObj.optJSONObject("data")
                                callback(true, data, null)
                            } else {
                                // Any reason the server puts in its reply is dropped, and one
                                // fixed message is reported instead.
                                callback(false, null, "विश्लेषण विफल")
                            }
                        } catch (e: Exception) {
                            callback(false, null, "डेटा त्रुटि")
                        }
                    }
                }
            })
        } catch (e: Exception) {
            callback(false, null, "अनुरोध त्रुटि")
        }
    }
}
