/*
 * Fills ProgressButton's annotated fields: it looks up the five child views by id within source
 * and loads the four drawables from the source's context. The single-argument constructor uses the
 * button as its own source, so it can only succeed once the layout has been inflated into it.
 * unbind clears the view fields once; a second call throws.
 */
package com.melrotro.viper.view.common;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class ProgressButton_ViewBinding implements Unbinder {
    private ProgressButton target;

    @UiThread
    public ProgressButton_ViewBinding(ProgressButton target) {
        this(target, target);
    }

    @UiThread
    public ProgressButton_ViewBinding(ProgressButton target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, naming the quoted field in the
        // message.
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ViewGroup.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.progress_button_icon_image_view, "field 'iconImageView'", ImageView.class);
        target.defaultRingsImageView = Utils.findRequiredViewAsType(source, R.id.progress_button_default_rings_image_view, "field 'defaultRingsImageView'", ImageView.class);
        target.progressOrCompleteRingsImageView = Utils.findRequiredViewAsType(source, R.id.progress_button_progress_or_complete_rings_image_view, "field 'progressOrCompleteRingsImageView'", ImageView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);

        Context context = source.getContext();
        target.checkSmartStartDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_white);
        target.ringsCompleteDrawable = ContextCompat.getDrawable(context, R.drawable.img_rings_complete);
        target.ringsProgressDrawableLarger = ContextCompat.getDrawable(context, R.drawable.img_rings_progress_larger);
        target.ringsProgressDrawableRegular = ContextCompat.getDrawable(context, R.drawable.img_rings_progress_regular);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields so any later unbind call hits the exception above.
        this.target = null;

        // Only the view fields are cleared; the drawable fields keep their values.
        target.mainContainer = null;
        target.iconImageView = null;
        target.defaultRingsImageView = null;
        target.progressOrCompleteRingsImageView = null;
        target.frameLayout = null;
    }
}
