/*
 * Gives a ShimmerFrameLayout the app's fixed shimmer settings: a 1500 ms sweep, a 0.6 base alpha,
 * and starting on its own.
 */
package com.melrotro.viper.utils;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The one look of the app's shimmering placeholders.
 */
public final class ShimmerFrameLayouts {
    private static final int DURATION_MS = 1500;
    private static final float BASE_ALPHA = 0.6f;

    private ShimmerFrameLayouts() {
    }

    /**
     * Each call overwrites whatever these three settings held before.
     */
    public static void configure(ShimmerFrameLayout shimmerFrameLayout) {
        shimmerFrameLayout.setDuration(DURATION_MS);
        shimmerFrameLayout.setBaseAlpha(BASE_ALPHA);
        shimmerFrameLayout.setAutoStart(true);
    }
}
