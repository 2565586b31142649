/*
 * Scores a learner's handwritten strokes for one character against reference median polylines, and
 * averages those scores over a word. evaluateCharacter resamples each user stroke and greedily
 * pairs it with the unused reference stroke of smallest DTW distance, dropping pairs whose
 * centroids lie too far apart. It then derives order, completeness, position and structure
 * sub-scores, a weighted total and a list of errors. Config is mutable shared state read on every
 * call, so changing it alters all later evaluations. isStrokeMatch is a standalone single-stroke
 * check with its own fixed thresholds.
 */
package com.zallator.core.ui.stroke

import androidx.compose.ui.geometry.Offset
import com.zallator.core.ui.R
import kotlin.math.max
import kotlin.math.min

/**
 * 笔顺与笔画评测算法
 *
 * 说明：
 * - 几何计算只使用 Compose Geometry 的 `Offset`。
 * - 使用方式：
 *   1) 从平台端拿到 `CharacterStrokeData`（标准笔画）+ `UserStroke`（用户笔画）
 *   2) 调用 `StrokeEvaluator.evaluateCharacter(...)` 得到 `CharacterResult`
 *
 * 坐标系：
 * - 默认坐标系为 0-1023（与 `CharacterStrokeData` 的 medians 一致）
 */
object StrokeEvaluator {

    /**
     * 单字评测结果。
     */
    data class CharacterResult(
        val character: String,
        val characterIndex: Int,
        val totalScore: Int,
        val orderScore: Int,
        val completenessScore: Int,
        val positionScore: Int,
        val structureScore: Int,
        val strokeErrors: List<StrokeError>
    )

    /**
     * 多字评测结果。
     */
    data class StrokeEvaluationResult(
        val totalScore: Int,
        val orderScore: Int,
        val completenessScore: Int,
        val positionScore: Int,
        val structureScore: Int,
        val characterResults: List<CharacterResult>,
        val strokeOrderErrors: List<StrokeError>
    )

    /**
     * 错误类型。
     */
    enum class StrokeErrorType {
        ORDER_ERROR,
        MISSING_STROKE,
        EXTRA_STROKE,
        POSITION_OFFSET,
        DIRECTION_ERROR,
        STRUCTURE_ISSUE
    }

    /**
     * 单条错误信息。
     *
     * - `message`：兜底文案
     * - `messageRes`/`messageArg`：用于 UI 侧资源化输出（i18n）
     */
    data class StrokeError(
        val type: StrokeErrorType,
        val standardStrokeIndex: Int?,
        val message: String,
        val messageRes: Int,
        val messageArg: Int? = null
    )

    /**
     * Mutable global tuning values that evaluateCharacter reads at call time; they use the same
     * 0-1023 coordinate units as the medians.
     */
    object Config {
        /**
         * Only user strokes are resampled to this count in evaluateCharacter, so DTW there
         * compares this many points against however many points each reference median has.
         */
        var samplePoints: Int = 32
        var centerOffsetThreshold: Float = 90f
        var coveragePassThreshold: Float = 0.60f
    }

