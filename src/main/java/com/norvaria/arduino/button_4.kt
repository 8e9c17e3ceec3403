/*
 * Shows the button_d screen with a banner ad and a shared interstitial, and sends buttons d1 to
 * d10 to activities button_4_1 to button_4_10. onCreate sets the layout, initializes the ads SDK,
 * requests both ads, then registers the ten click listeners. Because the interstitial is a local
 * value captured by its listener and every click lambda, one instance serves all buttons. Each
 * click opens its activity and then shows the interstitial only when one is loaded, and a closed
 * ad is replaced 30 seconds later.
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

class button_4 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_d)

        // Initialization precedes both ad requests made below.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        val adRequest = AdRequest.Builder().build()
        // Requested once in onCreate; this activity never refreshes the banner.
        findViewById<AdView>(R.id.adView).loadAd(adRequest)


        // Rebuilt whenever onCreate runs, so a recreated activity begins without a loaded ad.
        val intAd = InterstitialAd(this)
        intAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        intAd.loadAd(AdRequest.Builder().build())
        // Overriding only onAdClosed means a fresh request is made only after a shown ad is
        // dismissed.
        intAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // The new request is posted through a Handler on the callback thread's looper with
                // a 30000 ms delay.
                Handler().postDelayed({ intAd.loadAd(AdRequest.Builder().build()) }, 30000)
            }
        }

        // The click opens the target first; if isLoaded is false, show() is skipped and nothing
        // else happens.
        findViewById<Button>(R.id.d1).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_1::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d2).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_2::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d3).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_3::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d4).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_4::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d5).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_5::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d6).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_6::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d7).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_7::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d8).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_8::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.d9).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_9::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        // The final button follows the same pattern, sharing the one interstitial with d1 to d9.
        findViewById<Button>(R.id.d10).setOnClickListener{
            val  intent = Intent(this@button_4, button_4_10::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
    }
}
