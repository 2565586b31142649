package com.zallator.app.me

/**
 * Pairs an About row's title with its click action.
 */
internal data class AboutRowItem(
    val title: String,
    val onClick: () -> Unit,
)
