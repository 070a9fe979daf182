/*
 * Extends the motion tracker so that a gesture counts as a click only when it is released inside a
 * given screen rectangle. The lifecycle overrides narrow their return types, so chained calls stay
 * typed as this class.
 */
package com.melrotro.viper.utils;

import android.graphics.Rect;
import android.view.MotionEvent;

public class BoundedMotionTracker extends MotionTracker {
  private final Rect bounds;

  BoundedMotionTracker(Rect bounds) {
    this.bounds = bounds;
  }

  @Override
  public BoundedMotionTracker start(MotionEvent event) {
    return (BoundedMotionTracker) super.start(event);
  }

  @Override
  public BoundedMotionTracker reset() {
    return (BoundedMotionTracker) super.reset();
  }

  @Override
  public BoundedMotionTracker track(MotionEvent event) {
    return (BoundedMotionTracker) super.track(event);
  }

  @Override
  public BoundedMotionTracker stop(MotionEvent event) {
    return (BoundedMotionTracker) super.stop(event);
  }

  @Override
  protected boolean hasClicked() {
    return insideBounds(upEvent);
  }

  private boolean insideBounds(MotionEvent event) {
    // Raw coordinates are screen positions, so the bounds must also be in screen coordinates;
    // fractional parts are truncated.
    return bounds.contains((int)event.getRawX(), (int)event.getRawY());
  }

  public boolean insideBounds() {
    // Uses the latest move event and falls back to the down event; with neither event it returns
    // false.
    if (moveEvent == null && downEvent == null) {
      return false;
    } else if (moveEvent == null) {
      return insideBounds(downEvent);
    } else {
      return insideBounds(moveEvent);
    }
  }
}
