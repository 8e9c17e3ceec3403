/*
 * Shows the button_b screen with a banner ad and one interstitial ad, and opens one of ten
 * activities from buttons ba1 to ba10. onCreate initializes the ads SDK, loads the banner, creates
 * and loads the interstitial, then wires the buttons. The interstitial is a local value captured
 * by every click lambda and by its own listener, so all ten buttons share one ad instance. Each
 * click starts its target first and then shows the ad only if one is loaded.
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

class button_2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_b)

        // Initialization comes before either ad request below is built.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        val adRequest = AdRequest.Builder().build()
       // The banner gets one request here and nothing in this activity reloads it.
       findViewById<AdView>(R.id.adView).loadAd(adRequest)


       // Built on every onCreate, so a recreated activity starts with a fresh, unloaded
       // interstitial.
       val intAd = InterstitialAd(this)
              intAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
              intAd.loadAd(AdRequest.Builder().build())
              // Only onAdClosed is overridden, so a new request goes out only after a shown ad is
              // dismissed, not on a load success or failure.
              intAd.adListener = object : AdListener() {
                  override fun onAdClosed() {
                      // Handler() binds to the calling thread's looper; 30000 ms means the next ad
                      // is requested 30 seconds after dismissal.
                      Handler().postDelayed({ intAd.loadAd(AdRequest.Builder().build()) }, 30000)
                  }
              }

        

        // Navigation never waits for the ad: when isLoaded is false the click just opens
        // button_2_1.
        findViewById<Button>(R.id.ba1).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_1::class.java)
            startActivity(intent)
           if(intAd.isLoaded){
               intAd.show()
           }
        }
        findViewById<Button>(R.id.ba2).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_2::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.ba3).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_3::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.ba4).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_4::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.ba5).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_5::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.ba6).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_6::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.ba7).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_7::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.ba8).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_8::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        findViewById<Button>(R.id.ba9).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_9::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
        // The last button keeps the same order; a tap soon after an earlier show can find no ad
        // loaded until the delayed reload completes.
        findViewById<Button>(R.id.ba10).setOnClickListener{
            val  intent = Intent(this@button_2, button_2_10::class.java)
            startActivity(intent)
            if(intAd.isLoaded){
                intAd.show()
            }
        }
    }
}
