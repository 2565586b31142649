// Stand-in for the microphone, the host's part (not the app): Robolectric's ShadowMediaRecorder
// records nothing and writes no file, so this shadow writes a take of plain bytes to the output
// file when the recording stops. Tests register it with @Config(shadows = [MicrophoneStandIn::class]).
package com.zallator.stubs

import android.media.MediaRecorder
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@Implements(MediaRecorder::class)
class MicrophoneStandIn : ShadowMediaRecorder() {
    private var path: String? = null

    @Implementation
    override fun setOutputFile(path: String?) {
        this.path = path
        super.setOutputFile(path)
    }

    @Implementation
    override fun stop() {
        super.stop()
        // Writes TAKE's fixed bytes on stop, where MediaRecorder writes encoded recorded audio.
        path?.let { File(it).writeBytes(TAKE) }
    }

    companion object {
        /** What every take holds: 8000 bytes, enough for the stand-in's scoring of a few characters. */
        val TAKE = ByteArray(8000) { (it % 251).toByte() }
    }
}
