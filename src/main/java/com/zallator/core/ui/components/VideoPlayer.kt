/*
 * Shows a Media3 ExoPlayer in Compose, with an optional cover image, a centre play button, a thin
 * progress bar and an optional back button layered over it. One player per url is shared by three
 * effects. The first loads the media, mirrors the playing state into Compose, hides the cover once
 * the player is ready, and releases the player on dispose. The others apply the volume, seek to
 * startMs and then play or pause, and poll progress every 200 ms while pausing at endMs. Taps on
 * the video, the cover and the play button all go through togglePlay, which gets the cover flag as
 * a MutableState.
 */
package com.zallator.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.zallator.core.common.ImageStyle
import com.zallator.core.common.appendingImageStyle
import com.zallator.core.ui.theme.WbColors
import kotlinx.coroutines.delay

/**
 * 功能：
 * - ExoPlayer / PlayerView
 * - 封面遮罩（首次加载时显示）
 * - 中央播放按钮（暂停时显示）
 * - 底部进度条（可由 externalProgress 外部驱动）
 * - 自动从 start 位置开始，过了 end 暂停
 */
@Composable
fun WbVideoPlayer(
    url: String?,
    coverUrl: String?,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    /** 起始位置（毫秒），初始就 seek 到这里 */
    startMs: Int = 0,
    /** 结束位置（毫秒），到点自动暂停；0=不限 */
    endMs: Int = 0,
    /** 静音 */
    muted: Boolean = false,
    /** 立即播放（绕过封面，直接 play） */
    autoPlay: Boolean = false,
    /** 外部进度（0~1，用于显示进度条） */
    externalProgress: Float? = null,
) {
    val ctx = LocalContext.current
    // remember keeps one player per url across recompositions; the effect below releases the old
    // one when the url changes. playWhenReady starts false so prepare() only buffers, and playback
    // begins only from autoPlay or a tap.
    val player = remember(url) { ExoPlayer.Builder(ctx).build().apply { playWhenReady = false } }

    // 当有封面时，初始显示封面
    val showCoverState = remember { mutableStateOf(coverUrl != null) }
    // The flag is delegated from showCoverState so that togglePlay, a plain function, can be given
    // the MutableState itself and clear the cover from outside the composable.
    var showCover by showCoverState
    // Set only from the player's onIsPlayingChanged callback, and used to show or hide the centre
    // play button.
    var isPlaying by remember { mutableStateOf(false) }
    // A fraction in 0..1 written by the polling loop and read through the indicator's progress
    // lambda.
    var progress by remember { mutableFloatStateOf(0f) }

    // For a null or blank url no media item is set, so the player stays idle and shows nothing.
    DisposableEffect(player, url) {
        if (!url.isNullOrBlank()) {
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
        }
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) { isPlaying = playing }
            override fun onPlaybackStateChanged(state: Int) {
                // The cover is kept until the media can play, so the user never sees an empty
                // black surface in its place.
                if (state == Player.STATE_READY && showCover) showCover = false
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            // A new url builds a new player through remember(url), so the old one is released here
            // and must not be touched afterwards.
            player.release()
        }
    }

    // 静音联动
    LaunchedEffect(player, muted) {
        // A volume of 0 mutes without changing the play or pause state.
        player.volume = if (muted) 0f else 1f
    }

    // seek 到 start，autoPlay 则启动播放
    LaunchedEffect(player, url, startMs, endMs, autoPlay) {
        if (!url.isNullOrBlank()) {
            // prepare is called only when idle, so a player the media effect has already prepared
            // is not prepared twice.
            if (player.playbackState == Player.STATE_IDLE) {
                player.prepare()
            }
            // This runs whenever any key changes, so a new endMs or autoPlay value also sends
            // playback back to startMs.
            player.seekTo(startMs.toLong())
            if (autoPlay) {
                showCover = false
                player.play()
            } else {
                // Without autoPlay the player stays paused after the seek, and the cover stays
                // until the player is ready.
                player.pause()
            }
        }
    }

    // 进度监听 + end 暂停
    LaunchedEffect(player, url, startMs, endMs, externalProgress) {
        // The loop ends only when a key change or leaving composition cancels the coroutine at the
        // delay call.
        while (true) {
            // An external value replaces polling completely, so the endMs pause is skipped in this
            // branch; for example, 1.4 shows as a full bar.
            if (externalProgress != null) {
                progress = externalProgress.coerceIn(0f, 1f)
            } else {
                val dur = player.duration
                // Duration is negative while still unknown, so the bar keeps its last value; at
                // 15000 of 60000 ms it reads 0.25.
                if (dur > 0) {
                    val pos = player.currentPosition.toFloat()
                    progress = (pos / dur).coerceIn(0f, 1f)
                }
                // Polling every 200 ms means the pause can land a little past the end; with endMs
                // 10000, a position of 10150 is caught and paused.
                if (endMs > 0 && player.isPlaying && player.currentPosition >= endMs) {
                    player.pause()
                }
            }
            delay(200)
        }
    }

    // Children are drawn in order, so the cover, the buttons and the bar sit above the video
    // surface.
    Box(modifier = modifier.background(Color.Black)) {
        // update assigns the current player on each recomposition, so the view binds the new
        // instance after the url changes.
        AndroidView(
            factory = { c ->
                PlayerView(c).apply {
                    // The built-in controls are hidden because this composable draws its own play
                    // button and progress bar.
                    useController = false
                    setBackgroundColor(0xFF000000.toInt())
                }
            },
            update = { it.player = player },
            modifier = Modifier.fillMaxSize().clickable { togglePlay(player, startMs, endMs, showCoverState) },
        )

        // 封面遮罩
        if (showCover && !coverUrl.isNullOrBlank()) {
            // The cover has its own click handler, so tapping it starts playback as tapping the
            // video does.
            AsyncImage(
                model = coverUrl.appendingImageStyle(ImageStyle.W1024),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().clickable { togglePlay(player, startMs, endMs, showCoverState) },
                contentScale = ContentScale.Crop,
            )
        }

        // 中央播放按钮（只在暂停时显示）
        if (!isPlaying && !showCover && !autoPlay) {
            // With autoPlay on, this button stays hidden even while paused, for example after
            // stopping at endMs.
            IconButton(
                onClick = { togglePlay(player, startMs, endMs, showCoverState) },
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(60.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.4f)),
            ) {
                Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color.White)
            }
        }

        // 底部进度条
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(4.dp),
            color = WbColors.brandPrimary,
            trackColor = Color.White.copy(alpha = 0.3f),
            // 不绘制末端停止点
            drawStopIndicator = {},
        )

        // 返回按钮（可选）
        if (onBack != null) {
            // Drawn last, so it stays above the cover and the video.
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 8.dp).size(32.dp),
            ) {
                Icon(Icons.Default.ArrowBack, contentDescription = null, tint = Color.White)
            }
        }
    }
}

/**
 * From idle or ended the player is prepared again and restarts at startMs, as it does from a pause
 * at or past a non-zero endMs. From another pause it resumes at the current position. Any play
 * request hides the cover.
 */
private fun togglePlay(player: ExoPlayer, startMs: Int, endMs: Int, showCover: MutableState<Boolean>) {
    if (player.isPlaying) {
        player.pause()
    } else {
        if (player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED) {
            player.prepare()
            player.seekTo(startMs.toLong())
        } else if (endMs > 0 && player.currentPosition >= endMs) {
            player.seekTo(startMs.toLong())
        }
        // The cover is cleared at once on a tap, without waiting for STATE_READY from the
        // listener.
        showCover.value = false
        player.play()
    }
}
