package com.elrelio.secure

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer
import java.io.File

/** Test helpers around the stand-in server (stubs/StandInServer.kt). */
object StandIn {
    init { StandInServer.start() }

    /** Runs the main looper until [cond] holds: replies arrive there from network threads. */
    fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun token(mobile: String): String {
        var token: String? = null
        NetworkClient.sendOtp(mobile) { _, otp -> NetworkClient.verifyOtp(mobile, otp!!) { _, t, _ -> token = t } }
        waitUntil { token != null }
        return token!!
    }

    fun main(mobile: String = "9000000009"): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("MOBILE_NO", mobile).putExtra("API_TOKEN", token(mobile))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun uri(name: String): Uri = Uri.fromFile(File("stubs/$name").absoluteFile)

    /** Clicks [button], then answers the file picker it opens with [files]. */
    fun pick(activity: Activity, button: View, vararg files: Uri) {
        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val result = Intent()
        if (files.size == 1) result.data = files[0]
        else result.clipData = ClipData.newRawUri("", files[0]).apply { files.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
    }

    /** FileProvider caches its roots statically, while each test has folders of its own. */
    fun resetFileProvider() = FileProvider::class.java.getDeclaredField("sCache")
        .run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }

    /** Every EditText under [v]. */
    fun edits(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every text shown under [v], joined by newlines. */
    fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString("\n") { texts(v.getChildAt(it)) }
        else -> ""
    }
}
