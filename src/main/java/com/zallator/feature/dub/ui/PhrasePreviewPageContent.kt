package com.zallator.feature.dub.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.core.content.ContextCompat
import com.zallator.feature.dub.data.MaterialVocabulary

/**
 * Page content for a pager: called once per page with the page index, the composer and the
 * caller's change flags.
 */
internal class PhrasePreviewPageContent(
    private val stateDelegate: State<PhrasePreviewState>,
    private val viewModel: PhrasePreviewViewModel,
    private val onLoginRequired: () -> Unit,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changedFlags: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -2017997744,
                changedFlags,
                -1,
                "com.zallator.feature.dub.ui.PhrasePreviewScreen.<anonymous>.<anonymous>.<anonymous> (PhrasePreviewScreen.kt:120)"
            )
        }
        // A page index past the end of items draws nothing; the trace section is closed before
        // returning so every start has a matching end.
        val item = stateDelegate.value.items.getOrNull(page)
        if (item == null) {
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        val text = item.id
        val collected = stateDelegate.value.idInPool.contains(text)
        val ev = stateDelegate.value.event
        val scoreRow = stateDelegate.value.scoreRow
        val feedbackItems = stateDelegate.value.feedbackItems
        // With a single item the page is both first and last, so both flags are true.
        val z = page == 0
        val z2 = page == stateDelegate.value.items.lastIndex
        // Each callback is kept across recompositions and rebuilt only when something it captures
        // changes, so PhraseCard gets the same instance and can skip redrawing.
        composer.startReplaceGroup(-2110852452)
        val changed = (composer.changed(stateDelegate) or composer.changedInstance(viewModel)) or composer.changed(item)
        val sdObj = stateDelegate
        val vmObj = viewModel
        val loginCb = onLoginRequired
        val it = composer.changed(loginCb) or changed
        var rememberedValue: Any? = composer.rememberedValue()
        // Empty marks the first composition at this slot, when no callback has been stored yet.
        if (it || rememberedValue === Composer.Companion.Empty) {
            val function0: () -> Unit = { onCollectClick(vmObj, item, loginCb, sdObj) }
            composer.updateRememberedValue(function0)
            rememberedValue = function0
        }
        @Suppress("UNCHECKED_CAST")
        val onCollect = rememberedValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-2110848533)
        // the page counts as changed when the caller's flags say so, or when they are uncertain and it differs
        val it2 = composer.changedInstance(viewModel) or
            (((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(page) || (changedFlags and 0x30) == 32)
        val vmObj4 = viewModel
        var rememberedValue3: Any? = composer.rememberedValue()
        if (it2 || rememberedValue3 === Composer.Companion.Empty) {
            val function02: () -> Unit = { vmObj4.playStandard(page) }
            composer.updateRememberedValue(function02)
            rememberedValue3 = function02
        }
        @Suppress("UNCHECKED_CAST")
        val onPlayStandard = rememberedValue3 as () -> Unit
        composer.endReplaceGroup()
        // Rebuilt when the state holder, login callback, context, view model, item or permission
        // launcher changes, since the click handler uses all of them.
        composer.startReplaceGroup(-2110845113)
        val changed3 = composer.changed(stateDelegate) or composer.changed(onLoginRequired)
        val applicationContext = context
        val changedInstance = composer.changedInstance(applicationContext) or changed3
        val vmObj5 = viewModel
        val it3 = changedInstance or composer.changedInstance(vmObj5)
        val vmObj6 = viewModel
        val itemObj = item
        val loginCb3 = onLoginRequired
        val contextObj = applicationContext
        val sdObj3 = stateDelegate
        val permLauncher = permissionLauncher
        val it4 = it3 or composer.changed(itemObj) or composer.changedInstance(permLauncher)
        var rememberedValue4: Any? = composer.rememberedValue()
        if (it4 || rememberedValue4 === Composer.Companion.Empty) {
            val function03: () -> Unit = { onRecordButtonClick(loginCb3, contextObj, vmObj6, itemObj, permLauncher, sdObj3) }
            composer.updateRememberedValue(function03)
            rememberedValue4 = function03
        }
        @Suppress("UNCHECKED_CAST")
        val onRecordButtonClick = rememberedValue4 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-2110810235)
        val vmObj8 = viewModel
        // Keyed on the view model alone because playRecord takes no page data.
        val onPlayRecord = composer.changedInstance(vmObj8)
        val vmObj9 = viewModel
        var rememberedValue5: Any? = composer.rememberedValue()
        if (onPlayRecord || rememberedValue5 === Composer.Companion.Empty) {
            val function04: () -> Unit = { vmObj9.playRecord() }
            composer.updateRememberedValue(function04)
            rememberedValue5 = function04
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        val playRecordCallback = rememberedValue5 as () -> Unit
        // PhraseCard is composable, so it runs on this composer through its compiled (Composer, Int) form
        val card: @Composable () -> Unit = {
            PhraseCard(item,
                collected,
                ev,
                scoreRow,
                feedbackItems,
                z,
                z2,
                onCollect,
                onPlayStandard,
                onRecordButtonClick,
                playRecordCallback)
        }
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit)(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Login is read from the state at click time, not from the value seen when this page was
     * composed.
     */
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
        // Login is checked before the permission, so a logged-out user is never asked for
        // microphone access.
        if (!stateDelegate.value.isLoggedIn) {
            onLoginRequired()
            return
        }
        // A result other than 0 (granted) only asks for the permission; this click starts no
        // recording.
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
            permissionLauncher.launch("android.permission.RECORD_AUDIO")
            return
        }
        // A tap while recording stops it and passes the item's word; otherwise it starts a new
        // recording.
        when (stateDelegate.value.event) {
            PhrasePreviewEvent.Wait, PhrasePreviewEvent.Feedback -> viewModel.startRecord()
            PhrasePreviewEvent.Recoding -> viewModel.stopRecord(data.word)
        }
    }
}
