/*
 * Checks StrokeEvaluator's scores and error reports against a three-stroke 王 drawn on a 1024 grid
 * with Y pointing up. evaluate wraps each point list as a UserStroke and scores the list against
 * the standard data. Each test therefore only chooses which strokes the user draws and in what
 * order.
 */
package com.zallator.core.ui.stroke

import androidx.compose.ui.geometry.Offset
import com.zallator.core.ui.stroke.StrokeEvaluator.StrokeErrorType
import org.junit.Assert.assertEquals
import org.junit.Test

class StrokeRulesTest {
    // 王-like: top bar, down stroke, bottom bar (1024², Y-up)
    private val top = listOf(Offset(100f, 800f), Offset(900f, 800f))
    /**
     * With Y pointing up, the down stroke starts at y 900 and ends at y 100.
     */
    private val down = listOf(Offset(500f, 900f), Offset(500f, 100f))
    private val bottom = listOf(Offset(100f, 200f), Offset(900f, 200f))
    private val standard = CharacterStrokeData("王", 3, listOf("", "", ""), listOf(top, down, bottom))

    private fun evaluate(vararg strokes: List<Offset>) =
        StrokeEvaluator.evaluateCharacter("王", 0, strokes.map { UserStroke(it) }, standard)

    @Test
    fun matchingStrokesScoreFullMarks() {
        val r = evaluate(top, down, bottom)
        // The listed order is total, order, completeness, position and structure.
        assertEquals(listOf(100, 100, 100, 100, 100), listOf(r.totalScore, r.orderScore, r.completenessScore, r.positionScore, r.structureScore))
        assertEquals(emptyList<StrokeEvaluator.StrokeError>(), r.strokeErrors)
    }

    @Test
    fun swappedStrokesCostOrderWithTheWeightedTotal() {
        val r = evaluate(down, top, bottom)
        assertEquals(66, r.orderScore)
        // 66 × 0.30 + 100 × 0.25 + 100 × 0.25 + 100 × 0.20 = 89.8
        assertEquals(89, r.totalScore)
        assertEquals(listOf(StrokeErrorType.ORDER_ERROR), r.strokeErrors.map { it.type })
        assertEquals(2, r.strokeErrors.single().messageArg)
    }

    @Test
    fun missingAndExtraStrokesAreReported() {
        // The third stroke is replaced by a short one near the origin, far from the bottom bar.
        val r = evaluate(top, down, listOf(Offset(0f, 0f), Offset(50f, 50f)))
        // Two of the three standard strokes are matched; 2/3 is 66.7, and the fraction is dropped
        // again.
        assertEquals(66, r.completenessScore)
        val errors = r.strokeErrors.associateBy { it.type }
        assertEquals(3, errors.getValue(StrokeErrorType.MISSING_STROKE).messageArg)
        // An extra stroke matches no standard stroke, so it carries no standard index.
        assertEquals(null, errors.getValue(StrokeErrorType.EXTRA_STROKE).standardStrokeIndex)
    }
}
