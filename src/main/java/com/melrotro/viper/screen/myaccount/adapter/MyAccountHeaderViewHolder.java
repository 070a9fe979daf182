/*
 * Builds and drives the top row of the account list. newInstance inflates the header layout and
 * wraps it in this holder, and the adapter then pushes the user's full name and username in
 * through the two setters. Taps on the manage, logout and refresh buttons are forwarded to
 * callbacks handed in at construction. The manage button is hidden when the current user has the
 * driver role. The row carries no vehicle, so bindElement does nothing and the adapter sets the
 * text directly.
 */
package com.melrotro.viper.screen.myaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.model.UserRole;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.view.widget.recyclerview.RecyclerViewHolder;

public class MyAccountHeaderViewHolder extends RecyclerViewHolder<Vehicle> {

    @BindView(R.id.my_account_full_name_text_view)
    TextView fullNameTextView;

    @BindView(R.id.my_account_username_text_view)
    TextView usernameTextView;

    @BindView(R.id.my_account_manage_account_button)
    TextView myAccountManageButon;

    /**
     * Callbacks supplied by the adapter. The click methods call them without a null check, so they
     * must be non-null.
     */
    private final OnClickListener onManageAccountClickListener;
    private final OnClickListener onLogoutClickListener;
    private final View.OnClickListener onRefreshClickListener;

    public MyAccountHeaderViewHolder(View view,
                                     OnClickListener onManageAccountClickListener,
                                     OnClickListener onLogoutClickListener,
                                     View.OnClickListener onRefreshClickListener) {
        super(view);
        this.onManageAccountClickListener = onManageAccountClickListener;
        this.onLogoutClickListener = onLogoutClickListener;
        this.onRefreshClickListener = onRefreshClickListener;

        // The role is read once, when the holder is built, so the button stays hidden or shown for
        // the holder's whole life. This line dereferences myAccountManageButon, so the field has
        // to be bound by the time super(view) returns.
        if(UserStore.INSTANCE.get().getUserRole() == UserRole.DRIVER)  {
            // Driver user is being displayed and no manage account
            // option is supported for drivers.
            myAccountManageButon.setVisibility(View.GONE);
        }
    }

    static MyAccountHeaderViewHolder newInstance(ViewGroup parent,
                                                 OnClickListener onManageAccountClickListener,
                                                 OnClickListener onLogoutViewClickListener,
                                                 View.OnClickListener onRefreshClickListener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets its layout params apply to the inflated view.
        View view = inflater.inflate(R.layout.container_my_account_header, parent, false);
        return new MyAccountHeaderViewHolder(view, onManageAccountClickListener, onLogoutViewClickListener, onRefreshClickListener);
    }

    void setFullName(String fullName) {
        fullNameTextView.setText(fullName);
    }

    void setUsername(String username) {
        usernameTextView.setText(username);
    }

    @OnClick(R.id.my_account_manage_account_button)
    public void onManageAccountClicked() {
        onManageAccountClickListener.onClick();
    }

    @OnClick(R.id.my_account_logout_button)
    public void onLogoutClicked()  {
        onLogoutClickListener.onClick();
    }

    @OnClick(R.id.my_account_refresh_button)
    public void onRefreshClicked(View view)  {
        onRefreshClickListener.onClick(view);
    }

    @Override
    public void bindElement(Vehicle model) {
        // The header shows no vehicle data.
    }

    /**
     * Argument-free callback used for manage and logout, which need neither the view nor a model.
     */
    public interface OnClickListener {

        void onClick();
    }
}
