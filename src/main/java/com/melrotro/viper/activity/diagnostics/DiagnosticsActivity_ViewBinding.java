/*
 * Binds a DiagnosticsActivity to its layout: the constructor finds the toolbar and its title view
 * under the source view, stores them in the activity's fields, and loads the back arrow drawable
 * through the source's context. unbind may run only once and clears the two view fields.
 */
package com.melrotro.viper.activity.diagnostics;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class DiagnosticsActivity_ViewBinding implements Unbinder {
	private DiagnosticsActivity target;

	public DiagnosticsActivity_ViewBinding(DiagnosticsActivity target) {
		// Searches the activity's whole window, starting from its decor view.
		this(target, target.getWindow().getDecorView());
	}

	public DiagnosticsActivity_ViewBinding(DiagnosticsActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'toolbar'", Toolbar.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, com.directed.android.smartstart.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

		Context context = source.getContext();
		target.backArrow = ContextCompat.getDrawable(context, R.drawable.ic_action_back_branded);
	}

	@Override
	public void unbind() {
		DiagnosticsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.toolbarTitle = null;
	}
}
