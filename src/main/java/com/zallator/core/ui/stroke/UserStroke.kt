package com.zallator.core.ui.stroke

import androidx.compose.ui.geometry.Offset

/**
 * A single stroke made of a list of [points].
 */
data class UserStroke(val points: List<Offset>)
