/*
 * Plays audio from a URI through one app-wide ExoPlayer, built once with extension decoders
 * preferred. play swaps in the new item, then prepares and starts it. The other controls act on
 * that same player, so after release it cannot play again.
 */
package com.zallator.core.ui.audio

import android.content.Context
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioPlayer @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val player: ExoPlayer = ExoPlayer.Builder(
        context,
        DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER),
    ).build()

    fun play(url: String) {
        Log.d("WB-AUDIO", "AudioPlayer.play url=$url")
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
        // Preparation is asynchronous, so at this point isPlaying is usually false and duration is
        // not yet known.
        Log.d("WB-AUDIO", "AudioPlayer state isPlaying=${player.isPlaying} duration=${player.duration} playbackState=${player.playbackState}")
    }

    /**
     * Resumes the current item without preparing it again, so it does not restart playback after
     * stop.
     */
    fun playWhenReady() {
        player.play()
    }

    fun pause() = player.pause()

    fun stop() = player.stop()

    fun release() = player.release()

    val isPlaying: Boolean get() = player.isPlaying
}
