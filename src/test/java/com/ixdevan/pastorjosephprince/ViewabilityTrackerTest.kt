/*
 * Tests ViewabilityTracker against ViewabilityChecker's rule. Each tracker's callback is expected
 * to get a viewable-or-not report every 100 ms, keep reporting while it returns true, and fall
 * silent after returning false or after stop().
 */
package com.ixdevan.pastorjosephprince

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.startapp.sdk.adsbase.viewability.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewabilityTrackerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun reportsWhetherThresholdPercentIsOnScreenEvery100msUntilDeclinedOrStopped() {
        val root = FrameLayout(activity)
        val view = View(activity)
        activity.setContentView(root)
        // Runs the pending layout so that root.width is known before the margin is computed.
        idle(0)
        // A left margin of width−100 leaves 100 of the view's 200 columns on screen: exactly 50 %,
        // so threshold 51 fails and 50 passes.
        root.addView(view, FrameLayout.LayoutParams(200, 200).apply { leftMargin = root.width - 100 })
        val reports = mutableListOf<Boolean>()
        ViewabilityTracker(view, 51) { reports.add(it); false }
        ViewabilityTracker(view, 50) { reports.add(it) && reports.size < 4 }
        idle(100)
        view.visibility = View.GONE
        idle(500)
        val stopped = ViewabilityTracker(view, 50) { reports.add(it) }
        idle(100)
        stopped.stop()
        idle(500)
        // At 100 ms the first tracker adds false and declines, and the second adds true. After
        // GONE the second adds false twice, then stops at size 4. The third adds false once before
        // stop().
        assertEquals(listOf(false, true, false, false, false), reports)
    }
}
