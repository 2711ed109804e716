/*
 * Shows a local HTML form in the WebView and loads a result page chosen by two submitted strings.
 * submitForm, called through the "Android" bridge, stores namsinh and namlamnha and shows an
 * interstitial ad. doIt later builds the page path from those fields and passes loadFullHtml a map
 * of text replacements. The start page address also goes into the shared urlCurrent.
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

class Tab8Fragment : BaseFragment() {
    val TAG = "tab8"

    val pre = "$TAG/mol/"


    companion object {
        fun newInstance(instance: Int): Tab8Fragment {
            val args = Bundle()
            args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)

            return Tab8Fragment().apply {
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
        var namlamnha = ""

        @JavascriptInterface
        fun submitForm(namsinh: String, namlamnha: String) {
            this.namsinh = namsinh
            this.namlamnha = namlamnha
            showInterstitialAds()

        }

        override fun doIt() {
            // rewrite image paths to the tab's assets and fill in the result heading
            var map = HashMap<String, String>()
            // The keys include the opening quote and "images/", so only src attributes pointing
            // into that relative folder match.
            map["src=\"images/"] = "src=\"file:///android_asset/$TAG/images/"
            map["#head"] = " <center><h2>\nKẾT QUẢ\n                </h2></center>"
            loadDataWebView(
                TAG,
                Config().loadFullHtml(activity as Context, "${pre}hl$namlamnha$namsinh", true, map, null, TAG)
            )

        }
    }


}
