package com.melronex.yeuhoabinh2.base

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import ads.InterstitialAd
import com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat.R

/** A tab: one WebView that shows the tab's form, then the result pages from its asset folder. */
open class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab, container, false)

    fun requireView(): View = view ?: throw IllegalStateException("$this has no view")

    fun initWebview() {
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
    }

    /**
     * Shows html with the tab's asset folder as base, so that its relative links resolve there; the
     * WebView's url is then that folder, which tells MainActivity that a result, not the form, is shown.
     */
    fun loadDataWebView(tag: String, html: String) {
        val base = "file:///android_asset/$tag/"
        requireView().findViewById<WebView>(R.id.webView).loadDataWithBaseURL(base, html, "text/html", "UTF-8", base)
    }

    abstract inner class WebAppInterfaceBase : WebviewInterface {
        /** The page calls the bridge on another thread: the ad is shown on the UI thread, then the result. */
        fun showInterstitialAds() {
            activity.runOnUiThread { InterstitialAd.show { doIt() } }
        }
    }
}
