/*
 * Shows the tab4 page from app assets in a WebView and builds a pairing result from two zodiac
 * choices. The page calls submitForm through the Android bridge with two sign strings, which are
 * stored before showInterstitialAds runs. doIt converts both to underscore form, looks up their
 * display names for a heading replacement, and asks Config.loadFullHtml for the page named after
 * the pair. The resulting HTML goes to loadDataWebView.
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

class Tab4Fragment : BaseFragment() {

  val TAG = "tab4"
  val pre = "$TAG/mol/"


  companion object {
    fun newInstance(instance: Int): Tab4Fragment {
      val fragment = Tab4Fragment()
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
    var cunghoangdaoban: String = ""
    var cunghoangdaonguoiay: String = ""

    @JavascriptInterface
    fun submitForm(cunghoangdaoban: String, cunghoangdaonguoiay: String) {
      this.cunghoangdaoban = cunghoangdaoban
      this.cunghoangdaonguoiay = cunghoangdaonguoiay
      showInterstitialAds()
    }

    override fun doIt() {
      // The keys use underscores, which is why the inputs are converted before lookup; the values
      // are the display names used in the heading.
      val zodiacNames = HashMap<String, String>()
      zodiacNames["ma_ket"] = "Mã Kết"
      zodiacNames["bao_binh"] = "Bảo Bình"
      zodiacNames["song_ngu"] = "Song Ngư"
      zodiacNames["bach_duong"] = "Bạch Dương"
      zodiacNames["kim_nguu"] = "Kim Ngưu"
      zodiacNames["song_tu"] = "Song Tử"
      zodiacNames["cu_giai"] = "Cự Giải"
      zodiacNames["su_tu"] = "Sư Tử"
      zodiacNames["xu_nu"] = "Xử Nữ"
      zodiacNames["thien_binh"] = "Thiên Bình"
      zodiacNames["bo_cap"] = "Bọ Cạp"
      zodiacNames["nhan_ma"] = "Nhân Mã"


      // The fields are rewritten in place, so bach-duong becomes bach_duong, and calling doIt
      // again on the same input gives the same key.
      cunghoangdaoban = cunghoangdaoban.replace("-", "_")
      cunghoangdaonguoiay = cunghoangdaonguoiay.replace("-", "_")

      var rp = HashMap<String, String>()
      // A sign missing from the map makes the lookup return null, which the string template prints
      // as the text null in the heading.
      rp.put("#head",
        "<h2>Chàng ${zodiacNames[cunghoangdaoban]} <b>~Yêu~</b> Nàng ${zodiacNames[cunghoangdaonguoiay]}</h2>")

      var html = Config().loadFullHtml(
        activity as Context,
        "${pre}mol" + cunghoangdaoban + "_" + cunghoangdaonguoiay,
        true,
        rp,
        null,
        TAG)

      loadDataWebView(TAG, html)
    }


  }

}
