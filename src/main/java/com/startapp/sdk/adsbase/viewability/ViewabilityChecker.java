/*
 * Reports whether at least threshold percent of a shown view's area is on screen, using long
 * arithmetic. For a 200×200 view with 100 columns visible, 20000×100 ≥ 40000×50 holds, but the
 * check fails at 51.
 */
package com.startapp.sdk.adsbase.viewability;

import android.graphics.Rect;
import android.view.View;

public final class ViewabilityChecker {
    public static boolean isViewable(View view, int threshold) {
        Rect visible = new Rect();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return (long) visible.width() * visible.height() * 100 >= area * threshold;
    }
}