    /**
     * 评测单个汉字。
     *
     * @param character 汉字字符（用于输出与展示）
     * @param characterIndex 汉字在多字列表中的位置（多字评测时使用）
     * @param userStrokes 用户笔画（点序列）
     * @param standard 标准笔画（medians）
     */
    fun evaluateCharacter(
        character: String,
        characterIndex: Int,
        userStrokes: List<UserStroke>,
        standard: CharacterStrokeData
    ): CharacterResult {
        // Reference strokes with fewer than two points are dropped, so every standardStrokeIndex
        // refers to this filtered list: if medians[1] has one point, original stroke 2 becomes
        // index 1.
        val stdMedians = standard.medians.filter { it.size >= 2 }
        val n = stdMedians.size
        if (n == 0) {
            // With no usable reference strokes, every score is zero and no errors are reported,
            // even if the user drew something.
            return CharacterResult(character, characterIndex, 0, 0, 0, 0, 0, emptyList())
        }

        val userPts = userStrokes.map { resample(it.points, Config.samplePoints) }
        val m = userPts.size

        // matches[u] holds the reference index paired with user stroke u, or -1; used stops two
        // user strokes from claiming the same reference stroke.
        val matches = IntArray(m) { -1 }
        val used = BooleanArray(n)

        // 标准笔画的中心点
        val centerStd = stdMedians.map { centroid(it) }

        // 逐笔贪心匹配：选 DTW 距离最小的未使用标准笔画
        for ((u, up) in userPts.withIndex()) {
            // User strokes are handled in drawing order, so an earlier stroke takes its best
            // reference first and later strokes choose only among what is left.
            val upCenter = centroid(up)
            var best = Float.MAX_VALUE
            var bestIdx = -1
            for ((s, sp) in stdMedians.withIndex()) {
                if (used[s]) continue
                val dist = dtw(up, sp)
                if (dist < best) {
                    best = dist
                    bestIdx = s
                }
            }

            // 中心距离太远，不认为是这个笔画
            if (bestIdx < 0 || (upCenter - centerStd[bestIdx]).getDistance() > Config.centerOffsetThreshold * 2) continue
            // A rejected stroke does not fall back to its second-best candidate, and its nearest
            // reference stays free for later strokes; with the default threshold the cutoff is 180
            // units.
            matches[u] = bestIdx
            used[bestIdx] = true
        }

        val matchedCount = matches.count { it >= 0 }

        val orderScore = computeOrderScore(matches)
        // Share of reference strokes matched, e.g. 3 of 4 gives 75; extra user strokes do not
        // lower it.
        val completenessScore = ((matchedCount.toFloat() / n) * 100).toInt().coerceIn(0, 100)
        val positionScore = computePositionScore(matches, userPts, stdMedians, centerStd)
        val structureScore = computeStructureScore(userPts, stdMedians)

        val errors = mutableListOf<StrokeError>()

        // 顺序检查：与前一笔用户笔画匹配到的 index 比较，若出现倒退则报顺序错
        run {
            for ((u, idx) in matches.withIndex()) {
                if (idx < 0) continue
                if (u > 0) {
                    val prevIdx = matches[u - 1]
                    // Only adjacent user strokes are compared, and only when both matched, so
                    // matches [2, -1, 0] produce no order error; pos is the 1-based user stroke
                    // number.
                    if (prevIdx >= 0 && idx < prevIdx) {
                        val pos = u + 1
                        errors.add(
                            StrokeError(
                                type = StrokeErrorType.ORDER_ERROR,
                                standardStrokeIndex = idx,
                                message = "Stroke #$pos order incorrect",
                                messageRes = R.string.stroke_error_order,
                                messageArg = pos
                            )
                        )
                    }
                }
            }
        }

        // 缺笔
        for (s in 0 until n) {
            if (!used[s]) {
                // Missing strokes are reported with a 1-based number within the filtered reference
                // list.
                errors.add(
                    StrokeError(
                        type = StrokeErrorType.MISSING_STROKE,
                        standardStrokeIndex = s,
                        message = "Stroke #${s + 1} missing",
                        messageRes = R.string.stroke_error_missing,
                        messageArg = s + 1
                    )
                )
            }
        }

        // 多笔（无法匹配任何标准笔画）
        for (u in 0 until m) {
            if (matches[u] < 0) {
                errors.add(
                    StrokeError(
                        type = StrokeErrorType.EXTRA_STROKE,
                        standardStrokeIndex = null,
                        message = "Extra stroke detected",
                        messageRes = R.string.stroke_error_extra,
                        messageArg = null
                    )
                )
            }
        }

        if (structureScore < 60) {
            errors.add(
                StrokeError(
                    type = StrokeErrorType.STRUCTURE_ISSUE,
                    standardStrokeIndex = null,
                    message = "Character structure issue",
                    messageRes = R.string.stroke_error_structure,
                    messageArg = null
                )
            )
        }

        // Weights sum to 1.0; order 100, completeness 75, position 80 and structure 60 give 30 +
        // 18.75 + 20 + 12 = 80.75, truncated to 80.
        val total = (
            orderScore * 0.30f +
            completenessScore * 0.25f +
            positionScore * 0.25f +
            structureScore * 0.20f
            ).toInt().coerceIn(0, 100)

        return CharacterResult(
            character = character,
            characterIndex = characterIndex,
            totalScore = total,
            orderScore = orderScore,
            completenessScore = completenessScore,
            positionScore = positionScore,
            structureScore = structureScore,
            strokeErrors = errors
        )
    }

