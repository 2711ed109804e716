/*
 * Shows a local HTML form in the WebView and opens a result page named directly from the two
 * submitted strings. submitForm, reached from page scripts through the "Android" bridge, stores
 * namsinh and gioitinh and shows an interstitial ad. doIt then reads them to build the asset path.
 * The start page address is also written to the shared urlCurrent.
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

class Tab7Fragment : BaseFragment() {
    val TAG = "tab7"

    val pre = "$TAG/mol/"


    companion object {
        fun newInstance(instance: Int): Tab7Fragment {
            val args = Bundle()
            args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)

            return Tab7Fragment().apply {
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
        var namsinh = ""
        var gioitinh = ""

        @JavascriptInterface
        fun submitForm(namsinh: String, gioitinh: String) {
            this.namsinh = namsinh
            this.gioitinh = gioitinh
            showInterstitialAds()

        }

        override fun doIt() {
            // The strings are concatenated without parsing, so nothing throws here. For example,
            // namsinh "12" and gioitinh "1" give "tab7/mol/hl121".
            loadDataWebView(TAG, Config().loadFullHtml(activity as Context, "${pre}hl$namsinh$gioitinh", true, HashMap(), null, TAG))

        }
    }


}
