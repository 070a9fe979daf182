package com.melrotro.viper.adapter;

import android.content.Context;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import co.renrorio.directardware.ngmm.whitelist.TrustedDevice;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.melrotro.viper.R;

import java.util.List;

/**
 * An adapter that handles the listing of authorized devices, while keeping
 * track of the device currently connected to the vehicle. An authorized
 * device object can be null, in which case its row is shown empty.
 */
public class AuthorizedDeviceAdapter extends RecyclerView.Adapter<AuthorizedDeviceAdapter.AuthorizedDeviceViewHolder> {

    /* Device indexes given to this adapter start at 2, so we subtract this
     * offset to make them start at 0.
     */
    private static final int OFFSET = 2;

    /**
     * Stored in currentPhone until a current device is set; no row position equals it, so no row
     * is highlighted.
     */
    private static final int NO_DEVICE_SELECTED = -1;
    private int currentPhone = NO_DEVICE_SELECTED;
    private List<TrustedDevice> authorizedDevices;
    private AuthorizedDeviceActionListener authorizedDeviceActionListener;

    public void setAuthorizedDeviceActionListener(AuthorizedDeviceActionListener authorizedDeviceActionListener) {
        this.authorizedDeviceActionListener = authorizedDeviceActionListener;
    }

    /**
     * Copies the given list, so later changes by the caller reach the adapter only through another
     * call here; a null list throws. This must be called before the item count is read, since the
     * field starts null.
     */
    public void setAuthorizedDevices(List<TrustedDevice> authorizedDevices) {
        this.authorizedDevices = Lists.newArrayList(authorizedDevices);
        notifyDataSetChanged();
    }

    /**
     * Sets the current device connected to the vehicle.
     * @param current
     */
    public void setCurrentDevice(int current) {
        // We will need to translate the index since we have how the managed lists are made up.
        Preconditions.checkArgument(current >= OFFSET || current <= OFFSET + 2, "Index should be in range [2..4].");
        this.currentPhone = current - OFFSET;
        notifyDataSetChanged();
    }

