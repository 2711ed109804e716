/*
 * Shows the tab3 page from app assets in a WebView and answers its form with a page chosen by a
 * year and a second value. Through the Android bridge, the page calls submitForm with both
 * strings, which are stored before showInterstitialAds runs. doIt then joins them into an asset
 * path under tab3/mol/ for Config.loadFullHtml and passes the HTML to loadDataWebView.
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

class Tab3Fragment : BaseFragment() {

  val TAG = "tab3"
  val pre = "$TAG/mol/"


  companion object {
    fun newInstance(instance: Int): Tab3Fragment {
      val fragment = Tab3Fragment()
      val args = Bundle()
      args.putInt("com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat", instance)
      fragment.arguments = args
      return fragment
    }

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
     * Both fields hold the page's strings exactly as sent and stay empty until submitForm is
     * called.
     */
    var nam: String = ""
    var gioitinh: String = ""

    @JavascriptInterface
    fun submitForm(nam: String, gioitinh: String) {
      this.nam = nam
      this.gioitinh = gioitinh
      showInterstitialAds()
    }

    override fun doIt() {

      var rp = HashMap<String, String>()

      var html = Config().loadFullHtml(
        activity as Context,
        "${pre}mol" + gioitinh + "sinh" + nam,
        true,
        rp,
        null,
        TAG)

      loadDataWebView(TAG, html)
    }


  }

}
