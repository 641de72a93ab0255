/*
 * Shows a full-screen splash that animates a logo text and icon, then hands off to MainActivity
 * after a fixed delay. One Handler is shared by onCreate, which posts the delayed launch, and
 * onDestroy, which cancels it.
 */
package com.brilera.unlockcodes

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    /**
     * Created when the activity is constructed on the main thread, so the posted launch also runs
     * on the main thread.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fullscreen window flag is set before setContentView.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_splash)

        val animation = AnimationUtils.loadAnimation(this,R.anim.trans)
        val animation2 = AnimationUtils.loadAnimation(this,R.anim.fade)

        val logotext = findViewById<TextView>(R.id.fiestastudiotext)
        logotext.setAnimation(animation)

        val logoicon = findViewById<ImageView>(R.id.fiestaicon)
        logoicon.setAnimation(animation2)

        // After 3000 ms the main screen opens, unless the splash is destroyed first. finish removes
        // the splash, so pressing back from MainActivity does not return to it.
        handler.postDelayed({
            val intent = Intent(this,MainActivity::class.java)
            startActivity(intent)
            finish()
        }, 3000)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, so leaving the splash within 3000 ms stops
        // MainActivity from opening later.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
