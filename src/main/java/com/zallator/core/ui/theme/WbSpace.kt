/*
 * Spacing values are kept as plain Ints so they can be const.
 */
package com.zallator.core.ui.theme

/** 间距常量（dp 数值，调用端写 `.dp`）。 */
object WbSpace {
    /** 页面左右留白 */
    const val ScreenH = 20

    const val Lg = 16
}
