/*
 * Defines vector icons in code. Each is drawn on a 24 by 24 viewport with a black fill, which
 * Material Icon replaces with its tint.
 */
package com.zallator.core.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Placeholder art: each icon is one solid shape (the real icon set is not in the project).

/** 图标尺寸档位。 */
enum class PhosphorIconSize(val dp: Int) {
    Small(16),
    Medium(24),
    Large(32),
}

object Phosphor {
    /** 返回：一个指向左的实心三角形。 */
    fun arrowLeft(size: PhosphorIconSize): ImageVector = ImageVector.Builder(
        name = "arrowLeft",
        defaultWidth = size.dp.dp,
        defaultHeight = size.dp.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).path(fill = SolidColor(Color.Black)) {
        moveTo(5f, 12f)
        lineTo(19f, 4f)
        lineTo(19f, 20f)
        close()
    }.build()
}

object WbIcons {
    /** 关闭：一个实心菱形。 */
    val X: ImageVector = ImageVector.Builder(
        name = "X",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).path(fill = SolidColor(Color.Black)) {
        moveTo(12f, 3f)
        lineTo(21f, 12f)
        lineTo(12f, 21f)
        lineTo(3f, 12f)
        close()
    }.build()
}
