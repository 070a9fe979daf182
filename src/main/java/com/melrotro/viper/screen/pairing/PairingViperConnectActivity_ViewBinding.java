/*
 * Puts the activity's toolbar into its field and clears it again on unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * root view it is given. Each binding object can be unbound only once.
 */
package com.melrotro.viper.screen.pairing;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * {@link PairingViperConnectActivity} View
 * bindings created by ButterKnife
 */

public final class PairingViperConnectActivity_ViewBinding implements Unbinder {

	private PairingViperConnectActivity target;

	public PairingViperConnectActivity_ViewBinding(
			PairingViperConnectActivity target) {
		// The decor view holds the layout only after the content view is set, so the required
		// lookup throws if this runs earlier.
		this(target, target.getWindow().getDecorView());
	}

	public PairingViperConnectActivity_ViewBinding(
			PairingViperConnectActivity target,
			View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(
				source,
				R.id.toolbar,
				"field 'toolbar'",
				Toolbar.class);
	}

	@Override
	public void unbind() {
		PairingViperConnectActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means a second unbind call hits the exception above instead of
		// nulling the fields again.
		this.target = null;

		target.toolbar = null;
	}
}
