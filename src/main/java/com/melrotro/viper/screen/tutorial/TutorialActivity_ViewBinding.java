/*
 * Fills TutorialActivity's view fields and loading string from a view hierarchy at construction,
 * and nulls the view fields again on unbind. The one-argument constructor uses the activity's
 * decor view as the source, so the activity's layout must already be set. Every lookup is
 * "required", so a missing id or a wrong view type throws instead of leaving a null field.
 */
package com.melrotro.viper.screen.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_video_view_pager, "field 'viewPager'", ViewPager.class);
    target.spinnerView = Utils.findRequiredViewAsType(source, R.id.videoLoading, "field 'spinnerView'", ProgressBar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.tutorial_video_view, "field 'videoView'", VideoView.class);
    target.videoOverlayView = Utils.findRequiredView(source, R.id.tutorial_video_overlay_view, "field 'videoOverlayView'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once from the source view's context resources; unbind leaves this string field in
    // place.
    target.loadingMessage = res.getString(R.string.status_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // A second unbind throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.spinnerView = null;
    target.videoView = null;
    target.videoOverlayView = null;
  }
}
