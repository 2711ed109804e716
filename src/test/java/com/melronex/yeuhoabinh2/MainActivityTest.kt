/*
 * Runs MainActivity under Robolectric and drives it as a user does, first through the tab buttons
 * and then through each tab's JavaScript bridge registered as Android. Results are read from the
 * html last passed to loadDataWithBaseURL, and forms from the WebView's url. Each test gets a
 * fresh, fully set-up activity from the field, so tab 1 is already shown.
 */
package com.melronex.yeuhoabinh2

import android.os.Looper
import android.webkit.WebView
import android.widget.LinearLayout
import com.melronex.yeuhoabinh2.util.Config
import com.yeuhoabinh.tronbocunghoangdaoboitinhyeuhaynhat.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun webView() = activity.findViewById<WebView>(R.id.webView)

    private fun choose(tab: Int) {
        // Buttons are added in tab_titles order, so child tab - 1 is the button of that tab.
        activity.findViewById<LinearLayout>(R.id.tabs).getChildAt(tab - 1).performClick()
        // commit only schedules the fragment swap; idling the main looper runs it, or webView()
        // would still find the old tab's view.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Chooses the tab and submits its form as its page's JavaScript does; gives the page shown then. */
    private fun submit(tab: Int, vararg form: String): String {
        choose(tab)
        val bridge = shadowOf(webView()).getJavascriptInterface("Android")
        // The bridge is only an Object here, so submitForm is found by reflection. single fails
        // unless exactly one such method exists, and the number of form strings must match its
        // parameters.
        bridge.javaClass.methods.single { it.name == "submitForm" }.invoke(bridge, *form)
        val page = shadowOf(webView()).lastLoadDataWithBaseURL
        // This base shows the result went through loadDataWebView with the tab's asset folder.
        assertEquals("file:///android_asset/tab$tab/", page.baseUrl)
        return page.data
    }

    @Test
    fun startShowsTabOneForm() {
        assertEquals("file:///android_asset/tab1/index.html", webView().url)
    }

    @Test
    fun choosingATabShowsItsForm() {
        for (tab in 1..10) {
            choose(tab)
            assertEquals("file:///android_asset/tab$tab/index.html", webView().url)
        }
    }

    @Test
    fun backFromAResultShowsTheFormAgainAndBackFromTheFormLeaves() {
        submit(3, "1990", "nam")
        activity.onBackPressed()
        assertEquals("file:///android_asset/tab3/index.html", webView().url)
        // isFinishing tells whether the first Back reached super.onBackPressed; it must not.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loadFullHtmlReplacesKeysWrapsWhenFullAndGivesAnEmptyPageForAMissingAsset() {
        val config = Config()
        // Replacement is plain text: Sư in the asset's Sư Tử becomes X, and the trailing newline
        // is the asset's own.
        assertEquals("<p>X Tử</p>\n", config.loadFullHtml(activity, "tab2/mol/molsutu", false, mapOf("Sư" to "X"), null, "t"))
        assertEquals(
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>T</title></head><body><p>Sư Tử</p>\n</body></html>",
            config.loadFullHtml(activity, "tab2/mol/molsutu", true, HashMap(), "T", "t"))
        // A missing asset gives an empty string, not an exception.
        assertEquals("", config.loadFullHtml(activity, "tab2/mol/none", false, HashMap(), null, "t"))
    }

    @Test
    fun tab1ShowsTheSignOfTheBirthDateWithTheDateAndItsImage() {
        val page = submit(1, "05", "04", "1990")
        assertTrue(page, "<p>Bạch Dương: 05/04/1990</p>" in page)
        assertTrue(page, "<img src=\"file:///android_asset/tab1/images/cung.png\">" in page)
    }

    @Test
    fun tab2ShowsTheChosenSign() {
        assertTrue("<p>Kim Ngưu</p>" in submit(2, "kim-nguu"))
    }

    @Test
    fun tab3ShowsTheBirthYearAndGender() {
        assertTrue("<p>Nữ sinh 1995</p>" in submit(3, "1995", "nu"))
    }

    @Test
    fun tab4ShowsThePairUnderItsHeading() {
        val page = submit(4, "bach-duong", "kim-nguu")
        // The heading and the pair's paragraph must be adjacent, separated by one newline.
        assertTrue(page, "<h2>Chàng Bạch Dương <b>~Yêu~</b> Nàng Kim Ngưu</h2>\n<p>Bạch Dương - Kim Ngưu</p>" in page)
    }

    @Test
    fun tab5ShowsTheSignNumberOfTheBirthDate() {
        assertTrue("<p>Cung số 9: Mã Kết</p>" in submit(5, "25", "12", "1990"))
    }

    @Test
    fun tab6ShowsTheSignOfTheDayAndMonthWithTheGender() {
        assertTrue("<p>Song Ngư, Nam</p>" in submit(6, "18", "02", "nam"))
    }

    @Test
    fun tab7ShowsTheBirthYearAndGender() {
        assertTrue("<p>2001, Nữ</p>" in submit(7, "2001", "nu"))
    }

    @Test
    fun tab8ShowsTheBuildingYearForTheBirthYearUnderItsHeading() {
        val page = submit(8, "1990", "2027")
        assertTrue(page, "<h2>\nKẾT QUẢ\n" in page)
        assertTrue(page, "<img src=\"file:///android_asset/tab8/images/nha.png\">\n<p>Làm nhà năm 2027, tuổi 1990</p>" in page)
    }

    @Test
    fun tab9And10ShowTheirPage() {
        // Both go through submit, so each must still load into its own tab folder.
        assertTrue("<p>Mục 9</p>" in submit(9, "a"))
        assertTrue("<p>Mục 10</p>" in submit(10, "b"))
    }
}
