/*
 * Resolves the launcher activity from the package manager and drives it to resumed, then idles the
 * main looper. It then walks the window's view tree for shown text and draws the window into a
 * bitmap for the PNG.
 */
package com.cherepanovky.callbackit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): launches the app as the launcher does, prints the first screen's
 * visible text and writes a screenshot to target/app-start.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The !! throws if the package declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() runs the activity through create, start, post-create and resume, and makes it
        // visible.
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Runs tasks posted during start-up, such as fragment transactions, before the view tree
        // is read.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("Started ${context.javaClass.simpleName} / ${activityClass.simpleName}; visible text:")
        visibleText(root).forEach { println("  $it") }
        // createBitmap throws if the decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/app-start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks depth-first in child order. isShown is false when the view or any ancestor is hidden,
     * so such subtrees are skipped, and blank text is dropped.
     */
    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
