/*
 * Robolectric tests run the whole app against HostsServer, which start() installs as the JVM's
 * HTTP proxy. They check each screen's texts, pictures, toasts and started intents. waitFor lets
 * the main looper and the background network calls make progress together. texts flattens every
 * TextView under a view, and pictures are judged by one sampled pixel. Each AppTest instance gets
 * its own server, which is shut down after the test.
 */
package com.ixdevan.pastorjosephprince

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.ixdevan.pastorjosephprince.ui.dashboard.PicturePreviewActivity
import com.squareup.picasso.PicassoProvider
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.HostsServer
import java.time.Duration

/** Robolectric installs no manifest provider: Picasso's is set up here. */
fun startApp(): MainActivity {
    // The authority is the application id followed by ".com.squareup.picasso", as in Picasso's own
    // manifest entry. The provider captures the context that Picasso.get() needs.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixdevan.pastorjosephprince.com.squareup.picasso")
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Runs the main looper, its clock keeping pace, until condition holds. */
fun waitFor(condition: () -> Boolean): Boolean {
    // Ten seconds of wall time at most; false means the condition never held.
    val end = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < end) {
        // idleFor runs the posted tasks and moves the looper's clock 20 ms. The sleep then gives
        // OkHttp's threads real time to answer and post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/**
 * Depth-first in child order. Button extends TextView, so button labels count. Views that are
 * neither TextView nor ViewGroup add nothing.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the app on the stand-in hosts and prints the texts of each screen in turn. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        HostsServer().start()
        val activity = startApp()
        for (button in listOf(R.id.nav_home, R.id.nav_gallery, R.id.nav_contacts)) {
            activity.findViewById<View>(button).performClick()
            // The condition never holds, so each screen gets the full ten seconds for its answers
            // to arrive before its texts are printed.
            waitFor { false }
            println(texts(activity.window.decorView))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit builds one instance per test, so each test has its own server and proxy port.
     */
    private val hosts = HostsServer().start()
    private lateinit var app: MainActivity

    @After
    fun stop() = hosts.server.shutdown()

    private fun <T : View> view(id: Int): T = app.findViewById(id)

    private fun shows(vararg text: String) = waitFor { texts(app.window.decorView).containsAll(text.toList()) }

    /**
     * Samples pixel (5,5) of the ImageView's bitmap and compares the red, green and blue bytes
     * (shifts 16, 8 and 0) with rgb, allowing a difference of up to 11. Red 0xc6 (198) therefore
     * accepts 187–209. A missing view, drawable or bitmap counts as pixel 0, and alpha is ignored.
     */
    private fun pictured(view: View?, rgb: Int) = waitFor {
        val pixel = ((view as? ImageView)?.drawable as? BitmapDrawable)?.bitmap?.getPixel(5, 5) ?: 0
        listOf(0, 8, 16).all { Math.abs((pixel shr it and 255) - (rgb shr it and 255)) < 12 }
    }

    /**
     * The row index counts among the RecyclerView's laid-out children. nextStartedActivity is null
     * if the click started nothing.
     */
    private fun tap(list: Int, row: Int): Intent {
        view<RecyclerView>(list).getChildAt(row).performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun opensOnHomeWhoseSliderCyclesItsThreePicturesAndTheHomeButtonReturnsToIt() {
        app = startApp()
        assertTrue(shows("Home", "Gallery", "Contacts"))
        val slider = view<ViewGroup>(R.id.imageSlider)
        // The last colour repeats the first, checking that the slider wraps after its third
        // picture. childCount 1 means only one page is ever attached, and each 3 s idle fires one
        // cycle step.
        for (rgb in listOf(0xc62828, 0x2e7d32, 0x1565c0, 0xc62828)) {
            assertTrue(pictured(slider.getChildAt(0), rgb) && slider.childCount == 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        // Leaving and returning builds a new HomeFragment. The absence of "Phone" then shows that
        // the contacts screen was replaced.
        view<View>(R.id.nav_contacts).performClick()
        view<View>(R.id.nav_home).performClick()
        assertTrue(shows("The Psalms") && "Phone" !in texts(app.window.decorView))
    }

    @Test
    fun homeListsThePastorsVideosAndOpensOneOnTapThenShowsThemOfflineFromCache() {
        app = startApp()
        assertTrue(shows("Grace Abounds", "Walking in Faith", "The Psalms"))
        assertFalse("Other Sermon" in texts(app.window.decorView))
        assertEquals(View.GONE, view<View>(R.id.progress_bar).visibility)
        val intent = tap(R.id.rv_preaching_videos, 1)
        assertEquals(listOf(Intent.ACTION_VIEW, "https://video.example/p2"), listOf(intent.action, intent.dataString))
        // From here every request gets a 200 answer whose body is "<html>", not JSON. The
        // restarted Home screen must still list a video and toast "No Internet".
        hosts.server.setDispatcher(object : Dispatcher() { override fun dispatch(r: RecordedRequest) = MockResponse().setBody("<html>") })
        app = startApp()
        assertTrue(shows("The Psalms"))
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactsListsThePastorsContactsOpensOneAndToastsOffline() {
        app = startApp()
        assertTrue(shows("The Psalms"))
        for (button in listOf(R.id.nav_home, R.id.nav_contacts)) view<View>(button).performClick()
        assertTrue(shows("Phone"))
        assertFalse("Other Phone" in texts(app.window.decorView))
        val intent = tap(R.id.recycler_view, 0)
        assertEquals(listOf(Intent.ACTION_VIEW, "tel:+15550100"), listOf(intent.action, intent.dataString))
        // With the server down, every request fails to connect. Each of the three screens opened
        // next should toast once, three in all, with "No Net" among them.
        hosts.server.shutdown()
        for (button in listOf(R.id.nav_home, R.id.nav_contacts, R.id.nav_gallery)) view<View>(button).performClick()
        assertTrue(waitFor { ShadowToast.shownToastCount() == 3 } && ShadowToast.showedToast("No Net"))
        assertEquals(View.GONE, view<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun galleryShowsThePastorsPicturesAndOpensOneFullSize() {
        app = startApp()
        view<View>(R.id.nav_gallery).performClick()
        // The RecyclerView exists only once the gallery fragment's view is made, hence the
        // nullable lookup. Three children means three picture rows were laid out.
        assertTrue(waitFor { app.findViewById<RecyclerView?>(R.id.recycler_view)?.childCount == 3 })
        val intent = tap(R.id.recycler_view, 2)
        assertEquals(PicturePreviewActivity::class.java.name, intent.component!!.className)
        // Robolectric records but does not start the intent, so it is fed to a new preview
        // activity to let its "name" extra pick the picture.
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java, intent).setup().get()
        assertTrue(pictured(preview.findViewById(R.id.picture), 0x1565c0))
    }
}
