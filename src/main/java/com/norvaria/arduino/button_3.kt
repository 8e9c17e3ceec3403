/*
 * Shows the button_c screen with a banner ad and a shared interstitial, and maps buttons c1 to c10
 * onto activities button_3_1 to button_3_10. onCreate sets the layout, initializes the ads SDK,
 * requests both ads, then registers the click listeners. The interstitial is a local value
 * captured by its listener and by every click lambda, so one instance serves all ten buttons. A
 * click always starts its activity and, only when an ad is ready, shows the interstitial as well.
 */
package com.norvaria.arduino

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.content.Intent
import android.widget.Button
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class button_3 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_c)

        // Runs before the ad requests so the SDK is set up when they are made.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        val adRequest = AdRequest.Builder().build()
        // A single banner request; no listener or timer refreshes it.
        findViewById<AdView>(R.id.adView).loadAd(adRequest)


        // One interstitial per onCreate call, shared by the listener and every button below.
        val intAd = InterstitialAd(this)
        intAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        intAd.loadAd(AdRequest.Builder().build())
        // The listener is the only reload path, and it fires only when a shown ad is closed.
        intAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // The reload is posted 30000 ms ahead, so there is a 30-second gap after each
                // dismissal with no ad ready.
                Handler().postDelayed({ intAd.loadAd(AdRequest.Builder().build()) }, 30000)
            }
        }

        // startActivity runs before the isLoaded check, so an unready ad never blocks navigation.
        findViewById<Button>(R.id.c1).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_1::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c2).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_2::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c3).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_3::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c4).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_4::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c5).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_5::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c6).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_6::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c7).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_7::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c8).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_8::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.c9).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_9::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        // Same navigate-then-show order as the other nine; two quick taps share the one ad, and
        // only the first can find it loaded.
        findViewById<Button>(R.id.c10).setOnClickListener{
            val  intent = Intent(this@button_3, button_3_10::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
    }
}
