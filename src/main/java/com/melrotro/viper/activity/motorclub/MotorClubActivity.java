/*
 * Shows the motor club screen, with getContentView supplying the layout resource. After
 * super.onCreate, setupToolbar styles the toolbar with the selected brand's logo and a back arrow
 * that finishes the activity. It reads fields that MotorClubActivity_ViewBinding assigns, so those
 * fields must already be set. Roadside calls go through a confirmation dialog about charges before
 * dialing, while emergency calls open the dialer directly.
 */
package com.melrotro.viper.activity.motorclub;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.BrandInterface;
import com.melrotro.viper.utils.BrandUtils;
import com.melrotro.viper.utils.PixelDensity;

public class MotorClubActivity extends AbstractSmartstartActivity {

    Toolbar toolbar;
    TextView toolbarTitle;
    Drawable backArrowWhiteDrawable;

    ImageView brandLogoImageView;

    String roadsideAssistanceTelephoneNumber;
    String emergencyTelephoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    /**
     * Shows the white back arrow and the selected brand logo in the toolbar.
     */
    private void setupToolbar() {
        BrandInterface brand = BrandUtils.getSelectedBrand(this);
        brandLogoImageView.setImageResource(brand.getDrawableResourceId());
        final float brandHeight = brand.getHeight();
        // The brand height is converted from dp to pixels and truncated to an int before it
        // becomes the logo's layout height.
        int brandHeightPx = (int) PixelDensity.INSTANCE.dpToPixel(this, brandHeight);
        brandLogoImageView.getLayoutParams().height = brandHeightPx;
        brandLogoImageView.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(backArrowWhiteDrawable);
        // Finishing the activity returns to whatever screen is below it on the back stack.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onRegisterMotorClubClick(View view) {
        Intent intent = Henson.with(this).gotoMotorClubRegisterActivity().build();
        startActivity(intent);
    }

    public void onCallRoadsideAssistanceClick() {
        showDialogExplainingCharges();
    }

    private void showDialogExplainingCharges() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.motor_club_call_charge_warning)
                .setPositiveButton(R.string.motor_club_call, (dialog, which) -> {
                    callTelephoneNumber(roadsideAssistanceTelephoneNumber);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.motor_club_no_thanks, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void callTelephoneNumber(String telephoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telephoneNumber));
        startActivity(intent);
    }

    public void onEmergencyCallClick() {
        callTelephoneNumber(emergencyTelephoneNumber);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_motor_club;
    }
}
