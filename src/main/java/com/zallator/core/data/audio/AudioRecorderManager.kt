/*
 * Records microphone audio into a file in the cache directory. One recording at a time is held in
 * recorder and file: start sets both only after MediaRecorder has started, stop clears both before
 * touching the recorder, and discard is stop with the file deleted. Because start first calls
 * discard, calling start twice drops the earlier take. start does not check the RECORD_AUDIO
 * permission itself; hasPermission is a separate check.
 */
package com.zallator.core.data.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 麦克风录音：AAC / MPEG-4（上传时 content type 为 audio/mp4），文件写在 cacheDir。
 */
@Singleton
class AudioRecorderManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    /** Starts a new recording, dropping any unfinished one; throws when the recorder cannot start. */
    fun start() {
        discard()
        val out = File(context.cacheDir, "record_${System.currentTimeMillis()}.m4a")
        // MediaRecorder(Context) exists from API 31 (S). Older devices use the deprecated
        // no-argument constructor.
        val r = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // At 16 kHz and 64 kbps, a 10 s take comes to about 64,000 × 10 / 8 = 80,000 bytes of
            // audio before container overhead.
            r.setAudioSamplingRate(16_000)
            r.setAudioEncodingBitRate(64_000)
            r.setOutputFile(out.absolutePath)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            // On failure the recorder is released, the partial file is deleted and the error is
            // rethrown. recorder and file stay null, as discard left them.
            r.release()
            out.delete()
            throw e
        }
        recorder = r
        file = out
    }

    /** Stops and returns the recorded file; null when nothing was recording or the take is unusable. */
    fun stop(): File? {
        val r = recorder ?: return null
        val out = file
        // Both fields are cleared before stop runs, so the next start or stop sees no recording
        // even when this one fails.
        recorder = null
        file = null
        // MediaRecorder.stop throws when no valid audio was captured, for example right after
        // start. runCatching turns that into a null result.
        val ok = runCatching { r.stop() }.isSuccess
        r.release()
        if (!ok || out == null || !out.exists()) {
            out?.delete()
            return null
        }
        return out
    }

    /** Stops without keeping anything. */
    fun discard() {
        stop()?.delete()
    }
}
