// A stand-in for Google's ad SDK, which is not served here: no ad network, only the members that
// the app calls. An interstitial fills as soon as it is asked for; showing it spends it and closes
// it at once, since nothing is displayed. Each request and show is logged under the tag "Ads".
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdClosed() {}
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
        Log.i("Ads", "banner loadAd")
    }
}

class InterstitialAd(context: Context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        Log.i("Ads", "interstitial loadAd $adUnitId")
        isLoaded = true
    }

    fun show() {
        Log.i("Ads", "interstitial show")
        isLoaded = false
        adListener?.onAdClosed()
    }
}
