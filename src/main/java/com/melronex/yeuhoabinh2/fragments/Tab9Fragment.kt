/*
 * Shows a local HTML form in the WebView and, after a submit, loads a single result page from the
 * tab's assets. submitForm, called through the "Android" bridge, stores its string in data and
 * shows an interstitial ad. doIt builds the page with loadFullHtml. The start page address is also
 * written to the shared urlCurrent.
 */
package com.melronex.yeuhoabinh2.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.melronex.yeuhoabinh2.base.BaseFragment
import com.melronex.yeuhoabinh2.base.WebviewInterface
import com.melronex.yeuhoabinh2.urlCurrent
import com.melronex.yeuhoabinh2.util.Config
import com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat.R

class Tab9Fragment : BaseFragment() {
    val TAG = "tab9"

    val pre = "$TAG/mol/"


    companion object {
        fun newInstance(instance: Int): Tab9Fragment {
            val args = Bundle()
            args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)

            return Tab9Fragment().apply {
                arguments = args
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebview()
        urlCurrent = "file:///android_asset/$TAG/index.html"
        requireView().findViewById<WebView>(R.id.webView).loadUrl(urlCurrent)
        requireView().findViewById<WebView>(R.id.webView)
            .addJavascriptInterface(WebAppInterface(), "Android")

    }

    inner class WebAppInterface : BaseFragment.WebAppInterfaceBase(), WebviewInterface {
        var data = ""

        @JavascriptInterface
        fun submitForm(data: String) {
            this.data = data
            showInterstitialAds()

        }

        override fun doIt() {
            val map = HashMap<String, String>()

            // The path is always "tab9/mol/hl" with an empty replacement map, whatever submitForm
            // stored.
            loadDataWebView(
                TAG,
                Config().loadFullHtml(activity as Context, "${pre}hl", true, map, null, TAG)
            )

        }
    }


}
