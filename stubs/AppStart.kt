/*
 * The start command's host, not part of the app: Robolectric stands in for the device. It starts
 * the stand-in server (StandInServer), which points the app at it, launches the launcher activity
 * as Android would, lets the splash pass, prints the screen that shows and saves a picture of it
 * as target/screen.png. Run it with
 *   mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun start() {
        println("Stand-in server: ${StandInServer.start()}")
        val app = RuntimeEnvironment.getApplication()
        var screen = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("Started: ${screen.javaClass.simpleName}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        shadowOf(screen).nextStartedActivity?.let { screen = launch(it) }

        val root = screen.window.decorView.rootView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val out = File("target/screen.png")
        out.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${screen.javaClass.simpleName} (picture: ${out.absolutePath})")
    }
}
