package com.zallator.core.ui.audio

import android.content.Context
import android.speech.tts.TextToSpeech
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Thin wrapper around Android's [TextToSpeech] engine for reading Chinese text aloud.
 *
 * [ready] flips to true once the engine has initialized AND confirmed it actually has a
 * Chinese voice installed — Android has no guarantee TTS has any given language, so
 * callers should check this rather than assuming speech is available.
 */
@Singleton
class TtsSpeaker @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val _ready = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = _ready.asStateFlow()

    private var tts: TextToSpeech? = null

    init {
        // The init callback reads tts, which is assigned only once the constructor returns, so it
        // relies on the callback running afterwards.
        tts = TextToSpeech(context) { status ->
            val langResult = tts?.setLanguage(Locale.CHINESE)
            _ready.value = status == TextToSpeech.SUCCESS &&
                langResult != TextToSpeech.LANG_MISSING_DATA &&
                langResult != TextToSpeech.LANG_NOT_SUPPORTED
        }
    }

    fun speak(text: String) {
        // Calls made before the engine is ready are dropped, not queued.
        if (!_ready.value || text.isBlank()) return
        // QUEUE_FLUSH cuts off any speech in progress. The id is unique only per millisecond.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts-${System.currentTimeMillis()}")
    }

    fun stop() {
        tts?.stop()
    }

    fun shutdown() {
        tts?.stop()
        tts?.shutdown()
        // Nulling tts turns later speak and stop calls into no-ops.
        tts = null
    }
}
