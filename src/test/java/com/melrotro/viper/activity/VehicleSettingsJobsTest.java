/*
 * Robolectric tests of the app, notification and vehicle settings screens, logging in before each
 * test against a backend shared with the rest of the run. Screens are built directly from Henson
 * intents; the screens they start are caught with next, shown, and their results handed back with
 * receiveResult. Checks read the backend's recorded requests, bodies and device data, or the local
 * VehicleStore. Tests that change the shared demo device restore it afterwards, and the local
 * waitFor runs the main looper until a condition holds or 10 seconds pass.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.command.AlertCommand;
import com.melrotro.viper.model.PowerSportVehicleType;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.view.AlertRowView;
import com.melrotro.viper.view.ProgressToggleButton;
import com.melrotro.viper.view.togglebutton.AbstractToggleButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the app settings, notification settings and vehicle settings screens, driven as a user drives them after logging in with the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSettingsJobsTest {

    @BeforeClass
    public static void backendUp() {
        // Starts the shared backend, or reuses it if Launcher has already started it for an
        // earlier class.
        Launcher.backendUp();
    }

    @Before
    public void logIn() {
        // Logging in before each test gives every screen the demo account and its vehicle to load.
        Launcher.logIn();
    }

    @Test
    public void appSettingsKeepHomeScreenBrandAndUnits() {
        Activity settings = show(Henson.with(app()).gotoAppSettingsActivity().build());
        // The second button of the home-screen double toggle; the reopened screen below must show
        // its first button unchecked.
        click(secondButton(settings, R.id.activity_app_settings_double_toggle_home_screen));

        click(settings.findViewById(R.id.lbl_selected_brand));
        Intent brandRequest = next(settings);
        Activity brands = show(brandRequest);
        // Picking a brand finishes the picker; its result is then handed to the settings screen,
        // which must show the chosen name.
        click(row(brands, "Clifford"));
        assertTrue(brands.isFinishing());
        shadowOf(settings).receiveResult(brandRequest, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals("Clifford", text(settings, R.id.lbl_selected_brand));

        click(settings.findViewById(R.id.activity_app_settings_set_units));
        Activity units = show(next(settings));
        click(secondButton(units, R.id.activity_units_settings_toggle_button_temperature));
        click(secondButton(units, R.id.activity_units_settings_toggle_button_measurement_system));
        // Leaving by back presses; the reopened screens below must show the choices, so they are
        // saved without a separate save step.
        units.onBackPressed();
        settings.onBackPressed();

        Activity again = show(Henson.with(app()).gotoAppSettingsActivity().build());
        assertFalse(toggle(again, R.id.activity_app_settings_double_toggle_home_screen).isFirstButtonChecked());
        assertEquals("Clifford", text(again, R.id.lbl_selected_brand));
        Activity unitsAgain = show(Henson.with(app()).gotoUnitsSettingsActivity().build());
        assertFalse(toggle(unitsAgain, R.id.activity_units_settings_toggle_button_temperature).isFirstButtonChecked());
        assertFalse(toggle(unitsAgain, R.id.activity_units_settings_toggle_button_measurement_system).isFirstButtonChecked());
    }

    @Test
    public void brandPickerTurnedOnTheRetailBrandsPageKeepsThatPage() {
        ActivityController<BrandSettingsActivity> brands = Robolectric.buildActivity(BrandSettingsActivity.class,
                Henson.with(app()).gotoBrandSettingsActivity().build()).setup();
        // The sub page is chosen before the screen is rebuilt, so the rebuilt one must restore it
        // rather than open on its first page.
        brands.get().<ViewPager>findViewById(R.id.brand_list_pager).setCurrentItem(BrandSettingsActivity.MENU_PAGE_SUB);
        shadowOf(Looper.getMainLooper()).idle();

        brands.recreate();  // the phone turns
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BrandSettingsActivity.MENU_PAGE_SUB,
                brands.get().<ViewPager>findViewById(R.id.brand_list_pager).getCurrentItem());
        click(row(brands.get(), "ProStart"));
        // Picking from the restored page must still finish the picker.
        assertTrue(brands.get().isFinishing());
    }

    @Test
    public void realTimeStatusSwitchReachesTheBackEnd() {
        Activity settings = show(Henson.with(app()).gotoAppSettingsActivity().build());
        click(settings.findViewById(R.id.activity_app_settings_view_realtime_status));
        // Waits for the loading dialog, so the toggle shows the state read from the backend and is
        // off beforehand.
        Activity status = loaded(show(next(settings)));
        ToggleButton toggle = status.findViewById(R.id.toggleButton);
        assertFalse(toggle.isChecked());

        click(toggle);

        String patch = "PATCH /v1/users/" + BackendStandIn.DEMO_USER_ID;
        // String.valueOf turns a missing body into "null", so polling before the PATCH arrives
        // just fails the check instead of throwing.
        assertTrue(waitFor(() -> String.valueOf(Launcher.backend().lastBody(patch)).contains("\"statusPushEnabled\":true")));
        // A freshly opened screen must load the switched-on state back.
        assertTrue(loaded(show(Henson.with(app()).gotoRealtimeStatusSettingsActivity().build()))
                .<ToggleButton>findViewById(R.id.toggleButton).isChecked());
    }

    @Test
    public void notificationChannelsAndCarrierReachTheBackEnd() {
        Activity screen = loaded(show(Henson.with(app()).gotoNotificationsSettingsActivity().build()));
        click(screen.findViewById(R.id.text_notifications_toggle_btn));
        ((EditText) screen.findViewById(R.id.sms_number_edit_text)).setText("(555) 123-4567");
        click(screen.findViewById(R.id.sms_carrier_selected_text_view));
        Intent carrierRequest = next(screen);
        Activity picker = show(carrierRequest);
        click(row(picker, "Verizon"));
        click(picker.findViewById(R.id.carrierPickerSaveButton));
        shadowOf(screen).receiveResult(carrierRequest, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        click(screen.findViewById(R.id.push_notifications_toggle_btn));

        click(screen.findViewById(R.id.notification_settings_toolbar_save_link));

        String patch = "PATCH /v1/users/" + BackendStandIn.DEMO_USER_ID;
        // Waits on the phone number, which is in the body only after the save; the other fields
        // are then read from that same body.
        assertTrue(waitFor(() -> String.valueOf(Launcher.backend().lastBody(patch)).contains("5551234567")));
        String sent = Launcher.backend().lastBody(patch);
        assertTrue(sent, sent.contains("\"phone\":\"5551234567\"") && sent.contains("\"carrier\":\"Verizon\""));
        // Text messages were switched on and push switched off by the taps above; email was never
        // touched and must be sent as off.
        assertTrue(sent, sent.contains("\"smsEnabled\":true") && sent.contains("\"pushEnabled\":false"));
        assertTrue(sent, sent.contains("\"emailEnabled\":false"));
    }

    @Test
    public void vehicleDetailsTypeAndPushAreSavedToTheBackEnd() {
        // A copy of the device as seeded, restored at the end so the other tests see the car they
        // expect.
        Map<String, Object> seeded = new java.util.HashMap<>(Launcher.backend().device(BackendStandIn.DEMO_DEVICE_ID));
        VehicleSettingsActivity screen = vehicleSettings().get();
        ((EditText) screen.findViewById(R.id.vehicle_settings_activity_name_edit_text)).setText("Blue Truck");
        ((EditText) screen.findViewById(R.id.vehicle_settings_activity_vehicle_vin_edit_text)).setText("1ftfw1et5dfc10312");
        ((EditText) screen.findViewById(R.id.vehicle_settings_activity_year_edit_text)).setText("2020");
        click(screen.findViewById(R.id.vehicle_settings_activity_make_edit_text));
        Intent makeRequest = next(screen);
        Activity makes = show(makeRequest);
        click(row(makes, "Honda"));
        click(makes.findViewById(R.id.picker_set_button));
        // Each picker's result is handed back by hand, as the picker and the settings screen are
        // separate activities here.
        shadowOf(screen).receiveResult(makeRequest, Activity.RESULT_OK, shadowOf(makes).getResultIntent());
        click(screen.findViewById(R.id.settings_vehicle_type));
        Intent typeRequest = next(screen);
        Activity types = show(typeRequest);
        click(row(types, "Truck"));
        click(types.findViewById(R.id.typePickerSaveButton));
        shadowOf(screen).receiveResult(typeRequest, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        ProgressToggleButton push = screen.findViewById(R.id.notificationsToggleButton);
        // Read before the tap, so a reopened screen can be checked for the opposite state whatever
        // the seeded value was.
        boolean pushBefore = push.isChecked();
        click(push);

        click(screen.findViewById(R.id.saveButton));
        // The screen finishes only after saving, so the backend fields below are read once it has.
        assertTrue(waitFor(screen::isFinishing));

        Map<String, Object> device = Launcher.backend().device(BackendStandIn.DEMO_DEVICE_ID);
        assertEquals("Blue Truck", device.get("name"));
        assertEquals("1FTFW1ET5DFC10312", device.get("vin"));
        assertEquals("Honda", device.get("vehicleMake"));
        assertEquals("Truck", device.get("vehicleType"));
        // A new settings screen reloads the push state from the backend.
        ProgressToggleButton pushAgain = vehicleSettings().get().findViewById(R.id.notificationsToggleButton);
        assertEquals(!pushBefore, pushAgain.isChecked());
        device.putAll(seeded);   // the shared stand-in's car as the other tests know it
    }

    @Test
    public void scannedVinIsShownAndAPhotoIsUploadedToTheSignedUrl() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<VehicleSettingsActivity> controller = vehicleSettings();
        VehicleSettingsActivity screen = controller.get();

        click(screen.findViewById(R.id.vehicle_settings_activity_scan_button));
        Intent scan = next(screen);
        assertEquals(BarCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Pausing and stopping before the result and resuming after follows the lifecycle the
        // screen goes through when it returns from the scanner.
        controller.pause().stop();
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "2HGFC2F59JH000001"));
        controller.start().resume();
        // The scanned VIN is shown as returned, in upper case.
        assertTrue(waitFor(() -> "2HGFC2F59JH000001".equals(text(screen, R.id.vehicle_settings_activity_vehicle_vin_edit_text))));

        click(screen.findViewById(R.id.vehicle_settings_activity_circular_image_view));
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the image-source dialog, which must lead to the crop screen.
        sources.getListView().performItemClick(null, 0, 0);
        Intent crop = next(screen);
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        File photo = new File(app().getFilesDir(), "vehicle_car.jpg");
        // Three bytes are enough: the upload only needs the file to exist and have content.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        String picture = Launcher.backend().url() + "uploads/" + BackendStandIn.DEMO_ASSET_ID + "/car.jpg";
        // The device's picture field must become the upload address under the demo asset, reached
        // through the backend's signed-URL flow.
        assertTrue(waitFor(() -> picture.equals(Launcher.backend().device(BackendStandIn.DEMO_DEVICE_ID).get("picture"))));
    }

    @Test
    public void photoPickedBeforeTheScreenTurnsIsSaved() throws Exception {
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 40 by 30 PNG, so the crop screen can decode it after being rebuilt.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ImageCropActivity> crop = Robolectric.buildActivity(ImageCropActivity.class,
                Henson.with(app()).gotoImageCropActivity().fileName("vehicle_turned").source(ImageCropActivity.Source.GALLERY).build()).setup();
        // Setting up the crop screen starts a gallery request; the picked file is its result.
        shadowOf(crop.get()).receiveResult(next(crop.get()), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The result arrives before the rebuild, so the rebuilt screen must keep the picked image
        // for save to work.
        crop.recreate();
        click(crop.get().findViewById(R.id.save));

        assertTrue(crop.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        // The saved file is the fileName extra plus ".jpg" in the app's files directory.
        assertTrue(new File(app().getFilesDir(), "vehicle_turned.jpg").exists());
    }

    @Test
    public void newVehicleSkippedIsNoLongerNewOnTheBackEnd() {
        Map<String, Object> device = Launcher.backend().device(BackendStandIn.DEMO_DEVICE_ID);
        // Flagged before the confirmation screen opens, so it has a new vehicle to show.
        device.put("newlyAddedToThisAccount", true);
        Activity confirm = open(Henson.with(app()).gotoNewVehicleConfirmationActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
        assertEquals(device.get("name"), text(confirm, R.id.vehicleName));

        click(confirm.findViewById(R.id.skip));

        assertTrue(waitFor(confirm::isFinishing));
        assertEquals(DashboardActivity.class.getName(), next(confirm).getComponent().getClassName());
        // The map read before the tap is checked after it, so the backend is expected to change
        // the flag in this same map.
        assertEquals(false, device.get("newlyAddedToThisAccount"));
    }

    @Test
    public void powerSportIconIsKeptAndWaterModeReachesTheVehicle() {
        Activity icons = show(Henson.with(app()).gotoPowerSportIconPickerActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID)
                .powerSportVehicleType(PowerSportVehicleType.values()[0]).title("Demo Car").build());
        RecyclerView list = icons.findViewById(R.id.power_sport_icon_picker_recycler_view);
        // The third row; the stored type must then be the third value of PowerSportVehicleType, so
        // the row order follows the enum order.
        click(list.getChildAt(2));
        click(icons.findViewById(R.id.power_sport_icon_picker_set_icon_button));
        VehicleSettingsActivity screen = vehicleSettings().get();
        // The icon picker's result is passed to onActivityResult directly with the request code
        // the settings screen uses for it.
        screen.onActivityResult(RequestCode.POWER_SPORT_ICON.ordinal(), Activity.RESULT_OK, shadowOf(icons).getResultIntent());
        assertEquals(PowerSportVehicleType.values()[2], VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID).getVehicleTypeId());

        Activity water = show(Henson.with(app()).gotoWaterModeSettingActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).title("Demo Car").build());
        AlertRowView row = water.findViewById(R.id.water_mode_setting_row);
        click(row.getProgressToggleButton());
        assertTrue(waitFor(() -> row.getProgressToggleButton().isChecked()));
        // The last command the backend received must be the water-mode enable, sent by the row's
        // toggle.
        assertEquals(AlertCommand.ENABLE_POWER_SPORT_WATER_MODE.getBackendValue(), Launcher.backend().commands().get(Launcher.backend().commands().size() - 1).get("command"));
        assertTrue(VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID).isWaterModeEnabled());
    }

    @Test
    public void cellularVehicleIsLinkedWithABluetoothOne() {
        // A phone has an Android id (the DCS server knows the handset by it); Robolectric's has none.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A Bluetooth-only vehicle on the demo account, saved locally, is what the link screen
        // offers.
        Vehicle bluetooth = new Vehicle();
        bluetooth.setDeviceId("DEI-4455");
        bluetooth.setName("Garage BT");
        bluetooth.setBluetoothName("DEI-4455");
        bluetooth.setBluetoothAddress("00:11:22:33:44:55");
        bluetooth.setAccountId(String.valueOf(BackendStandIn.DEMO_ACCOUNT_ID));
        bluetooth.setBluetoothVehicleOnly(true);
        bluetooth.save();
        VehicleSettingsActivity screen = vehicleSettings().get();
        String linkBluetooth = screen.getString(R.string.settings_link_bluetooth_device);
        // The link text appears only once the screen has found a Bluetooth vehicle to link.
        assertTrue(waitFor(() -> linkBluetooth.equals(text(screen, R.id.vehicle_settings_link_text_view))));

        click(screen.findViewById(R.id.vehicle_settings_link_text_view));
        Intent linkRequest = next(screen);
        Activity link = show(linkRequest);
        // row finds the TextView holding the name, so the tap goes to its parent, the list item.
        click((View) row(link, "Garage BT").getParent());
        click(link.findViewById(R.id.linkVehicle));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog linkedDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(link.getString(R.string.cellular_and_bluetooth_vehicles_linked),
                ((TextView) linkedDialog.findViewById(android.R.id.message)).getText().toString());
        linkedDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work after the dialog's button, which finishes the link screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(link.isFinishing());
        Vehicle linked = VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID);
        assertTrue(linked.isBluetoothVehicleLinked());
        assertEquals("DEI-4455", linked.getBluetoothName());
        // The link screen returns the cellular vehicle's id.
        assertEquals(BackendStandIn.DEMO_DEVICE_ID, shadowOf(link).getResultIntent().getStringExtra(Intent.EXTRA_RETURN_RESULT));
    }

    @Test
    public void distanceUnitChangeReachesTheVehiclesAlerts() throws IOException {
        // Creates an imperial alert for the demo asset on the backend, so there is an alert whose
        // units must change.
        HttpURLConnection post = (HttpURLConnection) new URL(Launcher.backend().url() + "v1/devices/alerts").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = post.getOutputStream()) {
            body.write(("{\"measurement\":\"Imperial\",\"assets\":[\"" + BackendStandIn.DEMO_ASSET_ID + "\"]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        List<Map<String, Object>> alerts = Launcher.backend().alerts();
        // The alert just created is the last in the backend's list; its id names the PUT path
        // below.
        String alertId = String.valueOf(alerts.get(alerts.size() - 1).get("id"));

        Activity units = show(Henson.with(app()).gotoUnitsSettingsActivity().build());
        click(secondButton(units, R.id.activity_units_settings_toggle_button_measurement_system));
        // The unit change is sent when the screen is left, so the check waits for the PUT after
        // the back press.
        units.onBackPressed();

        String put = "PUT /v1/devices/alerts/" + alertId;
        assertTrue(waitFor(() -> Launcher.backend().requests().contains(put)));
        assertTrue(String.valueOf(Launcher.backend().lastBody(put)).contains("\"measurement\":\"Metric\""));
    }

    // ---- helpers

    /** The demo vehicle's settings screen, loaded from the stand-in. */
    private static ActivityController<VehicleSettingsActivity> vehicleSettings() {
        // Returns only after the name has loaded and deviceUserRecordId is non-zero, so callers
        // can act on the screen straight away.
        ActivityController<VehicleSettingsActivity> controller = Robolectric.buildActivity(VehicleSettingsActivity.class,
                Henson.with(app()).gotoVehicleSettingsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build()).setup();
        EditText name = controller.get().findViewById(R.id.vehicle_settings_activity_name_edit_text);
        assertTrue(waitFor(() -> name.getText().length() > 0));
        // The push toggle's state and the record it saves to come with the device user's answer.
        assertTrue(waitFor(() -> controller.get().deviceUserRecordId != 0));
        return controller;
    }

    /** Opens a screen without waiting for it to settle (its background work is waited for where needed). */
    private static Activity show(Intent intent) {
        // The activity class comes from the intent's component, so any Henson intent can be shown
        // this way.
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until the screen's loading dialog has gone. */
    private static Activity loaded(Activity activity) {
        // Needs a screen that has shown a dialog, as getLatestDialog() returns null when none has
        // been shown.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A component naming a missing class fails the test with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private static boolean waitFor(BooleanSupplier condition) {
        // Uses idle(), which runs only the tasks already due and does not advance the looper's
        // clock, unlike idleFor; after 10 seconds it returns false without a final check.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    private static View secondButton(Activity activity, int toggleId) {
        // The second child of the double toggle's group is its second button.
        return ((ViewGroup) activity.findViewById(toggleId)).getChildAt(1);
    }

    private static AbstractToggleButton toggle(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The view on screen showing this text (a list row, a button). */
    private static View row(Activity activity, String text) {
        // The wait's result is ignored; the search below decides, and a miss fails with every text
        // on the screen listed.
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("No " + text + " in " + Launcher.texts(activity));
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first in child order with exact text equality, so the first matching view wins and
        // partial matches are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity open(Intent intent) {
        return Launcher.follow(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Intent next(Activity activity) {
        // Taking the intent removes it from the queue, so each started activity can be read only
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the view and lets the main looper run (ButterKnife's click debouncing re-arms there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
