/*
 * Four nullable integer scores for one phrase; any may be absent.
 */
package com.zallator.feature.dub.ui

data class PhraseScoreRow(val overall: Int?, val accuracy: Int?, val fluency: Int?, val completeness: Int?)
