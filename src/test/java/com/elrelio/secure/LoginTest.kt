/*
 * Drives LoginActivity through its two steps by typing into the bound views and clicking, with
 * StandInServer started before the activity is built. Network replies arrive asynchronously, so
 * each step after a send or verify waits with waitUntil before asserting.
 */
package com.elrelio.secure

import android.view.View
import android.view.ViewGroup
import com.elrelio.secure.databinding.ActivityLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import com.elrelio.secure.StandIn.waitUntil

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The init block runs before the login property initialiser, so StandInServer is started when
     * setup() creates the activity.
     */
    init { StandInServer.start() }
    private val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    /**
     * Binds to the activity's existing content view instead of inflating a new layout, so the test
     * and the activity share the same views.
     */
    private val b = ActivityLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    private fun sendOtp(mobile: String) {
        b.etMobileNo.setText(mobile)
        b.btnSendOtp.performClick()
    }

    @Test
    fun sendOtpChecksTheNumberThenFillsTheCode() {
        // A five-digit number is refused locally with a toast, and the mobile step stays shown.
        sendOtp("98765")
        assertEquals("कृपया सटीक 10 अंकों का मोबाइल नंबर दर्ज करें।", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, b.layoutMobileStep.visibility)

        sendOtp("9876543210")
        waitUntil { b.layoutVerifyStep.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.layoutMobileStep.visibility)
        // After a successful send, the code field is filled with the six-digit code.
        assertTrue(b.etOtpCode.text.toString().matches(Regex("\\d{6}")))
    }

    @Test
    fun verifyOpensMainWithTokenAndLogsLogin() {
        sendOtp("9811111111")
        waitUntil { b.etOtpCode.text!!.length == 6 }
        b.btnVerifyOtp.performClick()
        waitUntil { login.isFinishing }
        val main = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("9811111111", main.getStringExtra("MOBILE_NO"))
        // The token passed on is 32 characters long.
        assertEquals(32, main.getStringExtra("API_TOKEN")!!.length)
        waitUntil { StandInServer.logs.any { it.mobile_no == "9811111111" && it.action == "LOGIN" } }
    }

    @Test
    fun wrongOtpShowsTheServerErrorAndBackReturns() {
        sendOtp("9822222222")
        waitUntil { b.etOtpCode.text!!.length == 6 }
        val right = b.etOtpCode.text.toString()
        b.etOtpCode.setText("12")
        b.btnVerifyOtp.performClick()
        // A two-digit code is refused before any request is sent.
        assertEquals("कृपया सटीक 6-अंकीय OTP कोड दर्ज करें।", ShadowToast.getTextOfLatestToast())

        // Picks a six-digit code that must differ from the correct one.
        b.etOtpCode.setText(if (right == "000000") "111111" else "000000")
        b.btnVerifyOtp.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "गलत OTP" }
        assertNull(shadowOf(login).nextStartedActivity)

        b.btnBackToMobile.performClick()
        assertEquals(View.VISIBLE, b.layoutMobileStep.visibility)
        assertEquals(View.GONE, b.layoutVerifyStep.visibility)
    }
}
