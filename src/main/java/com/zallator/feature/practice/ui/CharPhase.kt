/*
 * Lists the two character phases, PREVIEW and WRITING, as an enum.
 */
package com.zallator.feature.practice.ui

enum class CharPhase { PREVIEW, WRITING }
