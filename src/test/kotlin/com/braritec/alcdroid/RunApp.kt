package com.braritec.alcdroid

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start under Robolectric (not part of the test suite: run it by name, see README):
 * launches MainActivity through the real application, lets it settle, prints the text on screen and
 * saves a PNG of it. System properties give the intent as a user would:
 * -Dstart.uri=alcotrack://summary/day/N, -Dstart.quickAction=addDrink|markSoberToday,
 * -Dstart.sharedText=..., -Dstart.onboarded=true (the disclaimer was accepted on an earlier run),
 * -Dstart.png=path (default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class RunApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (System.getProperty("start.onboarded") == "true") {
            context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("disclaimerShown", true).commit()
        }
        val intent = Intent(context, MainActivity::class.java)
        prop("start.uri")?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        prop("start.quickAction")?.let { intent.putExtra(MainActivity.EXTRA_QUICK_ACTION, it) }
        prop("start.sharedText")?.let {
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, it)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.waitForIdle()
            val tree = compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE)
            Regex("""(?:Text|EditableText) = '\[(.*)]'""").findAll(tree).forEach { println("screen: " + it.groupValues[1]) }
            val png = File(prop("start.png") ?: "target/screen.png").absoluteFile
            png.parentFile.mkdirs()
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("screen saved to ${png.absolutePath}")
        }
    }

    private fun prop(name: String): String? = System.getProperty(name)?.takeIf { it.isNotEmpty() }
}
