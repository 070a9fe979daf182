/*
 * Pairs this phone with a module in reach, opens PairNewPhoneActivity for the module's MAC and
 * checks the module is not in pairing mode. It then taps start pairing, waits for the module to go
 * into pairing mode, and waits for a showing ProgressDialog whose message is
 * device_is_in_pairing_mode.
 */
package com.melrotro.viper.bluetooth;

import android.app.Activity;
import android.app.ProgressDialog;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.PairNewPhoneActivity;
import com.melrotro.viper.navigation.Henson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vehiclemodule.VehicleModuleStandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pairing a new phone: from a phone the module trusts, "start pairing" puts the
 * module in pairing mode, and the screen tells the user so.
 */
@RunWith(RobolectricTestRunner.class)
public class PairNewPhoneTest {

    private VehicleModuleStandIn module;

    @Before
    public void pairedModuleInReach() {
        module = ModuleTestSupport.moduleInReach();
        // Adds this phone's id to the module's trusted devices with a random 16-byte key and
        // stores the same key under MAC, so the screen's command comes from a trusted phone.
        ModuleTestSupport.pairThisPhone(module, "My phone");
    }

    @Test
    public void startPairingPutsTheModuleInPairingMode() {
        Activity screen = Robolectric.buildActivity(PairNewPhoneActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoPairNewPhoneActivity()
                        .macAddress(ModuleTestSupport.MAC)
                        .build())
                .setup().get();
        // Checked before the tap, so pairing mode afterwards can only come from the button.
        assertFalse(module.isPairingMode());

        screen.findViewById(R.id.activity_pair_new_phone_start_pairing_button).performClick();

        assertTrue("the module is in pairing mode", ModuleTestSupport.waitFor(module::isPairingMode));
        String inPairingMode = screen.getString(R.string.device_is_in_pairing_mode);
        assertTrue("the screen says so", ModuleTestSupport.waitFor(() -> {
            // The cast fails the test if the newest dialog is not a ProgressDialog.
            ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing()
                    && inPairingMode.contentEquals(org.robolectric.Shadows.shadowOf(shown).getMessage());
        }));
    }
}
