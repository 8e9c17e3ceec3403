/*
 * Shows the screen that MainActivity opens from btn1, with a banner ad and ten buttons that each
 * open a separate screen. onCreate initializes the ads library and loads one interstitial, which
 * all ten click handlers share. Each handler starts its screen first and then shows the ad only if
 * it has finished loading. After each close a fresh interstitial is requested 30 seconds later, so
 * taps in that window show none.
 */
package com.norvaria.arduino

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

import kotlinx.android.synthetic.main.button_a.*

class button_1 : AppCompatActivity() {
    // setContentView must come before the adView and sa1 to sa10 references below, which look up
    // views in the button_a layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_a)

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // There is one instance per onCreate, and the listener reloads this same object, so the
        // isLoaded checks below see each new load.
        val intAd = InterstitialAd(this)
        intAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        intAd.loadAd(AdRequest.Builder().build())
        // Reload the interstitial 30 seconds after it has been closed
        intAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                Handler().postDelayed({
                    intAd.loadAd(AdRequest.Builder().build())
                }, 30000)
            }
        }


        // Taps made before the first load completes, or during the reload delay after a close,
        // open the screen without an ad.
        sa1.setOnClickListener {
            val intent = Intent(this, button_1_1::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa2.setOnClickListener {
            val intent = Intent(this, button_1_2::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa3.setOnClickListener {
            val intent = Intent(this, button_1_3::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa4.setOnClickListener {
            val intent = Intent(this, button_1_4::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa5.setOnClickListener {
            val intent = Intent(this, button_1_5::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa6.setOnClickListener {
            val intent = Intent(this, button_1_6::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa7.setOnClickListener {
            val intent = Intent(this, button_1_7::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa8.setOnClickListener {
            val intent = Intent(this, button_1_8::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa9.setOnClickListener {
            val intent = Intent(this, button_1_9::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        sa10.setOnClickListener {
            val intent = Intent(this, button_1_10::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
    }
}
