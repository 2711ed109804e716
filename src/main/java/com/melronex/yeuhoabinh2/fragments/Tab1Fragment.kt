/*
 * Shows the tab1 page from app assets in a WebView and answers its form with a zodiac result page.
 * Through the Android bridge, the page calls submitForm with day, month and year strings, which
 * are stored before showInterstitialAds runs. doIt later reads them and uses getZodiac to pick a
 * sign slug from the month and day. It passes Config.loadFullHtml a path ending in mol_<slug>,
 * along with replacements for image paths and the date placeholder, and sends the resulting HTML
 * to loadDataWebView.
 */
package com.melronex.yeuhoabinh2.fragments

import android.annotation.SuppressLint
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

class Tab1Fragment : BaseFragment() {

  val TAG = "tab1"
  val pre = "$TAG/mol/"


  companion object {
    fun newInstance(instance: Int): Tab1Fragment {
      val fragment = Tab1Fragment()
      val args = Bundle()
      args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)
      fragment.arguments = args
      return fragment
    }

  }

  // Maps a birth month and day to the slug of its zodiac sign
  fun getZodiac(month: Int, day: Int): String {
    // Each branch covers one sign's span across two months; for example, month 3, day 25 falls in
    // March 20..31 and gives index 0. Input that matches no branch, such as month 13 or 4/31,
    // falls to else and yields -1.
    val index = when {
      (month == 12 && day in 22..31) || (month == 1 && day in 1..19) -> 9
      (month == 1 && day in 20..31) || (month == 2 && day in 1..17)  -> 10
      (month == 2 && day in 18..29) || (month == 3 && day in 1..19)  -> 11
      (month == 3 && day in 20..31) || (month == 4 && day in 1..19)  -> 0
      (month == 4 && day in 20..30) || (month == 5 && day in 1..20)  -> 1
      (month == 5 && day in 21..31) || (month == 6 && day in 1..20)  -> 2
      (month == 6 && day in 21..30) || (month == 7 && day in 1..22)  -> 3
      (month == 7 && day in 23..31) || (month == 8 && day in 1..22)  -> 4
      (month == 8 && day in 23..31) || (month == 9 && day in 1..22)  -> 5
      (month == 9 && day in 23..30) || (month == 10 && day in 1..22) -> 6
      (month == 10 && day in 23..31) || (month == 11 && day in 1..21)-> 7
      (month == 11 && day in 22..30) || (month == 12 && day in 1..21)-> 8
      else -> -1
    }
    // Array order starts with bachduong at index 0, so index 9 gives maket; getOrElse turns -1
    // into an empty slug, so the path then ends in mol_.
    return arrayOf("bachduong", "kimnguu", "songtu", "cugiai", "sutu", "xunu", "thienbinh", "bocap", "nhanma",
      "maket", "baobinh", "songngu").getOrElse(index) { "" }
  }

  @SuppressLint("JavascriptInterface")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initWebview()
    urlCurrent = "file:///android_asset/$TAG/index.html"

    requireView().findViewById<WebView>(R.id.webView).loadUrl(urlCurrent)
    requireView().findViewById<WebView>(R.id.webView).addJavascriptInterface(
      WebAppInterface(), "Android"
    )
  }

  inner class WebAppInterface : BaseFragment.WebAppInterfaceBase(), WebviewInterface {
    /**
     * These hold the page's raw strings; they stay empty until submitForm runs, and doIt expects
     * them to contain integers.
     */
    var ngay: String = ""
    var thang: String = ""
    var nam: String = ""

    @JavascriptInterface
    fun submitForm(ngay: String, thang: String, nam: String) {
      this.ngay = ngay
      this.thang = thang
      this.nam = nam
      showInterstitialAds()
    }

    override fun doIt() {

      var rp = HashMap<String, String>()
      // Relative image sources are prefixed with the tab1 asset URL.
      rp.put("<img src=\"images/", "<img src=\"file:///android_asset/$TAG/images/")
      // The #1 token is paired with the date as entered, for example 05/03/1990.
      rp.put("#1", "$ngay/$thang/$nam")

      var html = Config().loadFullHtml(
        activity as Context,
        "${pre}mol_" + getZodiac(thang.toInt(), ngay.toInt()),
        true,
        rp,
        null,
        TAG)

      loadDataWebView(TAG, html)
    }

  }

}
