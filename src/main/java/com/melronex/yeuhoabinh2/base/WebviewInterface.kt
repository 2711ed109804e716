package com.melronex.yeuhoabinh2.base

/** A tab's JavaScript bridge: doIt builds and shows the result of the last submission. */
interface WebviewInterface {
    fun doIt()
}
