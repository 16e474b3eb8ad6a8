/*
 * Polls every 100 ms on the main thread whether a weakly held view passes
 * ViewabilityChecker.isViewable with the given threshold, and hands each result to a listener
 * whose return value decides whether polling continues; stop() cancels any pending check.
 */
package com.startapp.sdk.adsbase.viewability;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewabilityTracker {
    /**
     * Weak reference, so the view can still be collected; get() then yields null, which is passed
     * to the check as is.
     */
    private final WeakReference<View> viewRef;
    private final int threshold;
    /**
     * Bound to the main looper, so each check and listener callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ViewabilityTracker(final View view, final int threshold, final UpdateListener listener) {
        this.viewRef = new WeakReference<>(view);
        this.threshold = threshold;

        // Re-checks every 100 ms for as long as the listener returns true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener.onUpdate(ViewabilityChecker.isViewable(viewRef.get(), threshold))) {
                    // Reposting this same Runnable schedules the next check; a false return ends
                    // the loop.
                    handler.postDelayed(this, 100L);
                }
            }
        }, 100L);
    }

    public final void stop() {
        // A null token removes every pending callback on this handler, including the queued check.
        handler.removeCallbacksAndMessages(null);
    }

    public interface UpdateListener {
        boolean onUpdate(boolean visible);
    }
}