    /**
     * 评测多个汉字（词语）。
     *
     * @param characters 字符与其标准笔画数据列表
     * @param userStrokesByCharacter 与 `characters` 对齐的用户笔画列表
     */
    fun evaluateWord(
        characters: List<Pair<String, CharacterStrokeData>>,
        userStrokesByCharacter: List<List<UserStroke>>
    ): StrokeEvaluationResult {
        // A character with no user stroke list is scored as if nothing was drawn; surplus user
        // lists are ignored.
        val results = characters.mapIndexed { idx, (ch, std) ->
            evaluateCharacter(ch, idx, userStrokesByCharacter.getOrNull(idx) ?: emptyList(), std)
        }
        // Averages are truncated to Int; for an empty character list average() yields NaN, which
        // toInt() turns into 0.
        return StrokeEvaluationResult(
            totalScore = results.map { it.totalScore }.average().toInt(),
            orderScore = results.map { it.orderScore }.average().toInt(),
            completenessScore = results.map { it.completenessScore }.average().toInt(),
            positionScore = results.map { it.positionScore }.average().toInt(),
            structureScore = results.map { it.structureScore }.average().toInt(),
            characterResults = results,
            strokeOrderErrors = results.flatMap { it.strokeErrors }
        )
    }

    /**
     * 判断用户这一笔是否匹配某个标准笔画。
     *
     * 只使用形状（DTW）+中心距离（centroid），不使用斜率/角度等方向信息。
     */
    fun isStrokeMatch(userStroke: List<Offset>, standardMedians: List<Offset>): Boolean {
        if (userStroke.size < 2 || standardMedians.size < 2) return false
        // Unlike evaluateCharacter, both sides are resampled here and the thresholds are fixed
        // values rather than Config.
        val up = resample(userStroke, Config.samplePoints)
        val sp = resample(standardMedians, Config.samplePoints)

        val d = dtw(up, sp)
        val centerDist = (centroid(up) - centroid(sp)).getDistance()

        // 经验阈值（0-1023 坐标系）
        return d <= 90f && centerDist <= 160f
    }

    // ---- helpers ---------------------------------------------------------

    private fun resample(points: List<Offset>, count: Int): List<Offset> {
        if (points.size < 2) return points
        // Places points at equal arc-length spacing along the polyline; with total length 310 and
        // count 32 the step is 10.
        val total = points.zipWithNext().sumOf { (a, b) -> (b - a).getDistance().toDouble() }.toFloat()
        // A stroke whose points all coincide is returned unchanged, so the output may hold fewer
        // or more than count points.
        if (total <= 0f) return points

        val step = total / (count - 1)
        val out = ArrayList<Offset>(count)
        out.add(points.first())

        // acc is the position of the last placed point measured from segment start a; subtracting
        // seg carries the leftover distance into the next segment, where it becomes negative.
        var acc = 0f
        var i = 0
        while (out.size < count && i < points.size - 1) {
            val a = points[i]
            val b = points[i + 1]
            val seg = (b - a).getDistance()
            while (acc + step <= seg && out.size < count) {
                val t = (acc + step) / seg
                out.add(
                    Offset(
                        a.x + (b.x - a.x) * t,
                        a.y + (b.y - a.y) * t
                    )
                )
                acc += step
            }
            acc -= seg
            i++
        }

        // Float rounding can leave the final sample unplaced, so the end point pads the list up to
        // count.
        while (out.size < count) out.add(points.last())
        return out
    }

    private fun dtw(a: List<Offset>, b: List<Offset>): Float {
        val n = a.size
        val m = b.size
        // Row 0 and column 0 stay at MAX_VALUE apart from dp[0][0], which forces every alignment
        // to start by pairing the two first points; memory and time grow as n times m.
        val dp = Array(n + 1) { FloatArray(m + 1) { Float.MAX_VALUE } }
        dp[0][0] = 0f
        for (i in 1..n) {
            for (j in 1..m) {
                val d = (a[i - 1] - b[j - 1]).getDistance()
                dp[i][j] = d + minOf(dp[i - 1][j], dp[i][j - 1], dp[i - 1][j - 1])
            }
        }
        // The cumulative Euclidean cost of the cheapest monotone alignment is divided by n + m, so
        // scores stay comparable across point counts.
        return dp[n][m] / (n + m)
    }

    private fun centroid(points: List<Offset>): Offset {
        if (points.isEmpty()) return Offset.Zero
        var sx = 0f
        var sy = 0f
        for (p in points) {
            sx += p.x
            sy += p.y
        }
        // Mean of the points; on resampled strokes this approximates the arc-length centre.
        return Offset(sx / points.size, sy / points.size)
    }

