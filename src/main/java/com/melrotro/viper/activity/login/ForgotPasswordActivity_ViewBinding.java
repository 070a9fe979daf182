/*
 * Wires a ForgotPasswordActivity's controls to its handler methods: the send-request button and
 * the back image get debounced click listeners, and the email field forwards editor actions to
 * onEmailEditorAction. Each view found is kept in a field so unbind can detach its listener later.
 * unbind runs once, clearing listeners and references, and throws if called again.
 */
package com.melrotro.viper.activity.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
	private ForgotPasswordActivity target;

	/**
	 * Holds the back image so its click listener can be removed on unbind.
	 */
	private View view2131361850;

	private View view2131362228;

	private View view2131362182;

	public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.forgot_password_send_request_button, "method 'onSendRequestClick'");
		view2131362228 = view;
		// ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
		// one has been handled, so a quick double tap calls onSendRequestClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSendRequestClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_forgot_password_imageview_back, "method 'onBackArrowClick'");
		view2131361850 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackArrowClick();
			}
		});
		view = Utils.findRequiredView(source, com.directed.android.smartstart.R.id.emailEditText, "method 'onEmailEditorAction'");
		view2131362182 = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
				// The handler's boolean is returned unchanged; true tells the TextView that the
				// action was consumed.
				return target.onEmailEditorAction(p0, p1, p2);
			}
		});
	}

	@Override
	public void unbind() {
		ForgotPasswordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		view2131362228.setOnClickListener(null);
		view2131362228 = null;
		view2131361850.setOnClickListener(null);
		view2131361850 = null;
		((TextView) view2131362182).setOnEditorActionListener(null);
		view2131362182 = null;
	}
}
