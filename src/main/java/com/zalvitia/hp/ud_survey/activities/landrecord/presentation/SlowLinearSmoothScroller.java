/*
 * Sets how long a RecyclerView smooth scroll lasts. The duration is the distance in pixels
 * multiplied by the factor given at construction, so a larger factor gives a slower scroll. The
 * other overrides hand straight back to LinearSmoothScroller, except onStart, which does nothing.
 */
package com.zalvitia.hp.ud_survey.activities.landrecord.presentation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SlowLinearSmoothScroller extends LinearSmoothScroller {
    private final float scrollSpeedFactor;

    public SlowLinearSmoothScroller(Context context, float scrollSpeedFactor) {
        super(context);
        this.scrollSpeedFactor = scrollSpeedFactor;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        super.onTargetFound(targetView, state, action);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        super.onSeekTargetStep(dx, dy, state, action);
    }

    /**
     * Example: a dx of -200 with a factor of 2.5 gives ceil(500.0) = 500. The sign is dropped, so
     * both directions take equal time, and fractional results round up.
     */
    @Override
    public int calculateTimeForScrolling(int dx) {
        // Increase the time for scrolling by the scrollSpeedFactor
        return (int) Math.ceil(Math.abs(dx) * scrollSpeedFactor);
    }
}
