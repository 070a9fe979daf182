/*
 * Binds the water-mode settings screen's toolbar, toolbar title and single alert row onto the
 * activity, and nulls all three fields on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must be set before it runs.
 */
package com.melrotro.viper.screen.settings.vehicle.powersport;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;
import com.melrotro.viper.view.AlertRowView;

public final class WaterModeSettingActivity_ViewBinding implements Unbinder {

	private WaterModeSettingActivity target;

	public WaterModeSettingActivity_ViewBinding(
			WaterModeSettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public WaterModeSettingActivity_ViewBinding(
			WaterModeSettingActivity target,
			View source) {
		this.target = target;

		// This file imports com.directed.android.smartstart.R, so the toolbar ids come from it,
		// while the row id is qualified with com.melrotro.viper.R.
		target.toolbar = Utils.findRequiredViewAsType(
				source,
				R.id.toolbar_default_viper,
				"field 'toolbar'",
				Toolbar.class);
		// The field name differs from the id: the view with the toolbar title id is stored in
		// titleTextView.
		target.titleTextView = Utils.findRequiredViewAsType(
				source,
				R.id.toolbar_title,
				"field 'titleTextView'",
				TextView.class);

		// A missing row id or a view that is not an AlertRowView throws, just as the toolbar
		// lookups do.
		target.waterModeAlertRowView = Utils.findRequiredViewAsType(
				source,
				com.melrotro.viper.R.id.water_mode_setting_row,
				"field 'waterModeAlertRowView'",
				AlertRowView.class);
	}

	@Override
	public void unbind() {
		// Only the first unbind succeeds, since it clears target before nulling the fields.
		WaterModeSettingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.titleTextView = null;
		target.waterModeAlertRowView = null;
	}
}