    @Override
    public AuthorizedDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener must be set before the first row is created; each holder captures it then,
        // so a later change is not seen by existing rows.
        if(authorizedDeviceActionListener == null) {
            throw new IllegalStateException("AuthorizedDeviceActionListener must be set! Did you forget to set it?");
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_manage_authorized_device, parent, false);
        return new AuthorizedDeviceViewHolder(view, parent.getContext(), authorizedDeviceActionListener);
    }

    @Override
    public void onBindViewHolder(AuthorizedDeviceViewHolder holder, int position) {
        // A null entry renders an empty row; the highlight goes to the row whose position equals
        // the translated current index.
        holder.setTrustedDevice(authorizedDevices.get(position), currentPhone == position);
    }

    @Override
    public int getItemCount() {
        return authorizedDevices.size();
    }

    /**
     * The holder keeps the device index of its last bound row, so menu actions target the device's
     * own index, not the row position.
     */
    protected static class AuthorizedDeviceViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private AuthorizedDeviceActionListener authorizedDeviceActionListener;
        private PopupMenu popupMenu;
        private OverflowButtonClickedListener overflowButtonClickedListener;
        @BindView(R.id.authorized_phones_row_linear_layout)
        LinearLayout rowLinearLayout;
        @BindView(R.id.authorized_devices_telephone_image_view)
        ImageView telephoneImageView;
        @BindView(R.id.authorized_phones_device_name_text_view)
        TextView deviceNameTextView;
        @BindView(R.id.authorized_phones_device_overflow_image_button)
        ImageButton overflowButton;

        @BindColor(R.color.menu_selected_branded)
        int menuSelectedBrandedColor;

        @BindColor(android.R.color.white)
        int whiteColor;

        @BindColor(android.R.color.black)
        int blackColor;

        private int phoneIndex;

        public AuthorizedDeviceViewHolder(View view, Context context, AuthorizedDeviceActionListener authorizedDeviceActionListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
            overflowButtonClickedListener = new OverflowButtonClickedListener();
            overflowButton.setOnClickListener(overflowButtonClickedListener);
            this.authorizedDeviceActionListener = authorizedDeviceActionListener;
            setupPopupMenu();
        }

        /**
         * Puts together the pop up menu that we use to manage the authorized devices.
         */
        private void setupPopupMenu() {
            // Built once per holder and anchored to the overflow button; the click handler reads
            // phoneIndex at click time, so it follows rebinding.
            popupMenu = new PopupMenu(context, overflowButton);
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.authorized_device_overflow_edit:
                        authorizedDeviceActionListener.editPhoneName(phoneIndex);
                        break;
                    case R.id.authorized_device_overflow_make_primary:
                        authorizedDeviceActionListener.makePrimaryPhone(phoneIndex);
                        break;
                    case R.id.authorized_device_overflow_delete:
                        authorizedDeviceActionListener.deletePhone(phoneIndex);
                }

                // Every item click is reported as handled, including IDs not matched above.
                return true;
            });
            popupMenu.inflate(R.menu.authorized_device_overflow_menu);
        }

        /**
         * Hides the overflow button, keeping its space, so no menu action can be taken on an empty
         * row.
         */
        public void setEmptyDevice() {
            deviceNameTextView.setText("");
            telephoneImageView.setVisibility(View.GONE);
            overflowButton.setVisibility(View.INVISIBLE);
        }

        /**
         * Sets the user interface based on the current trust device's data.
         * @param trustedDevice The phone we're currently working with.
         * @param currentDevice True if it's the current device connected to the vehicle.
         */
        void setTrustedDevice(TrustedDevice trustedDevice, boolean currentDevice) {
            if (trustedDevice == null) {
                setEmptyDevice();
                return;
            }

            // You can't manage the peripheral.
            overflowButton.setVisibility(trustedDevice.isPeripheral() ? View.GONE : View.VISIBLE);
            // The current device row gets a branded background, white text, the phone icon and the
            // formatted name; other rows get a white background, black text and no icon.
            int backgroundRowColor = currentDevice ? menuSelectedBrandedColor : whiteColor;
            int telephoneImageViewVisibility = currentDevice ? View.VISIBLE : View.GONE;
            String trustedDeviceDisplayName = currentDevice ? getCurrentPhoneDisplayName(trustedDevice) : trustedDevice.getDisplayName();
            int textColor = currentDevice ? whiteColor : blackColor;

            rowLinearLayout.setBackgroundColor(backgroundRowColor);
            telephoneImageView.setVisibility(telephoneImageViewVisibility);
            deviceNameTextView.setText(trustedDeviceDisplayName);
            deviceNameTextView.setTextColor(textColor);

            // Keeps track of this device index to perform action on it.
            this.phoneIndex = trustedDevice.getIndex();
        }

        /**
         * Composes the name of the phone we're currently connected to.
         *
         * @param trustedDevice
         * @return
         */
        @VisibleForTesting
        String getCurrentPhoneDisplayName(TrustedDevice trustedDevice) {
            // The format string receives the device's display name as its only argument.
            return context.getString(R.string.trusted_devices_current_telephone_name_format, trustedDevice.getDisplayName());
        }

        /**
         * Shows the popup menu when the overflow button is clicked.
         */
        private final class OverflowButtonClickedListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // Shows the menu built at construction; its items act on the phoneIndex of
                // whatever device is bound when clicked.
                popupMenu.show();
            }
        }
    }

    /**
     * The listener to be used by this adapter to allow the user to manage the
     * trusted devices.
     */
    public interface AuthorizedDeviceActionListener {

        /**
         * Action for receiving the index of the phone that the user would
         * like to change the name.
         * @param index
         */
        void editPhoneName(int index);

        /**
         * Makes the phone in the index the primary phone.
         * @param index
         */
        void makePrimaryPhone(int index);

        /**
         * Deletes the phone in the index.
         * @param index
         */
        void deletePhone(int index);
    }
}
