/*
 * Finds the picker's RecyclerView and title TextView under a root view, stores them on the
 * activity and nulls both fields on unbind. The single-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.melrotro.viper.screen.picker.icon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class PowerSportIconPickerActivity_ViewBinding implements Unbinder {

	private PowerSportIconPickerActivity target;

	public PowerSportIconPickerActivity_ViewBinding(
			PowerSportIconPickerActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PowerSportIconPickerActivity_ViewBinding(
			PowerSportIconPickerActivity target,
			View source) {
		this.target = target;

		// Each lookup is required: a missing id, or a view of another class, throws an exception
		// whose message names the field.
		target.recyclerView = Utils.findRequiredViewAsType(
				source,
				R.id.power_sport_icon_picker_recycler_view,
				"field 'recyclerView'",
				RecyclerView.class);
		target.titleTextView = Utils.findRequiredViewAsType(
				source,
				R.id.power_sport_icon_picker_title_text_view,
				"field 'titleTextView'",
				TextView.class);
	}

	@Override
	public void unbind() {
		PowerSportIconPickerActivity target = this.target;
		// The first unbind set target to null, so any later call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.titleTextView = null;
	}
}
