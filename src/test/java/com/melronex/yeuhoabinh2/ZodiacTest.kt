/*
 * Checks the date-to-sign lookups of tabs 1, 5 and 6 at range edges and on impossible dates. Tab1
 * and Tab5 take month then day, while Tab6 takes day then month.
 */
package com.melronex.yeuhoabinh2

import com.melronex.yeuhoabinh2.fragments.Tab1Fragment
import com.melronex.yeuhoabinh2.fragments.Tab5Fragment
import com.melronex.yeuhoabinh2.fragments.Tab6Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZodiacTest {
    @Test
    fun signsStartAndEndOnTheirDaysAndDatesNoRangeCoversHaveNone() {
        val tab1 = Tab1Fragment()
        assertEquals("maket", tab1.getZodiac(12, 22))
        // Mã Kết wraps the year end, so 12/22 and 1/19 both belong to it.
        assertEquals("maket", tab1.getZodiac(1, 19))
        assertEquals("baobinh", tab1.getZodiac(1, 20))
        // February 29 has a sign, while 2/30 gives the empty key.
        assertEquals("songngu", tab1.getZodiac(2, 29))
        assertEquals("nhanma", tab1.getZodiac(12, 21))
        assertEquals("", tab1.getZodiac(2, 30))

        val tab5 = Tab5Fragment()
        assertEquals(0, tab5.getZodiac(3, 20))
        assertEquals(0, tab5.getZodiac(4, 19))
        assertEquals(1, tab5.getZodiac(4, 20))
        // Days are checked per month: April 31 gets -1.
        assertEquals(-1, tab5.getZodiac(4, 31))
        assertEquals(-1, tab5.getZodiac(13, 1))

        val tab6 = Tab6Fragment()
        assertEquals("xunu", tab6.getZodiacVi(22, 9))
        assertEquals("thienbinh", tab6.getZodiacVi(23, 9))
        assertEquals("thienbinh", tab6.getZodiacVi(22, 10))
        assertNull(tab6.getZodiacVi(30, 2))
        assertNull(tab6.getZodiacVi(1, 0))
    }
}
