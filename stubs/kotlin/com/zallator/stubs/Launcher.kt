// The start, the host's part (not the app): starts the backend stand-in, points the app at it
// through the app's own setting, installs the AndroidKeyStore stand-in, starts WordBridgeApp and
// MainActivity under Robolectric, lets the splash pass, prints the texts on screen and writes a
// screenshot to target/start.png. Run by `main` through JUnitCore (the README's start command); the
// name does not end in Test, so `mvn test` leaves it out.
package com.zallator.stubs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zallator.app.MainActivity
import com.zallator.core.network.ApiEnvironment
import com.zallator.core.network.ApiEnvironmentProvider
import com.zallator.stubs.server.StandInServer
import java.io.File
import kotlin.system.exitProcess
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.internal.TextListener
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Starts the backend stand-in and points the app's own setting (ApiEnvironmentProvider: custom base URL) at it. */
fun startStandInFor(context: Context): StandInServer {
    val server = StandInServer().start()
    ApiEnvironmentProvider(context).apply {
        environment = ApiEnvironment.CUSTOM
        customBaseUrl = server.baseUrl
    }
    return server
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    companion object {
        // Before the Application exists: EncryptedTokenManager needs the key store when the app starts.
        @BeforeClass
        @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()

        @JvmStatic
        fun main(args: Array<String>) {
            if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
                System.setProperty("robolectric.usePreinstrumentedJars", "false")
            }
            val junit = JUnitCore().apply { addListener(TextListener(System.out)) }
            exitProcess(if (junit.run(Launcher::class.java).wasSuccessful()) 0 else 1)
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        startStandInFor(ApplicationProvider.getApplicationContext()).use { server ->
            println("backend stand-in: ${server.baseUrl}")
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                compose.mainClock.advanceTimeBy(1_000)
                compose.waitForIdle()
                println("on screen:")
                compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                    .fetchSemanticsNodes()
                    .forEach { node -> println("  " + node.config[SemanticsProperties.Text].joinToString(" ")) }
                scenario.onActivity { activity ->
                    // captureToImage() times out under Robolectric; drawing the decor view works in NATIVE graphics.
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    val png = File("target/start.png").absoluteFile
                    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("screenshot: $png (${bitmap.width}x${bitmap.height})")
                }
            }
        }
    }
}
