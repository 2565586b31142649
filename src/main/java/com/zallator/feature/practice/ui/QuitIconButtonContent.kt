/*
 * Shows a back-arrow icon button whose only action is to set the shared showQuitDialog flag to
 * true. The caller that owns this flag shows and dismisses the quit dialog.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** 图标按钮：点击时显示退出确认弹窗 */
internal class QuitIconButtonContent(
    private val showQuitDialog: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        IconButton(
            onClick = remember {
                { showQuitDialog.value = true }
            },
            content = {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            },
        )
    }
}
