// Stand-in for the StartApp ad SDK, which no registry serves: there is no ad server, so no ad ever
// loads or shows, and each listener is told so.
package com.startapp.sdk.adsbase

import android.content.Context

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class Ad(val errorMessage: String?)

interface VideoListener {
    fun onVideoCompleted()
}

object StartAppSDK {
    fun init(context: Context, appId: String, returnAds: Boolean) {}
}

class StartAppAd(context: Context) {

    enum class AdMode { AUTOMATIC, REWARDED_VIDEO }

    private val noServer = Ad("no ad server in this stand-in")

    /**
     * Calls the listener at once, inside loadAd, whereas the real SDK fetches an ad over the
     * network first.
     */
    fun loadAd(mode: AdMode, listener: AdEventListener) = listener.onFailedToReceiveAd(noServer)

    fun showAd(listener: AdDisplayListener? = null) {
        listener?.adNotDisplayed(noServer)
    }

    // No video ever plays here, so the listener is never called.
    fun setVideoListener(listener: VideoListener) {}

    companion object {
        fun disableSplash() {}
    }
}
