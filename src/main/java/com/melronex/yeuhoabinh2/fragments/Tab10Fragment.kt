/*
 * Shows the tab10 page from app assets in a WebView and exposes a bridge object named Android to
 * its scripts. The page calls submitForm with a string, which the bridge stores before calling
 * showInterstitialAds. doIt then builds result HTML with Config.loadFullHtml from the fixed path
 * tab10/mol/hl and passes it to loadDataWebView.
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

class Tab10Fragment : BaseFragment() {

  val TAG = "tab10"
  /**
   * Asset prefix for result pages, giving tab10/mol/ here.
   */
  val pre = "$TAG/mol/"


  companion object {
    /**
     * The instance number goes into the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    fun newInstance(instance: Int): Tab10Fragment {
      val fragment = Tab10Fragment()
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
    // urlCurrent is a package-level variable, so each tab overwrites it with its own index page
    // when its view is created.
    urlCurrent = "file:///android_asset/$TAG/index.html"

    requireView().findViewById<WebView>(R.id.webView).loadUrl(urlCurrent)
    requireView().findViewById<WebView>(R.id.webView).addJavascriptInterface(
      WebAppInterface(), "Android"
    )
  }

  inner class WebAppInterface : BaseFragment.WebAppInterfaceBase(), WebviewInterface {
    var data: String = ""

    @JavascriptInterface
    fun submitForm(data: String) {
      this.data = data
      showInterstitialAds()
    }

    override fun doIt() {

      var rp = HashMap<String, String>()
      // The replacement map is empty, so the result path does not depend on the submitted data.
      var html = Config().loadFullHtml(
        activity as Context,
        "${pre}hl",
        true,
        rp,
        null,
        TAG)

      loadDataWebView(TAG, html)
    }


  }

}
