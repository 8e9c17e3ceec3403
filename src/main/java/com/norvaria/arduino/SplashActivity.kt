package com.norvaria.arduino

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

class SplashActivity : AppCompatActivity() {
    private val handler = Handler()
    private val openMain = Runnable {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen flags are set before setContentView so the splash layout is drawn without
        // the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_splash)


        val transAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.trans)
        val fadeAnim: Animation = AnimationUtils.loadAnimation(this, R.anim.fade)
        val myName = findViewById<TextView>(R.id.myCompanyName)
        val myLogo = findViewById<ImageView>(R.id.myLogo)
        // The animations are assigned before the first draw, so they play as the splash appears.
        myName.animation = transAnim
        myLogo.animation = fadeAnim

        // After 2000 ms (2 s) the main screen opens; finish() removes the splash so Back does not
        // return to it. Leaving the splash cancels this, and coming back to it counts again.
        handler.postDelayed(openMain, 2000)


    }

    override fun onRestart() {
        super.onRestart()
        handler.postDelayed(openMain, 2000)
    }

    override fun onStop() {
        handler.removeCallbacks(openMain)
        super.onStop()
    }
}