    /**
     * Scores the longest increasing run of matched reference indices in drawing order, ignoring
     * unmatched strokes: [0, 2, 1, 3] builds tails [0], [0, 2], [0, 1], [0, 1, 3], giving 3 of 4 =
     * 75.
     */
    private fun computeOrderScore(matches: IntArray): Int {
        val matched = matches.filter { it >= 0 }
        if (matched.isEmpty()) return 0
        val total = matched.size
        val nonDecreasing = mutableListOf<Int>()
        for (x in matched) {
            val idx = nonDecreasing.binarySearch(x)
            val pos = if (idx >= 0) idx else -idx - 1
            // The list keeps, for each run length, the smallest possible last index, so it stays
            // sorted and binarySearch stays valid; matched indices are distinct because of used.
            if (pos == nonDecreasing.size) nonDecreasing.add(x) else nonDecreasing[pos] = x
        }
        return ((nonDecreasing.size.toFloat() / total) * 100).toInt().coerceIn(0, 100)
    }

    private fun computePositionScore(
        matches: IntArray,
        userPts: List<List<Offset>>,
        stdMedians: List<List<Offset>>,
        centerStd: List<Offset>
    ): Int {
        var matched = 0
        var sum = 0f
        for ((u, s) in matches.withIndex()) {
            if (s < 0) continue
            matched++
            val uCenter = centroid(userPts[u])
            val dist = (uCenter - centerStd[s]).getDistance()
            // 中心距离在阈值内给 100，超出后按比例扣分
            sum += if (dist <= Config.centerOffsetThreshold) {
                100f
            } else {
                (100f - ((dist - Config.centerOffsetThreshold) / Config.centerOffsetThreshold) * 40f).coerceAtLeast(0f)
            }
        }
        if (matched == 0) return 0
        return (sum / matched).toInt().coerceIn(0, 100)
    }

    private fun computeStructureScore(
        userPts: List<List<Offset>>,
        stdMedians: List<List<Offset>>
    ): Int {
        val userBox = boundingBox(userPts.flatten())
        val stdBox = boundingBox(stdMedians.flatten())
        val iou = iou(userBox, stdBox)

        val uc = centroid(userPts.flatten())
        val sc = centroid(stdMedians.flatten())
        val dist = (uc - sc).getDistance()
        // Centroid distance is scaled by StrokeTransform.CANVAS, so a gap equal to the canvas size
        // or more scores 0.
        val distScore = (100f - (dist / StrokeTransform.CANVAS) * 100f).coerceIn(0f, 100f)
        // Half the score is the bounding-box overlap ratio and half is centroid closeness; with no
        // user strokes the user box falls back to the full canvas and the centroid to the origin.
        return (iou * 100 * 0.5f + distScore * 0.5f).toInt().coerceIn(0, 100)
    }

    private fun boundingBox(points: List<Offset>): Pair<Offset, Offset> {
        // An empty point list yields a box from the origin to (CANVAS, CANVAS).
        if (points.isEmpty()) return Offset.Zero to Offset(StrokeTransform.CANVAS, StrokeTransform.CANVAS)
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxX = Float.MIN_VALUE
        var maxY = Float.MIN_VALUE
        for (p in points) {
            if (p.x < minX) minX = p.x
            if (p.y < minY) minY = p.y
            if (p.x > maxX) maxX = p.x
            if (p.y > maxY) maxY = p.y
        }
        return Offset(minX, minY) to Offset(maxX, maxY)
    }

    /**
     * Boxes are (min, max) corner pairs; (0,0)-(100,100) and (50,0)-(150,100) overlap 5000 out of
     * a union of 15000, giving about 0.33.
     */
    private fun iou(a: Pair<Offset, Offset>, b: Pair<Offset, Offset>): Float {
        val (amin, amax) = a
        val (bmin, bmax) = b
        val interW = (min(amax.x, bmax.x) - max(amin.x, bmin.x)).coerceAtLeast(0f)
        val interH = (min(amax.y, bmax.y) - max(amin.y, bmin.y)).coerceAtLeast(0f)
        val inter = interW * interH
        val aArea = (amax.x - amin.x) * (amax.y - amin.y)
        val bArea = (bmax.x - bmin.x) * (bmax.y - bmin.y)
        val union = aArea + bArea - inter
        // A union of zero area, as with two degenerate boxes, scores 0 instead of dividing by
        // zero.
        if (union <= 0f) return 0f
        return inter / union
    }
}
