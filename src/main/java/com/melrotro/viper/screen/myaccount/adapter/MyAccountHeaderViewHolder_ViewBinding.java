/*
 * Connects MyAccountHeaderViewHolder to its inflated row. The constructor looks up the three text
 * views and assigns them into the holder's package-visible fields. It then attaches debouncing
 * click listeners to the manage, logout and refresh buttons, each calling the holder's matching
 * method. Each clickable view is kept in a field so unbind can detach its listener later. unbind
 * also clears the holder's view fields and can succeed only once per binding.
 */
package com.melrotro.viper.screen.myaccount.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class MyAccountHeaderViewHolder_ViewBinding implements Unbinder {
    private MyAccountHeaderViewHolder target;

    private View view2131362431;
    private View view2131362430;
    private View view2131362432;

    @UiThread
    public MyAccountHeaderViewHolder_ViewBinding(final MyAccountHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type. A layout without these ids therefore fails here,
        // not later at setText.
        target.fullNameTextView = Utils.findRequiredViewAsType(source, R.id.my_account_full_name_text_view, "field 'fullNameTextView'", TextView.class);
        target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.my_account_username_text_view, "field 'usernameTextView'", TextView.class);
        // The manage button is both a field and a click target, so it is looked up once as a plain
        // View, cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.my_account_manage_account_button, "field 'myAccountManageButon' and method 'onManageAccountClicked'");
        target.myAccountManageButon = Utils.castView(view, R.id.my_account_manage_account_button, "field 'myAccountManageButon'", TextView.class);
        view2131362431 = view;
        // A debouncing listener ignores further taps until the pending one has been dispatched, so
        // a quick double tap calls the holder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onManageAccountClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_account_logout_button, "method 'onLogoutClicked'");
        view2131362430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLogoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_account_refresh_button, "method 'onRefreshClicked'");
        view2131362432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Only this handler forwards the clicked view, matching the View parameter of
                // onRefreshClicked.
                target.onRefreshClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountHeaderViewHolder target = this.target;
        // target doubles as the bound flag. It is cleared before anything else, so a second unbind
        // throws instead of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fullNameTextView = null;
        target.usernameTextView = null;
        target.myAccountManageButon = null;

        // Removing each listener drops the views' references to the anonymous listeners, which in
        // turn reference the holder.
        view2131362431.setOnClickListener(null);
        view2131362431 = null;
        view2131362430.setOnClickListener(null);
        view2131362430 = null;
        view2131362432.setOnClickListener(null);
        view2131362432 = null;
    }
}
