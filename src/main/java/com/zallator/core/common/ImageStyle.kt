/*
 * Adds the image service's style parameter to a URL. For example, "a.jpg" with S256 becomes
 * "a.jpg?style=s256", and "a.jpg?x=1" becomes "a.jpg?x=1&style=s256".
 */
package com.zallator.core.common

/** 图片服务的处理样式：S256 为 256px 方图，W1024 为 1024px 宽。 */
enum class ImageStyle(val key: String) {
    S256("s256"),
    W1024("w1024"),
}

/** Appends the style as a `style` query parameter, keeping any query already there. */
fun String.appendingImageStyle(style: ImageStyle): String =
    this + (if ('?' in this) "&" else "?") + "style=" + style.key
