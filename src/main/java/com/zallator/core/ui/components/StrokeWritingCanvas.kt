/*
 * Lets a user trace a character over a reference glyph, with an optional stroke-by-stroke
 * demonstration. The composable keeps two pieces of state: a counter that a timed effect advances
 * to reveal reference strokes, and the live touch points collected by a gesture loop. Both feed
 * drawStrokeCanvas, which layers the grid, the ghost glyph, the revealed strokes, finished user
 * strokes and the live stroke. Finished touches are mapped into the glyph's path space through the
 * inverse half of transform before being handed to the caller. Reference paths and user points
 * share one fit: both are centred on the union bounds from computeSvgBounds.
 */
package com.zallator.core.ui.components

import android.graphics.Matrix
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.core.ui.stroke.StrokeTransform
import com.zallator.core.ui.stroke.UserStroke
import com.zallator.core.ui.theme.WbColors
import kotlinx.coroutines.delay

/**
 * Margin in pixels kept on each side when the glyph is fitted, so the fit uses the smaller of
 * width and height minus 16.
 */
private const val PADDING = 8f

/**
 * 可复用的描红画布——米字格、楷模轮廓、用户手写笔划。
 * 坐标变换 SVG 空间 (0,0)-(1024,1024) → 屏幕画布。
 */
@Composable
fun StrokeWritingCanvas(
    modifier: Modifier = Modifier,
    data: CharacterStrokeData? = null,
    strokes: List<UserStroke> = emptyList(),
    pointColors: Map<Int, Color> = emptyMap(),
    showGhost: Boolean = true,
    showGrid: Boolean = true,
    backgroundColor: Color? = WbColors.bgSurface,
    enabled: Boolean = true,
    animateStrokes: Boolean = false,
    animationStepMillis: Long = 300,
    resetKey: Int = 0,
    /** 字符缩放比例，默认 1.0 */
    glyphScale: Float = 1f,
    /** 笔划宽度，默认 8dp */
    strokeWidth: Dp = 8.dp,
    onAnimationFinished: () -> Unit = {},
    onStrokeFinished: (List<Offset>) -> Unit = {},
) {
    // Keyed on data, so a new character starts with no strokes revealed.
    var animatedStrokeCount by remember(data) { mutableIntStateOf(0) }
    // Holds screen coordinates, not path coordinates, which is why it is drawn without any
    // transform.
    var activeStroke by remember { mutableStateOf<List<Offset>>(emptyList()) }
    // The gesture loop below outlives recompositions, so it reads the latest callback.
    val currentOnStrokeFinished by rememberUpdatedState(onStrokeFinished)

    // Any change to these keys cancels a running reveal and starts over; changing resetKey alone
    // replays the animation.
    LaunchedEffect(animateStrokes, data, resetKey) {
        animatedStrokeCount = 0
        if (!animateStrokes) return@LaunchedEffect
        // With no data or no strokes, the count stays at 0 and onAnimationFinished is never
        // called.
        val total = data?.strokes?.size ?: return@LaunchedEffect
        if (total == 0) return@LaunchedEffect
        // 按固定间隔逐笔增加已显示的笔划数
        for (step in 1..total) {
            // With 3 strokes and 300 ms steps, strokes appear at 300, 600 and 900 ms, then the
            // callback fires; a cancelled run never reaches it.
            delay(animationStepMillis)
            animatedStrokeCount = step
        }
        onAnimationFinished()
    }

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .then(if (backgroundColor != null) Modifier.background(backgroundColor) else Modifier)
            .pointerInput(data, enabled, glyphScale) {
                // A disabled canvas installs no gesture loop; toggling enabled back on restarts
                // the handler because enabled is a key.
                if (!enabled) return@pointerInput
                awaitEachGesture {
                    val points = mutableListOf<Offset>()
                    // Accepts a down even if another handler consumed it. The down position itself
                    // is not recorded; collection starts with the next event.
                    awaitFirstDown(requireUnconsumed = false)
                    var pointerEvent = awaitPointerEvent()
                    while (true) {
                        // Follows whichever pressed pointer comes first in the event, so with
                        // several fingers the traced pointer can switch.
                        val change = pointerEvent.changes.firstOrNull { it.pressed } ?: break
                        points.add(change.position)
                        // Publishes a fresh copy so the state receives a new value on each point;
                        // handing it the mutable list would not register changes.
                        activeStroke = points.toList()
                        pointerEvent = awaitPointerEvent()
                        // The release event's position is not added.
                        if (pointerEvent.changes.none { it.pressed }) break
                    }
                    // Cleared before the callback so the live highlight disappears even when the
                    // stroke is discarded.
                    activeStroke = emptyList()
                    // Taps and one-sample touches produce no callback.
                    if (points.size >= 2) {
                        val canvasW = size.width.toFloat()
                        val canvasH = size.height.toFloat()
                        // Recomputes the same bounds the drawing uses, so the inverse matches what
                        // is on screen.
                        val svgBounds = data?.let { computeSvgBounds(it.strokes) }
                        // Only the second function of the pair, screen to path space, is used
                        // here.
                        val (_, toSvgFn) = transform(data, canvasW, canvasH, glyphScale, svgBounds)
                        currentOnStrokeFinished(points.map { toSvgFn(it) })
                    }
                }
            },
    ) {
        drawStrokeCanvas(
            showGrid,
            data,
            glyphScale,
            showGhost,
            animateStrokes,
            strokes,
            strokeWidth,
            animatedStrokeCount,
            pointColors,
            activeStroke,
        )
    }
}

