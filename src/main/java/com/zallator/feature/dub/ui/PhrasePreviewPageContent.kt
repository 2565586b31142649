/*
 * Builds each pager page's phrase card from one shared observed state and sends the card's taps to
 * the view model. Content reads the current state for the page index and works out whether the
 * phrase is collected and whether the page is first or last. It remembers the click lambdas so the
 * card receives stable callbacks. Collect and record taps both need the user to be logged in.
 * Record also needs microphone permission, then either starts or stops a recording depending on
 * the state's event.
 */
package com.zallator.feature.dub.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import com.zallator.feature.dub.data.MaterialVocabulary

/**
 * Page content for a pager: one phrase card for the page index.
 */
internal class PhrasePreviewPageContent(
    private val stateDelegate: State<PhrasePreviewState>,
    private val viewModel: PhrasePreviewViewModel,
    private val onLoginRequired: () -> Unit,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    @Composable
    fun PagerScope.Content(page: Int) {
        // A page index past the end of items draws nothing.
        val item = stateDelegate.value.items.getOrNull(page) ?: return
        // A phrase counts as collected when its id is in the idInPool set.
        val collected = stateDelegate.value.idInPool.contains(item.id)
        val ev = stateDelegate.value.event
        val scoreRow = stateDelegate.value.scoreRow
        val feedbackItems = stateDelegate.value.feedbackItems
        val isFirst = page == 0
        // With three items lastIndex is 2, so page 2 is last; with one item, page 0 is both first
        // and last.
        val isLast = page == stateDelegate.value.items.lastIndex
        // The keys include item, so a different item on this page gets a fresh lambda.
        val onCollect = remember(stateDelegate, viewModel, item, onLoginRequired) {
            { onCollectClick(viewModel, item, onLoginRequired, stateDelegate) }
        }
        // Standard audio is played by page index, not by item id.
        val onPlayStandard = remember(viewModel, page) { { viewModel.playStandard(page) } }
        val onRecordButtonClick = remember(stateDelegate, onLoginRequired, context, viewModel, item, permissionLauncher) {
            { onRecordButtonClick(onLoginRequired, context, viewModel, item, permissionLauncher, stateDelegate) }
        }
        val playRecordCallback = remember(viewModel) { { viewModel.playRecord() } }
        PhraseCard(
            item,
            collected,
            ev,
            scoreRow,
            feedbackItems,
            isFirst,
            isLast,
            onCollect,
            onPlayStandard,
            onRecordButtonClick,
            playRecordCallback,
        )
    }

    private fun onCollectClick(
        viewModel: PhrasePreviewViewModel,
        data: MaterialVocabulary,
        onLoginRequired: () -> Unit,
        stateDelegate: State<PhrasePreviewState>
    ) {
        if (stateDelegate.value.isLoggedIn) {
            viewModel.collectPhrase(data.id)
        } else {
            onLoginRequired()
        }
    }

    private fun onRecordButtonClick(
        onLoginRequired: () -> Unit,
        context: Context,
        viewModel: PhrasePreviewViewModel,
        data: MaterialVocabulary,
        permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
        stateDelegate: State<PhrasePreviewState>
    ) {
        if (!stateDelegate.value.isLoggedIn) {
            onLoginRequired()
            return
        }
        // Without the permission, the tap only opens the permission request, and the user must tap
        // again once it is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
        // Wait and Feedback both start a new recording, while Recoding stops the current one and
        // passes the item's word.
        when (stateDelegate.value.event) {
            PhrasePreviewEvent.Wait, PhrasePreviewEvent.Feedback -> viewModel.startRecord()
            PhrasePreviewEvent.Recoding -> viewModel.stopRecord(data.word)
        }
    }
}
