package com.zallator.app.me

/**
 * Visible only in this file; pairs a row's title with its click action.
 */
private data class AboutRowItem(
    val title: String,
    val onClick: () -> Unit,
)
