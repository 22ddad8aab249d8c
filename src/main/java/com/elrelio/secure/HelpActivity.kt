/*
 * Shows a fixed Hindi help text and two buttons for the app's error log: one shares the log and
 * the other clears it. onCreate inflates the view binding, puts the help text on screen and wires
 * both buttons. shareLog copies the current ErrorLog contents into a new file in the cache
 * directory. It turns that file into a content URI through FileProvider and opens a share chooser
 * for it. Any exception along that path ends in an error toast instead of a crash.
 */
package com.elrelio.secure

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import com.elrelio.secure.databinding.ActivityHelpBinding
import java.io.File

class HelpActivity : BaseActivity() {
    private lateinit var binding: ActivityHelpBinding

    companion object {
        /**
         * trimIndent removes the raw string's common leading indentation and its first and last
         * blank lines, so the lines display flush left.
         */
        private val HELP = """
            🗂 केस
            • "नया केस" से नाम दें (जैसे FIR-123/2026), "केस बदलें" से switch करें। हर फ़ाइल/नोट/पसंदीदा उसी केस में रहता है।

            📂 फ़ाइलें (ऑफलाइन)
            • "CDR फ़ाइल चुनें" — CSV/XLSX (comma/tab/semicolon/pipe सब चलेगा)।
            • "बैच इम्पोर्ट" — एक साथ कई फ़ाइलें।
            • "फ़ाइलें (हटाएँ)" — सूची से हटाएँ। "DB बैकअप/रीस्टोर" — फ़ोन बदलने पर डेटा ले जाएँ।

            📊 सारांश व विश्लेषण
            • लक्ष्य, कॉल (इन/आउट), अवधि, तिथि-सीमा, टॉप-25 संपर्क, पीक-घंटे, रात-कॉल, मौन-काल, IMEI।
            • "एडवांस्ड" कार्ड: co-location, loop, burst, छोटी-कॉल, पहला/आख़िरी संपर्क, mobility, importance, network, rendezvous, duration-distribution, तेज़-कॉल, गिरावट, आपसी/एकतरफ़ा, त्रिकोण, साझा-डिवाइस, नए-डिवाइस, bridge, communities, ठिकाने, असंभव-यात्रा, संदेह-स्कोर, दिनचर्या, जाँच-सूची, data-quality, route, दिन/रात जगह, क्लस्टर, सप्ताहांत, ख़ामोशी, कॉल-अंतराल, change-point, डिवाइस-टाइमलाइन, fake-IMEI, PageRank।

            🕸 लिंक-ग्राफ़ व 🔥 हीटमैप
            • ग्राफ़: केंद्र = लक्ष्य, चारों ओर संपर्क (बड़ा गोला/मोटी लाइन = ज़्यादा कॉल)। बिंदु पर टैप → डिटेल।
            • हीटमैप: दिन × घंटा, रंग = कॉल-संख्या।

            📈 चार्ट — दैनिक/घंटा/प्रकार(pie)/दूरी।
            ⏳ टाइमलाइन स्लाइडर — समय के साथ track।

            🔗 दो-नंबर: पथ (कौन कैसे जुड़ा) + साझा संपर्क।

            📤 Export: CSV · Excel · PDF रिपोर्ट · कोर्ट डॉसिये PDF · KMZ (Google Earth) · केस ZIP · ग्राफ़ PNG। SHA-256 + Section 65B सर्टिफिकेट।

            📇 नाम import — "नाम,नंबर" CSV → नंबर के बदले नाम दिखें।
            ★ पसंदीदा · 🎯 टार्गेट चुनें (किसी target का merged विश्लेषण) · 🏷 नंबर लेबल · 🔎 ग्लोबल सर्च · 📅 तारीख-सीमा · 📋 रिकॉर्ड ग्रिड (filter+export)।

            🔒 सुरक्षा — PIN लॉक + स्क्रीनशॉट ब्लॉक।

            ℹ️ कोई समस्या हो तो नीचे "📤 लॉग भेजें" दबाकर लॉग साझा करें।
        """.trimIndent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvHelp.text = HELP
        binding.btnHelpLog.setOnClickListener { shareLog() }
        binding.btnHelpClearLog.setOnClickListener {
            ErrorLog.clear(this); Toast.makeText(this, "लॉग साफ़ कर दिया", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareLog() {
        // One catch covers a failed file write, a FileProvider rejection and a missing share
        // target, and each of them shows the same toast.
        try {
            // The millisecond timestamp gives each share its own file, so a later share does not
            // overwrite a file another app may still be reading.
            val f = File(cacheDir, "errors_${System.currentTimeMillis()}.txt")
            f.writeText(ErrorLog.read(this))
            // The authority must match a provider declared as "$packageName.fileprovider".
            // getUriForFile throws if cacheDir is not among that provider's configured paths.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", f)
            val i = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"; putExtra(Intent.EXTRA_STREAM, uri)
                // Without this grant the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(i, "लॉग भेजें"))
        } catch (_: Exception) { Toast.makeText(this, "लॉग भेजने में त्रुटि", Toast.LENGTH_SHORT).show() }
    }
}
