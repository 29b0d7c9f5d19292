/*
 * Boots the in-memory backend once for the class and publishes its address as the server_url
 * system property. It then launches the activity named by the package's launcher intent under
 * Robolectric with native graphics. After two seconds of main-looper time it picks the latest
 * dialog that is still showing, or else the activity's window. It prints the texts visible in that
 * view tree, depth-first, and draws the tree onto a white bitmap saved as a PNG.
 */
package com.cysazo.chat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

// The start command, not a test: boots the app as a phone would, prints the visible texts, writes target/start.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun boot() {
            server = BackendServer().start()
            // This is set in @BeforeClass, so it is in place before the test builds any activity.
            System.setProperty("server_url", server.url)
        }

        @JvmStatic @AfterClass
        fun halt() = server.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Advances the paused main looper's clock, so work posted with delays of up to two seconds
        // runs before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A latest dialog that is no longer showing is ignored, and the activity's window is used
        // instead.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}" + (dialog?.let { " + " + it.javaClass.simpleName } ?: ""))
        texts(root)
        // Needs a laid-out root: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); root.draw(this) }
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }

    private fun texts(v: View) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) println("  " + v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i))
    }
}
