/*
 * Runs a two-step OTP login screen. The first click checks for a 10-digit mobile number, asks
 * NetworkClient to send an OTP, and on success swaps the mobile card for the verify card. The
 * second click checks for a 6-digit code and verifies it against the stored number. Network
 * callbacks switch to the UI thread and are ignored once the activity is finishing. After a
 * successful verification the screen fires a background log call, starts MainActivity with the
 * number and token, and closes itself.
 */
package com.elrelio.secure

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elrelio.secure.databinding.ActivityLoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Set only after step 1's input passes the checks, then read by verification and the log call,
     * so both use the number from the latest send rather than the field's current text.
     */
    var userMobile: String = "" // Store submitted mobile number

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = ActivityLoginBinding.inflate(layoutInflater)
            setContentView(binding.root)
        } catch (e: Exception) {
            Log.e("SDR_ERROR", "Inflation error: ${e.message}")
            // No click listener gets attached after a failed inflation, because each one reads
            // binding.
            return
        }

        // 1. Step 1: Send OTP
        binding.btnSendOtp.setOnClickListener {
            val mobile = binding.etMobileNo.text.toString().trim()

            // trim removes only outer spaces, so "98765 43210" has length 11 and is rejected,
            // while "9876543210" passes.
            if (mobile.length != 10 || !mobile.all { it.isDigit() }) {
                showToast("कृपया सटीक 10 अंकों का मोबाइल नंबर दर्ज करें।")
                return@setOnClickListener
            }

            userMobile = mobile

            // Disable send button while the request is running
            binding.btnSendOtp.isEnabled = false
            binding.btnSendOtp.text = "OTP भेजा जा रहा है..."

            // Request an OTP for the mobile number
            NetworkClient.sendOtp(mobile) { success, debugOtp ->
                runOnUiThread {
                    if (isFinishing) return@runOnUiThread
                    binding.btnSendOtp.isEnabled = true
                    binding.btnSendOtp.text = "OTP कोड प्राप्त करें"

                    if (success) {
                        showToast("OTP सफलतापूर्वक भेजा गया!")
                        
                        // Pre-fill the OTP field when a 6-digit debug OTP is returned
                        if (debugOtp != null && debugOtp.length == 6 && debugOtp.all { it.isDigit() }) {
                            binding.etOtpCode.setText(debugOtp)
                        }

                        // Alternate cards
                        binding.layoutMobileStep.visibility = View.GONE
                        binding.layoutVerifyStep.visibility = View.VISIBLE
                    } else {
                        showToast(debugOtp ?: "OTP भेजने में त्रुटि हुई")
                    }
                }
            }
        }

        // 2. Step 2: Verify OTP
        binding.btnVerifyOtp.setOnClickListener {
            val otp = binding.etOtpCode.text.toString().trim()

            if (otp.length != 6 || !otp.all { it.isDigit() }) {
                showToast("कृपया सटीक 6-अंकीय OTP कोड दर्ज करें।")
                return@setOnClickListener
            }

            binding.btnVerifyOtp.isEnabled = false
            binding.btnVerifyOtp.text = "सत्यापित किया जा रहा है..."

            // Send mobile and OTP values for verification
            NetworkClient.verifyOtp(userMobile, otp) { success, apiToken, errorMsg ->
                runOnUiThread {
                    if (isFinishing) return@runOnUiThread
                    binding.btnVerifyOtp.isEnabled = true
                    binding.btnVerifyOtp.text = "लॉगिन करें"

                    // A success flag without a token falls through to the error branch.
                    if (success && apiToken != null) {
                        showToast("लॉगिन सफल!")
                        
                        // Log the login action in the background
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                RetrofitClient.logInstance.logAction(
                                    LogRequest(userMobile, "LOGIN", "User logged in via OTP")
                                )
                            } catch (e: Exception) {
                                // silent fail logging
                            }
                        }

                        // Launch MainActivity after passing parameters down
                        val intent = Intent(this@LoginActivity, MainActivity::class.java)
                        intent.putExtra("MOBILE_NO", userMobile)
                        intent.putExtra("API_TOKEN", apiToken)
                        startActivity(intent)
                        // Finishing removes the login screen from the back stack.
                        finish()
                    } else {
                        showToast(errorMsg ?: "सत्यापन विफल रहा")
                    }
                }
            }
        }

        // 3. Back Button for Step 2
        binding.btnBackToMobile.setOnClickListener {
            // This does not clear userMobile or the OTP field; the next send overwrites
            // userMobile.
            binding.layoutVerifyStep.visibility = View.GONE
            binding.layoutMobileStep.visibility = View.VISIBLE
        }
    }

    private fun showToast(message: String) {
        // Callbacks can reach this after finish(), so no toast is shown then.
        if (!isFinishing) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }
}
