/*
 * open resolves an intent through the package manager and builds whichever activity it names, so
 * no class is hard-wired here. launch chains two such opens, with the paused main looper advanced
 * in between, then inspects the second screen. buttons walks the view tree depth first and returns
 * every Button in layout order.
 */
package com.norvaria.arduino

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start, not a test: does the launcher's part. It starts the manifest's MAIN/LAUNCHER activity,
 * lets 2 s pass, starts the screen that it opened, prints that screen's title and buttons and
 * saves a screenshot of it as target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    private fun open(intent: Intent): Activity {
        // The !! fails at once if no activity matches the intent.
        val name = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launch() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setPackage limits resolution to this app's own manifest.
        val first = open(launcher.setPackage(RuntimeEnvironment.getApplication().packageName))
        // The looper is paused, so the splash's delayed start runs only once its time is advanced
        // here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        val screen = open(shadowOf(first).nextStartedActivity)
        println("Screen: ${screen.title}")
        val root = screen.window.decorView
        buttons(root).forEach { println("Button: ${it.text}") }
        // The bitmap takes the decor view's size after setup's layout pass, so the screenshot
        // covers the whole window.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The path is relative to the working directory, and the target folder must already exist.
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream("target/launch.png").use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
