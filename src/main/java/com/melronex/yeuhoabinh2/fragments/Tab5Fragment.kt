/*
 * Shows a local HTML form in the WebView and turns the day and month the form submits into the
 * number of a result page in the tab's assets. Page scripts call submitForm through the "Android"
 * bridge, which stores the three strings and shows an interstitial ad. doIt, the WebviewInterface
 * callback, reads those stored strings, so it depends on submitForm having run first. It then
 * loads the page built by getZodiac into the WebView. The start page address also goes into
 * urlCurrent, a top-level var that every tab fragment shown here overwrites.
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

class Tab5Fragment : BaseFragment() {
    val TAG = "tab5"

    /**
     * Folder under the assets root, "tab5/mol/", to which doIt appends the page name.
     */
    val pre = "$TAG/mol/"


    companion object {
        /**
         * Puts the given int into the fragment's arguments under a fixed key; nothing in this
         * class reads it back.
         */
        fun newInstance(instance: Int): Tab5Fragment {
            val args = Bundle()
            args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)

            return Tab5Fragment().apply {
                arguments = args
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebview()
        // urlCurrent is shared across tabs, so it holds whichever tab last created its view.
        urlCurrent = "file:///android_asset/$TAG/index.html"
        requireView().findViewById<WebView>(R.id.webView).loadUrl(urlCurrent)
        // Scripts in the page reach WebAppInterface as window.Android, which is how the form gets
        // to submitForm.
        requireView().findViewById<WebView>(R.id.webView)
                .addJavascriptInterface(WebAppInterface(), "Android")

    }

    inner class WebAppInterface : BaseFragment.WebAppInterfaceBase(), WebviewInterface {
        var ngay = ""
        var thang = ""
        var nam = ""


        /**
         * Runs on the WebView's bridge thread, not the UI thread, and only stores the strings; if
         * doIt ran before any submit, toInt would get an empty string and throw
         * NumberFormatException.
         */
        @JavascriptInterface
        fun submitForm(ngay: String, thang: String, nam: String) {
            this.ngay = ngay
            this.thang = thang
            this.nam = nam
            showInterstitialAds()
        }

        override fun doIt() {
            // the page name is "mol" followed by the sign index, -1 included
            val zodiac = getZodiac(thang.toInt(), ngay.toInt())
            loadDataWebView(TAG, Config().loadFullHtml(activity as Context, "${pre}mol$zodiac", true, HashMap(), null, TAG))
        }
    }


    /**
     * Ignores the year and checks the ranges in order, so the first match wins: month 3 day 21
     * gives 0, month 12 day 22 gives 9, month 12 day 10 gives 8. A day outside every range, such
     * as month 2 day 30 or month 13, gives -1.
     */
    fun getZodiac(month: Int, day: Int): Int {
        return if ((month == 12 && day in 22..31) || (month == 1 && day in 1..19)) {
            9
        } else if ((month == 1 && day in 20..31) || (month == 2 && day in 1..17)) {
            10
        } else if ((month == 2 && day in 18..29) || (month == 3 && day in 1..19)) {
            11
        } else if ((month == 3 && day in 20..31) || (month == 4 && day in 1..19)) {
            0
        } else if ((month == 4 && day in 20..30) || (month == 5 && day in 1..20)) {
            1
        } else if ((month == 5 && day in 21..31) || (month == 6 && day in 1..20)) {
            2
        } else if ((month == 6 && day in 21..30) || (month == 7 && day in 1..22)) {
            3
        } else if ((month == 7 && day in 23..31) || (month == 8 && day in 1..22)) {
            4
        } else if ((month == 8 && day in 23..31) || (month == 9 && day in 1..22)) {
            5
        } else if ((month == 9 && day in 23..30) || (month == 10 && day in 1..22)) {
            6
        } else if ((month == 10 && day in 23..31) || (month == 11 && day in 1..21)) {
            7
        } else if ((month == 11 && day in 22..30) || (month == 12 && day in 1..21)) {
            8
        } else
            -1

    }
}
