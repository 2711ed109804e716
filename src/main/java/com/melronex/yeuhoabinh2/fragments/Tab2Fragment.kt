/*
 * Shows the tab2 page from app assets in a WebView and turns a zodiac choice made on it into a
 * result page. The page calls submitForm through the Android bridge with a sign string, which is
 * stored before showInterstitialAds runs. doIt then strips hyphens from that string, asks
 * Config.loadFullHtml for the matching page under tab2/mol/, and passes the HTML to
 * loadDataWebView. getBirthdayNumber is a standalone digit reducer for a date.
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

class Tab2Fragment : BaseFragment() {

  val TAG = "tab2"
  val pre = "$TAG/mol/"


  companion object {
    fun newInstance(instance: Int): Tab2Fragment {
      val fragment = Tab2Fragment()
      val args = Bundle()
      args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)
      fragment.arguments = args
      return fragment
    }

  }

  // Sums the digits of the birth date repeatedly until a single digit remains
  private fun getBirthdayNumber(ngay: String, thang: String, nam: String): String {
    // toInt drops leading zeros before the parts are joined, so 05, 07 and 1990 give the digits
    // 571990. A day, a month and a four-digit year give at most eight digits, which fits in an
    // Int.
    var digits = ngay.toInt().toString().plus(thang.toInt()).plus(nam.toInt())
    var number = digits.toInt()
    // Worked example: 571990 sums to 31, then 31 sums to 4, so "4" is returned. A joined value of
    // 9 or less is returned unchanged.
    while (number > 9){
      var sum = 0
      for (i in 0 until digits.length) {
        sum += digits.get(i).toString().toInt()
      }
      digits = sum.toString()
      number = sum
    }
    println(digits)
    return digits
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
    var cunghoangdao: String = ""

    @JavascriptInterface
    fun submitForm(cunghoangdao: String) {
      this.cunghoangdao = cunghoangdao
      showInterstitialAds()
    }

    override fun doIt() {

      var rp = HashMap<String, String>()

      var html = Config().loadFullHtml(
        activity as Context,
        "${pre}mol" + cunghoangdao.replace("-", ""),
        true,
        rp,
        null,
        TAG)

      loadDataWebView(TAG, html)
    }

  }

}
