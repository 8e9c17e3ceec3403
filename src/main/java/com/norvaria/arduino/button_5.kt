/*
 * Shows a menu screen whose ten buttons each open a different follow-up screen, with a banner ad
 * and a shared interstitial ad. onCreate loads the banner, then creates one interstitial that
 * every button listener reads. Each tap starts its target screen and then shows the interstitial
 * only if it has finished loading. Closing the interstitial schedules the next load, so at most
 * one ad is shown per completed load.
 */
package com.norvaria.arduino

import android.os.Bundle
import android.os.Handler
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class button_5 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_e)

        // Mobile Ads is initialized before either ad requests a load.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        // One interstitial per activity instance: all ten click handlers and the close listener
        // capture this same object.
        val intAd = InterstitialAd(this)
        intAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        intAd.loadAd(AdRequest.Builder().build())
        // A shown interstitial stops reporting isLoaded, so without this reload no later tap would
        // show an ad.
        intAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Load the next interstitial 30 seconds after this one is closed
                Handler().postDelayed({
                    intAd.loadAd(AdRequest.Builder().build())
                }, 30000)
            }
        }
        // Navigation never waits on the ad; if nothing is loaded yet, the tap just opens the next
        // screen.
        findViewById<Button>(R.id.e1).setOnClickListener { startActivity(Intent(this@button_5, button_5_1::class.java))
            if (intAd.isLoaded) intAd.show() }

        findViewById<Button>(R.id.e2).setOnClickListener { startActivity(Intent(this@button_5, button_5_2::class.java))
            if (intAd.isLoaded) intAd.show()}

        findViewById<Button>(R.id.e3).setOnClickListener { startActivity(Intent(this@button_5, button_5_3::class.java))
            if (intAd.isLoaded) intAd.show() }

        findViewById<Button>(R.id.e4).setOnClickListener { startActivity(Intent(this@button_5, button_5_4::class.java))
            if (intAd.isLoaded) intAd.show()}

        findViewById<Button>(R.id.e5).setOnClickListener { startActivity(Intent(this@button_5, button_5_5::class.java))
            if (intAd.isLoaded) intAd.show() }

        findViewById<Button>(R.id.e6).setOnClickListener { startActivity(Intent(this@button_5, button_5_6::class.java))
            if (intAd.isLoaded) intAd.show() }

        findViewById<Button>(R.id.e7).setOnClickListener { startActivity(Intent(this@button_5, button_5_7::class.java))
            if (intAd.isLoaded) intAd.show() }

        findViewById<Button>(R.id.e8).setOnClickListener { startActivity(Intent(this@button_5, button_5_8::class.java))
            if (intAd.isLoaded) intAd.show() }

        findViewById<Button>(R.id.e9).setOnClickListener { startActivity(Intent(this@button_5, button_5_9::class.java))
            if (intAd.isLoaded) intAd.show() }

        // The last button follows the same navigate-then-maybe-show pattern as the other nine.
        findViewById<Button>(R.id.e10).setOnClickListener { startActivity(Intent(this@button_5, button_5_10::class.java))
            if (intAd.isLoaded) intAd.show() }
    }
}
