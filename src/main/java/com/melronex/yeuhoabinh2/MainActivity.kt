/*
 * Builds one button per tab_titles entry and swaps the matching tab fragment into the container
 * when it is pressed. The first launch shows tab 1. Back compares the WebView's url with the
 * shared urlCurrent to choose between reloading the tab's form and leaving.
 */
package com.melronex.yeuhoabinh2

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import com.melronex.yeuhoabinh2.fragments.*
import com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat.R

/** The form of the tab shown last; each tab sets it when its page is made. */
var urlCurrent = ""

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<LinearLayout>(R.id.tabs)
        resources.getStringArray(R.array.tab_titles).forEachIndexed { i, title ->
            tabs.addView(Button(this).apply {
                text = title
                // forEachIndexed counts from 0 and tabs from 1, so the first title opens tab 1.
                setOnClickListener { showTab(i + 1) }
            })
        }
        if (savedInstanceState == null) showTab(1)
    }

    private fun showTab(n: Int) {
        // Any n outside 1..9 falls to Tab10, the tenth button's 10 included.
        val fragment = when (n) {
            1 -> Tab1Fragment.newInstance(n)
            2 -> Tab2Fragment.newInstance(n)
            3 -> Tab3Fragment.newInstance(n)
            4 -> Tab4Fragment.newInstance(n)
            5 -> Tab5Fragment.newInstance(n)
            6 -> Tab6Fragment.newInstance(n)
            7 -> Tab7Fragment.newInstance(n)
            8 -> Tab8Fragment.newInstance(n)
            9 -> Tab9Fragment.newInstance(n)
            else -> Tab10Fragment.newInstance(n)
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** Back on a result page goes to the tab's form again; Back on the form leaves. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView != null && webView.url != urlCurrent) webView.loadUrl(urlCurrent) else super.onBackPressed()
    }
}
