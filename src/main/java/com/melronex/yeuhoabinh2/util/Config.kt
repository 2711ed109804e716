package com.melronex.yeuhoabinh2.util

import android.content.Context
import android.util.Log
import java.io.IOException

class Config {
    /**
     * Reads the asset "<name>.html", replaces each key of replaces by its value and, when full, wraps it
     * into a whole page. A page that is not among the assets is logged under tag and gives an empty page.
     */
    fun loadFullHtml(
        context: Context, name: String, full: Boolean, replaces: Map<String, String>, title: String?, tag: String
    ): String {
        var html = try {
            context.assets.open("$name.html").bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            Log.e(tag, "no page $name", e)
            ""
        }
        for ((key, value) in replaces) html = html.replace(key, value)
        if (!full) return html
        val head = if (title == null) "" else "<title>$title</title>"
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">$head</head><body>$html</body></html>"
    }
}
