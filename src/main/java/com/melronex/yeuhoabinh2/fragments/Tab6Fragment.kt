/*
 * Shows a local HTML form in the WebView, then builds a result page name from the submitted day,
 * month and gioitinh. submitForm, called from page scripts through the "Android" bridge, stores
 * the three strings and shows an interstitial ad. doIt reads those fields afterwards, turns day
 * and month into a sign word with getZodiacVi and appends gioitinh unchanged. The start page
 * address is also written to the shared top-level urlCurrent.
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

class Tab6Fragment : BaseFragment() {
    val TAG = "tab6"

    /**
     * Folder under the assets root, "tab6/mol/", to which doIt appends "hl", the sign word and
     * gioitinh.
     */
    val pre = "$TAG/mol/"


    companion object {
        fun newInstance(instance: Int): Tab6Fragment {
            val args = Bundle()
            // Stores the given int in the arguments under a fixed key; nothing in this class reads
            // it.
            args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)

            return Tab6Fragment().apply {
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
        var gioitinh = ""
        var month = ""
        var day = ""

        @JavascriptInterface
        fun submitForm(day: String, month: String, gioitinh: String) {
            this.day = day
            this.month = month
            this.gioitinh = gioitinh
            showInterstitialAds()
        }

        override fun doIt() {
            // Example: day "25", month "1", gioitinh "g" give getZodiacVi(25, 1) = "baobinh" and
            // the path "tab6/mol/hlbaobinhg". When getZodiacVi returns null, the string template
            // inserts the text "null". toInt throws on empty or non-numeric fields.
            loadDataWebView(TAG, Config().loadFullHtml(activity as Context, "${pre}hl${getZodiacVi(day.toInt(), month.toInt())}$gioitinh", true, HashMap(), null, TAG))

        }
    }

    /**
     * Takes day first, the reverse of Tab5's getZodiac, and uses the same date ranges. For
     * example, day 22 month 12 gives "maket" and day 10 month 12 gives "nhanma"; dates outside
     * every range give null.
     */
    fun getZodiacVi(day: Int, month: Int): String? {
        return if ((month == 12 && day in 22..31) || (month == 1 && day in 1..19)) {
            "maket"
        } else if ((month == 1 && day in 20..31) || (month == 2 && day in 1..17)) {
            "baobinh"
        } else if ((month == 2 && day in 18..29) || (month == 3 && day in 1..19)) {
            "songngu"
        } else if ((month == 3 && day in 20..31) || (month == 4 && day in 1..19)) {
            "bachduong"
        } else if ((month == 4 && day in 20..30) || (month == 5 && day in 1..20)) {
            "kimnguu"
        } else if ((month == 5 && day in 21..31) || (month == 6 && day in 1..20)) {
            "songtu"
        } else if ((month == 6 && day in 21..30) || (month == 7 && day in 1..22)) {
            "cugiai"
        } else if ((month == 7 && day in 23..31) || (month == 8 && day in 1..22)) {
            "sutu"
        } else if ((month == 8 && day in 23..31) || (month == 9 && day in 1..22)) {
            "xunu"
        } else if ((month == 9 && day in 23..30) || (month == 10 && day in 1..22)) {
            "thienbinh"
        } else if ((month == 10 && day in 23..31) || (month == 11 && day in 1..21)) {
            "bocap"
        } else if ((month == 11 && day in 22..30) || (month == 12 && day in 1..21)) {
            "nhanma"
        } else
            null

    }
}
