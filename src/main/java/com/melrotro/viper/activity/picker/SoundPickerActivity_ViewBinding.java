/*
 * Butter Knife binding for SoundPickerActivity: it fills listView and wires the close and save
 * buttons to onCloseClick and onSaveClick. Unbind nulls listView and removes both listeners, and
 * calling it twice throws.
 */
package com.melrotro.viper.activity.picker;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class SoundPickerActivity_ViewBinding implements Unbinder {
  private SoundPickerActivity target;

  private View view2131362666;

  private View view2131362671;

  public SoundPickerActivity_ViewBinding(SoundPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundPickerActivity_ViewBinding(final SoundPickerActivity target, View source) {
    this.target = target;

    View view;
    // onCreate calls setAdapter on listView, so this lookup must succeed first; a missing view or
    // one that is not a ListView throws here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.speed_picker_sound_list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.sound_picker_close_button, "method 'onCloseClick'");
    view2131362666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // The save button's id has the speed_picker prefix, so this binding needs that id to be
    // present in the sound picker layout.
    view = Utils.findRequiredView(source, R.id.speed_picker_save_button, "method 'onSaveClick'");
    view2131362671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so listView can be nulled after this.target is cleared.
    SoundPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing listView lets the unbound activity drop its list.
    target.listView = null;

    view2131362666.setOnClickListener(null);
    view2131362666 = null;
    view2131362671.setOnClickListener(null);
    view2131362671 = null;
  }
}
