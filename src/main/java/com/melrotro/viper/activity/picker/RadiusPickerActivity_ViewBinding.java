/*
 * Butter Knife binding for RadiusPickerActivity: it looks up the recycler view and the title text,
 * wires a close button and a save button, and loads radius_array into radiusStringArray. The
 * activity's onCreate reads all of these fields, so binding must be complete before then. Unbind
 * clears the two view fields and both listeners.
 */
package com.melrotro.viper.activity.picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class RadiusPickerActivity_ViewBinding implements Unbinder {
  private RadiusPickerActivity target;

  private View view2131362555;

  private View view2131362525;

  public RadiusPickerActivity_ViewBinding(RadiusPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadiusPickerActivity_ViewBinding(final RadiusPickerActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups check the view's class as well as its presence, and throw on a mismatch.
    target.radiusRecyclerView = Utils.findRequiredViewAsType(source, R.id.radius_picker_recycler_view, "field 'radiusRecyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.radius_picker_title_text_view, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radius_picker_close_button, "method 'onCloseClick'");
    view2131362555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // The save handler is bound to the view with the id power_sport_icon_picker_set_icon_button,
    // so the layout must contain that id or binding throws.
    view = Utils.findRequiredView(source, R.id.power_sport_icon_picker_set_icon_button, "method 'onSaveClick'");
    view2131362525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The activity copies this array into its adapter, so the order of the entries here is the
    // order on screen.
    target.radiusStringArray = res.getStringArray(R.array.radius_array);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its view fields can be nulled after this.target is cleared.
    RadiusPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiusRecyclerView = null;
    target.titleTv = null;

    view2131362555.setOnClickListener(null);
    view2131362555 = null;
    // Removing both listeners drops the buttons' references to the activity.
    view2131362525.setOnClickListener(null);
    view2131362525 = null;
  }
}