// ─── 笔划画布主绘制 ───────────────────────────────────────────

/**
 * 将米字格、楷模、动画笔划、手写笔划、当前活动笔划组合绘制到画布上。
 *
 * 坐标变换：SVG(0,0)-(1024,1024) → 画布尺寸，委托 [transform]。
 *
 * @param showGrid 是否绘制米字格
 * @param data 笔划数据（含楷模和笔划定义）
 * @param glyphScale 字符缩放比例
 * @param showGhost 是否显示楷模轮廓（data 为 null 时跳过）
 * @param animateStrokes 是否使用动画模式绘制笔划
 * @param strokes 用户已完成的手写笔划列表
 * @param strokeWidth 笔划宽度（dp）
 * @param animatedStrokeCount 动画当前已显示笔划数
 * @param pointColors 笔划索引到颜色的映射
 * @param activeStroke 当前正在书写的活动笔划点列表
 */
private fun DrawScope.drawStrokeCanvas(
    showGrid: Boolean,
    data: CharacterStrokeData?,
    glyphScale: Float,
    showGhost: Boolean,
    animateStrokes: Boolean,
    strokes: List<UserStroke>,
    strokeWidth: Dp,
    animatedStrokeCount: Int,
    pointColors: Map<Int, Color>,
    activeStroke: List<Offset>,
) {
    val w = size.width
    val h = size.height

    // 米字格
    if (showGrid) {
        // Dashes of 4 px followed by 4 px gaps.
        val dash = PathEffect.dashPathEffect(floatArrayOf(4f, 4f))
        val gridColor = WbColors.brandMuted.copy(alpha = 0.25f)
        drawLine(gridColor, Offset(w / 2, 0f), Offset(w / 2, h), pathEffect = dash)
        drawLine(gridColor, Offset(0f, h / 2), Offset(w, h / 2), pathEffect = dash)
        // Outlines the whole canvas, framing the grid.
        drawRect(gridColor, style = Stroke(1.dp.toPx(), pathEffect = dash))
        drawLine(gridColor, Offset(0f, 0f), Offset(w, h), pathEffect = dash)
        drawLine(gridColor, Offset(w, 0f), Offset(0f, h), pathEffect = dash)
    }

    // Computed once per draw and shared by the ghost, the animation and the user strokes, so all
    // three line up.
    val bounds = data?.let { computeSvgBounds(it.strokes) }
    val (toScreenFn) = transform(data, w, h, glyphScale, bounds)

    // 楷模轮廓淡化
    if (showGhost && data != null) {
        // Each path string is parsed again on every draw, giving a fresh Path that
        // drawStrokeWithTransform can transform in place.
        for (sp in data.strokes) {
            drawStrokeWithTransform(
                PathParser().parsePathString(sp).toPath(), bounds,
                w, h, WbColors.strokeGhostFill, glyphScale
            )
        }
    }

    if (animateStrokes && data != null && animatedStrokeCount > 0) {
        // take caps at the list size, so a count above the stroke total just draws all strokes.
        for (sp in data.strokes.take(animatedStrokeCount)) {
            drawStrokeWithTransform(
                PathParser().parsePathString(sp).toPath(), bounds,
                w, h, WbColors.brandStrong.copy(alpha = 0.85f), glyphScale
            )
        }
    }

    // 用户已完成笔划
    strokes.forEachIndexed { index, stroke ->
        drawStroke(stroke, toScreenFn, pointColors[index] ?: WbColors.textPrimary, strokeWidth)
    }

    // 当前活动笔画高亮
    if (activeStroke.size >= 2) {
        // Already in canvas coordinates, so it bypasses toScreenFn.
        drawScreenPath(activeStroke, WbColors.brandPrimary, strokeWidth)
    }
}

// ─── 绘制辅助 ──────────────────────────────────────────────

/**
 * 将用户手写笔划的 SVG 坐标点经 [transform].first（SVG→画布）变换到屏幕坐标，
 * 然后以圆角连线绘制。
 */
private fun DrawScope.drawStroke(
    stroke: UserStroke, toScreen: (Offset) -> Offset, color: Color,
    lineWidth: Dp = 8.dp,
) {
    // A stroke needs at least two points to form a segment; shorter ones are not drawn.
    if (stroke.points.size < 2) return
    val path = Path()
    val start = toScreen(stroke.points.first())
    path.moveTo(start.x, start.y)
    for (pt in stroke.points.drop(1)) {
        val scr = toScreen(pt)
        path.lineTo(scr.x, scr.y)
    }
    drawPath(path, color, style = Stroke(width = lineWidth.toPx(), cap = StrokeCap.Round))
}

