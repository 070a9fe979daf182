/*
 * Binds one authorized-device row: it finds four views in the row by id and resolves three color
 * ints from the row's context, storing them all on the view holder. unbind clears only the four
 * view fields and leaves the color values on the holder. Unlike the activity binders, it attaches
 * no click listeners and has no single-argument constructor.
 */
package com.melrotro.viper.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class AuthorizedDeviceAdapter$AuthorizedDeviceViewHolder_ViewBinding implements Unbinder {
    private AuthorizedDeviceAdapter.AuthorizedDeviceViewHolder target;

    /**
     * source is the inflated row; each lookup throws if its id is missing or the view found has
     * another type.
     */
    public AuthorizedDeviceAdapter$AuthorizedDeviceViewHolder_ViewBinding(AuthorizedDeviceAdapter.AuthorizedDeviceViewHolder target, View source) {
        this.target = target;

        target.rowLinearLayout = Utils.findRequiredViewAsType(source, R.id.authorized_phones_row_linear_layout, "field 'rowLinearLayout'", LinearLayout.class);
        target.telephoneImageView = Utils.findRequiredViewAsType(source, R.id.authorized_devices_telephone_image_view, "field 'telephoneImageView'", ImageView.class);
        target.deviceNameTextView = Utils.findRequiredViewAsType(source, R.id.authorized_phones_device_name_text_view, "field 'deviceNameTextView'", TextView.class);
        target.overflowButton = Utils.findRequiredViewAsType(source, R.id.authorized_phones_device_overflow_image_button, "field 'overflowButton'", ImageButton.class);

        // Colors are read once here, so a theme or configuration change after binding shows only
        // when a holder is bound again.
        Context context = source.getContext();
        target.menuSelectedBrandedColor = ContextCompat.getColor(context, R.color.menu_selected_branded);
        target.whiteColor = ContextCompat.getColor(context, android.R.color.white);
        target.blackColor = ContextCompat.getColor(context, android.R.color.black);
    }

    @Override
    public void unbind() {
        AuthorizedDeviceAdapter.AuthorizedDeviceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so a second call hits the check above.
        this.target = null;

        // The color ints are primitives and are left as they are.
        target.rowLinearLayout = null;
        target.telephoneImageView = null;
        target.deviceNameTextView = null;
        target.overflowButton = null;
    }
}
