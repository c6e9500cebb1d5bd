package com.simplemobiletools.commons.models

/** Stand-in for the commons library's list item: its id (c) and the contents compared (g, h, i). */
class SimpleListItem(@JvmField val c: Int, @JvmField val g: Int, @JvmField val h: String, @JvmField val i: Boolean)