/**
 * 直接以屏幕坐标列表绘制笔划（用于活动笔划，已在画布坐标系下，无需变换）。
 */
private fun DrawScope.drawScreenPath(
    points: List<Offset>, color: Color,
    lineWidth: Dp = 8.dp,
) {
    // Calls first(), so the list must not be empty; the only caller guarantees at least two
    // points.
    val path = Path()
    path.moveTo(points.first().x, points.first().y)
    for (pt in points.drop(1)) path.lineTo(pt.x, pt.y)
    drawPath(path, color, style = Stroke(width = lineWidth.toPx(), cap = StrokeCap.Round))
}

/**
 * 将 SVG 坐标空间的 [path] 通过原生 Matrix 变换到屏幕坐标后绘制。
 *
 * SVG 空间 (0,0)-(1024,1024) → 与 [transform] 相同的缩放+平移逻辑应用于原生 Matrix。
 */
private fun DrawScope.drawStrokeWithTransform(
    path: Path,
    bounds: Rect?, canvasW: Float, canvasH: Float, color: Color,
    glyphScale: Float = 1f,
) {
    // Same scale, centre and flip as transform, applied as a native matrix so filled outlines can
    // be drawn directly.
    val gs = (canvasW - PADDING * 2).coerceAtMost(canvasH - PADDING * 2) / StrokeTransform.CANVAS * glyphScale
    val pcx = canvasW / 2f; val pcy = canvasH / 2f
    val cx = bounds?.let { (it.left + it.right) / 2f } ?: 512f
    val cy = bounds?.let { (it.top + it.bottom) / 2f } ?: 512f
    val matrix = Matrix()
    // Negative y scale flips the axis; the translation is applied after scaling.
    matrix.setScale(gs, -gs)
    // With ty = pcy + cy·gs, a point y maps to pcy + (cy − y)·gs, exactly as toScreen in
    // transform.
    val tx = pcx - cx * gs; val ty = pcy + cy * gs
    matrix.postTranslate(tx, ty)
    // Mutates the path in place, so the caller must pass a path it does not reuse.
    path.asAndroidPath().transform(matrix)
    // Default fill style, so reference strokes are drawn as solid shapes rather than outlines.
    drawPath(path, color)
}

// ─── 坐标变换 ──────────────────────────────────────────────

/**
 * 构建 SVG 坐标空间 (0,0)-(1024,1024) 与 Compose 画布屏幕坐标之间的双向坐标变换函数对。
 *
 * 变换逻辑：
 * - 以 SVG 笔划边界中心（无则取 512,512）对齐画布中心
 * - 统一使用等比缩放系数，保证字符不变形
 * - Y 轴翻转：SVG 与画布的 Y 轴方向相反
 *
 * @return Pair(svgToScreen, screenToSvg)
 */
internal fun transform(data: CharacterStrokeData?, canvasW: Float, canvasH: Float, glyphScale: Float = 1f, bounds: Rect? = null): Pair<(Offset) -> Offset, (Offset) -> Offset> {
    val gs = (canvasW - PADDING * 2).coerceAtMost(canvasH - PADDING * 2) / StrokeTransform.CANVAS * glyphScale
    val pcx = canvasW / 2f; val pcy = canvasH / 2f
    val cx = bounds?.let { (it.left + it.right) / 2f } ?: 512f
    val cy = bounds?.let { (it.top + it.bottom) / 2f } ?: 512f

    // The bounds centre lands on the canvas centre; a point 10 units right and 10 units larger in
    // y lands 10·gs right and 10·gs above it.
    fun toScreen(svg: Offset) =
        Offset(pcx + (svg.x - cx) * gs, pcy + (cy - svg.y) * gs)
    // Exact inverse of toScreen: toSvg(toScreen(p)) gives back p.
    fun toSvg(scr: Offset) =
        Offset(cx + (scr.x - pcx) / gs, cy - (scr.y - pcy) / gs)
    return Pair(::toScreen, ::toSvg)
}

/**
 * 计算一组 SVG 路径字符串的联合边界矩形。
 *
 * @param strokes 多笔划 SVG path data 字符串列表
 * @return 联合边界矩形，无有效边界则返回 null
 */
internal fun computeSvgBounds(strokes: List<String>): Rect? {
    var minX = Float.MAX_VALUE; var minY = Float.MAX_VALUE
    var maxX = Float.MIN_VALUE; var maxY = Float.MIN_VALUE
    var found = false
    for (sp in strokes) {
        val b = PathParser().parsePathString(sp).toPath().getBounds()
        // A path with no area (left ≥ right or top ≥ bottom) is ignored, so a perfectly straight
        // horizontal or vertical stroke does not widen the bounds.
        if (!b.isEmpty) {
            found = true
            minX = minOf(minX, b.left); minY = minOf(minY, b.top)
            maxX = maxOf(maxX, b.right); maxY = maxOf(maxY, b.bottom)
        }
    }
    // Null for an empty list or when no path has area, so the callers fall back to centring on
    // 512,512.
    return if (found) Rect(minX, minY, maxX, maxY) else null
}
