/*
 * Builds the bottom actions from the shared detail state and routes each tap to its material-id
 * callback or to login.
 */
package com.zallator.feature.dub.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** 底部双按钮区：[MaterialDetailState.detail] 非空时显示，未登录时调用 onLoginRequired。 */
internal class MaterialDetailButtons(
    private val state: State<MaterialDetailState>,
    private val onPreviewPhrases: (materialId: String) -> Unit,
    private val onLoginRequired: () -> Unit,
    private val onDubNow: (materialId: String) -> Unit,
) {
    @Composable
    fun Content() {
        // Because state is read here, the buttons compose once detail turns non-null.
        if (state.value.detail == null) return
        // 点击时重新读取状态，取当时的登录态和素材 id
        val onPreview: () -> Unit = {
            if (state.value.isLoggedIn) onPreviewPhrases(state.value.detail!!.id) else onLoginRequired()
        }
        // Same check as preview; the id comes from the detail present at tap time.
        val onDub: () -> Unit = {
            if (state.value.isLoggedIn) onDubNow(state.value.detail!!.id) else onLoginRequired()
        }
        MaterialBottomButtons(onPreview = onPreview, onDubNow = onDub)
    }
}
