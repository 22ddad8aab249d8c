package com.elrelio.secure

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val logo = findViewById<ImageView>(R.id.ivSplashLogo)
        val title = findViewById<TextView>(R.id.tvSplashTitle)

        // Associate views with the XML fade_in_zoom animation
        val anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_zoom)
        // One Animation object drives both views, so logo and title animate in step.
        logo.startAnimation(anim)
        title.startAnimation(anim)

        // Wait for 3 seconds then move to Login
        lifecycleScope.launch {
            delay(3000L)
            // Runs 3000 ms later on the main thread. It is cancelled with lifecycleScope if the
            // activity is destroyed sooner.
            val intent = Intent(this@SplashActivity, LoginActivity::class.java)
            startActivity(intent)
            finish() // Close splash so user can't go back to it
        }
    }
}
