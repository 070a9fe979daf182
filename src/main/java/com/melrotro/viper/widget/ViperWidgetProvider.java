/*
 * Drives a home-screen widget that shows the selected vehicle and offers start, lock and unlock
 * buttons, and redraws itself from broadcasts. onReceive injects the managers and keeps the intent
 * and its action in fields. For recognised actions it runs onUpdate, which picks one state per
 * widget id: passcode locked, unusable vehicle, no vehicle or logged out, or the live button
 * panel. A button tap comes back here as a send action, which shows progress and starts a command
 * service; later executing, success or fail broadcasts that carry the command update that button
 * and, after a delay, return it to its idle look. The command in progress and the vehicle shown
 * live in default shared preferences, while a static flag marks a running animation for every
 * receiver instance in the process.
 */
package com.melrotro.viper.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.application.passcode.ApplicationLockManager;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.utils.image.Images;
import com.melrotro.viper.utils.image.PicassoTransformations;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjection;

import java.io.File;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Extends AppWidgetProvider so the standard update broadcast reaches onUpdate through
 * super.onReceive, while the custom actions are routed to onUpdate explicitly in onReceive.
 */
public class ViperWidgetProvider extends AppWidgetProvider {

    /**
     * Actions of the button PendingIntents; each makes isSupportedAction true without needing a
     * command extra, and setButtonsInterface maps each one to the matching VehicleCommand.
     */
    private static final String ACTION_SEND_START_COMMAND = "com.directed.android.smartstart.intent.action.SEND_START_COMMAND";
    private static final String ACTION_SEND_LOCK_COMMAND = "com.directed.android.smartstart.intent.action.SEND_LOCK_COMMAND";
    private static final String ACTION_SEND_UNLOCK_COMMAND = "com.directed.android.smartstart.intent.action.SEND_UNLOCK_COMMAND";

    /**
     * Preference key holding the name() of the command whose progress is shown; saveCurrentCommand
     * writes it and stopCurrentCommand reads it back with VehicleCommand.valueOf, so only enum
     * names may be stored here.
     */
    private static final String PREFERENCE_COMMAND_IN_PROGRESS = "command_in_progress";
    /**
     * Preference key for the device id of the vehicle last drawn with buttons; it filters incoming
     * broadcasts by device id and decides whether a delayed revert in handleCommandSent still
     * applies.
     */
    private static final String PREFERENCE_CURRENT_VEHICLE_DEVICE_ID = "current_vehicle_device_id";
    /**
     * How long a success or failure mark stays on a button before handleCommandSent restores the
     * idle look; 6000 means six seconds during which new taps are dropped, because
     * isAnimationPlaying set by showProgress stays true until the revert.
     */
    private static final int SHOW_BACK_TO_NORMAL_WAITING_TIME_MILLISECONDS = 6000;

    /**
     * Injected by AndroidInjection at the start of onReceive and null before that, so no method
     * here may run before that call.
     */
    @Inject
    SessionManager sessionManager;
    @Inject
    VehicleManager vehicleManager;
    @Inject
    CommandManager commandManager;
    @Inject
    DashboardPreferenceRepository dashboardPreferenceRepository;

    /**
     * Intent and action of the broadcast being handled; set in onReceive before super.onReceive,
     * because onUpdate and setButtonsInterface read them even when onUpdate is reached through the
     * standard update dispatch.
     */
    private Intent receivedIntent;
    private String statusDeviceId;
    private String action;
    /**
     * Manager passed to the latest onUpdate; showProgress and handleCommandSent push partial
     * updates through it, so they rely on onUpdate having run first in this receiver instance.
     */
    private AppWidgetManager appWidgetManager;
    /**
     * Static and volatile because a fresh receiver instance can handle each broadcast, and the
     * flag must last from the tap that starts the progress to the result broadcast that clears it;
     * it lives only as long as the process.
     */
    private static volatile boolean isAnimationPlaying;

    /**
     * Bundles the resource ids for one command button: the progress view, the ring image view, the
     * idle icon drawable and the icon view, so the drawing code can treat all three buttons alike.
     */
    private static final class CommandWidget {

        public static final CommandWidget START = new CommandWidget(R.id.widget_progress_start
                , R.id.widget_circle_start, R.drawable.dashboard_icon, R.id.widget_icon_start);
        public static final CommandWidget LOCK = new CommandWidget(R.id.widget_progress_lock
                , R.id.widget_circle_lock, R.drawable.ic_action_lock, R.id.widget_icon_lock);
        public static final CommandWidget UNLOCK = new CommandWidget(R.id.widget_progress_unlock
                , R.id.widget_circle_unlock, R.drawable.ic_action_unlock, R.id.widget_icon_unlock);

        int progressId, circleId, iconDrawableId, iconId;

        private CommandWidget(int progressId, int circleId, int iconDrawableId, int iconId) {
            this.progressId = progressId;
            this.circleId = circleId;
            this.iconDrawableId = iconDrawableId;
            this.iconId = iconId;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes first because isSupportedAction and onUpdate use the injected managers.
        AndroidInjection.inject(this, context);
        receivedIntent = intent;
        action = receivedIntent.getAction();

        if (isSupportedAction(action)) {
            // A broadcast that names a vehicle only triggers a redraw when its device id matches
            // the one stored for the widget; a missing or empty id always passes.
            statusDeviceId = receivedIntent.getStringExtra("com.directed.android.smartstart.intent.extra.VEHICLE_DEVICE_ID");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context.getPackageName(), ViperWidgetProvider.class.getName());
            // Every placed instance of this widget is redrawn together, not only the one that was
            // tapped.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            if(TextUtils.isEmpty(statusDeviceId) ||
                    PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_CURRENT_VEHICLE_DEVICE_ID, "").equals(statusDeviceId))
                onUpdate(context, appWidgetManager, appWidgetIds);
        }

        // Runs after the custom handling so the standard widget broadcasts, such as the periodic
        // update, still reach onUpdate and the other callbacks.
        super.onReceive(context, intent);
    }

    /**
     * Decides which broadcasts this provider handles itself: button sends and boot always, command
     * status actions only when they carry a start, lock or unlock command. It reads
     * receivedIntent, so that field must be set first.
     */
    private boolean isSupportedAction(String action) {

        boolean isSupportedAction = false;

        final VehicleCommand receivedCommand = getVehicleCommand(receivedIntent);
        if (StringUtils.isNotEmpty(action) && receivedCommand != null)
            Timber.d("Widget received intent Command: [ %s ] Action: [ %s ].", receivedCommand.name(), action);

        if (action != null) {
            switch (action) {
                case ACTION_SEND_START_COMMAND:
                case ACTION_SEND_LOCK_COMMAND:
                case ACTION_SEND_UNLOCK_COMMAND:
                    isSupportedAction = true;
                    break;
                case "com.directed.android.smartstart.intent.action.COMMAND_EXECUTING":
                case "com.directed.android.smartstart.intent.action.COMMAND_SENT_SUCCESS":
                case "com.directed.android.smartstart.intent.action.COMMAND_SENT_FAIL":
                    // A status broadcast with no command extra, or for another command, is not
                    // handled here and only goes on to super.onReceive.
                    if (receivedCommand != null && isCommandSupported(receivedCommand))
                        isSupportedAction = true;
                    break;
                case Intent.ACTION_BOOT_COMPLETED:
                    isSupportedAction = true;
                    break;
                default:
                    break;
            }
        }

        return isSupportedAction;
    }

    private boolean isCommandSupported(VehicleCommand command) {
        return command == VehicleCommand.LOCK || command == VehicleCommand.UNLOCK || command == VehicleCommand.START;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Timber.d("Widget update.");
        this.appWidgetManager = appWidgetManager;

        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

            // Intent aimed at this provider; setButtonsListeners gives it a different action
            // before creating each button PendingIntent.
            Intent dummyIntent = Henson.with(context)
                    .gotoViperWidgetProvider()
                    .build();
            // The message area starts hidden; branches that need it show it again through
            // showTextMessage or hideWidgetInterface.
            hideErrorMessage(remoteViews);

            // A passcode lock wins over every other state: the buttons are hidden and tapping the
            // message opens the splash screen.
            if (isCurrentAppPasswordLocked()) {
                Timber.d("Widget update password locked.");
                hideWidgetInterface(remoteViews);
                showTextMessage(context, remoteViews, R.string.widget_pass_code_locked);
                showVehicleInformation(context, remoteViews, VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId()), widgetId);
                setGoToSplashScreenListener(context, remoteViews);
            } else if (isVehicleListNotEmpty(vehicleManager)) {
                Vehicle selectedVehicle = VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId());
                // Inactive and power sport vehicles, and stand-alone devices with no linked
                // Bluetooth vehicle, get a message instead of buttons.
                if (selectedVehicle.isInactive() || selectedVehicle.isPowerSport() || (selectedVehicle.isViperConnectStandAlone() && !selectedVehicle.isBluetoothVehicleLinked())) {
                    hideWidgetInterface(remoteViews);
                    showVehicleInformation(context, remoteViews, selectedVehicle, widgetId);
                    // With a vehicle count other than one and some stored device usable with the
                    // widget, the message asks the user to pick another vehicle and a tap opens
                    // the dashboard for this one; otherwise a plain explanation links to the
                    // splash screen.
                    if(VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId()).size() != 1 && VehicleStore.isExistingDeviceWorkingWithWidget(sessionManager.getLastUserLoggedInAccountId())) {
                        Timber.d("Widget update selected vehicle is [%s].", (selectedVehicle.isPowerSport()? "PowerSport" : selectedVehicle.isViperConnectStandAlone()? "Viper Connect" : "inactive"));
                        showTextMessage(context, remoteViews, getMessageMultipleVehicle(selectedVehicle));
                        setGoToVehicleSelectionListener(context, remoteViews, selectedVehicle);
                    } else {
                        Timber.d("Widget update just one [%s].", (selectedVehicle.isPowerSport()? "PowerSport device" : selectedVehicle.isViperConnectStandAlone()? "Viper Connect device" : "inactive vehicle"));
                        showTextMessage(context, remoteViews, getMessageSingleVehicle(selectedVehicle));
                        setGoToSplashScreenListener(context, remoteViews);
                    }
                } else
                    setButtonsInterface(context, remoteViews, dummyIntent, selectedVehicle, widgetId);
            } else {
                // No usable selected vehicle: the message depends on whether the user is logged
                // out, has no resolvable selected vehicle, or neither.
                hideWidgetInterface(remoteViews);
                if(UserStore.getInstance().isUserLoggedOut()) {
                    Timber.d("Widget update tap to login.");
                    showTextMessage(context, remoteViews, R.string.widget_tap_to_login);
                    setGoToSplashScreenListener(context, remoteViews);
                } else if(isVehicleListEmpty(vehicleManager)) {
                    Timber.d("Widget update tap to add a car.");
                    showTextMessage(context, remoteViews, R.string.widget_tap_to_add_car);
                    // With a dashboard preference other than NONE, the add-car message opens the
                    // registration-complete screen instead of the splash screen.
                    if (!Dashboard.NONE.equals(dashboardPreferenceRepository.getDashboardPreference()))
                        setGoToRegistrationCompleteListeners(context, remoteViews);
                    else
                        setGoToSplashScreenListener(context, remoteViews);
                } else {
                    Timber.d("Widget update please login and register a vehicle.");
                    showTextMessage(context, remoteViews, R.string.widget_information_text);
                    setGoToSplashScreenListener(context, remoteViews);
                }
            }

            setGlobalListeners(context, remoteViews);
            // For handled actions other than boot the update is partial, so it merges into the
            // views already shown and keeps, for example, a progress view drawn by an earlier
            // broadcast; boot and the standard update replace the whole layout.
            if (isSupportedAction(action) && !Intent.ACTION_BOOT_COMPLETED.equals(action))
                appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
            else
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Power sport is tested before stand-alone and inactive is the fallback, so an inactive power
     * sport vehicle gets the power sport text even though onUpdate tests inactive first.
     */
    private int getMessageSingleVehicle(Vehicle selectedVehicle) {
        return (selectedVehicle.isPowerSport()? R.string.widget_power_sport_vehicle : selectedVehicle.isViperConnectStandAlone()? R.string.widget_viper_connect_device : R.string.widget_inactive_vehicle);
    }

    /**
     * Same test order as getMessageSingleVehicle, with texts that ask the user to choose another
     * vehicle.
     */
    private int getMessageMultipleVehicle(Vehicle selectedVehicle) {
        return (selectedVehicle.isPowerSport()? R.string.widget_power_sport_vehicle_choose_non_power_sport : selectedVehicle.isViperConnectStandAlone()? R.string.widget_viper_connect_vehicle_choose_non_viper_connect : R.string.widget_inactive_vehicle_choose_active_one);
    }

    /**
     * True while the command manager reports a send or a progress or result animation is still on
     * screen; either one blocks new commands.
     */
    private boolean isSendingCommandOrAnimating() {
        return commandManager.isSendingVehicleCommand() || isAnimationPlaying;
    }

    /**
     * Handles the button panel for the current action. The standard update stores the vehicle id,
     * cancels any leftover progress and redraws everything; send actions start a command;
     * executing shows progress for the command in the intent; success and fail show the outcome.
     * Boot matches no case, so it sets nothing here.
     */
    private void setButtonsInterface(Context context, RemoteViews remoteViews, Intent dummyIntent, Vehicle selectedVehicle, int widgetId) {

        Timber.d("Widget update button interface. Action: [ %s ]", action);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        switch (action) {
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                // Stored first so later broadcasts for this vehicle pass the device id filter in
                // onReceive and the delayed revert can tell the vehicle has not changed.
                sharedPreferences.edit().putString(PREFERENCE_CURRENT_VEHICLE_DEVICE_ID, selectedVehicle.getDeviceId()).apply();

                // A regular update while busy drops the stored command and clears the animation
                // flag, so progress left from an interrupted command does not keep blocking the
                // buttons.
                if (isSendingCommandOrAnimating())
                    stopCurrentCommand(context, remoteViews);

                showWidgetInterface(remoteViews);
                showVehicleInformation(context, remoteViews, selectedVehicle, widgetId);
                setGoToVehicleListener(context, remoteViews, selectedVehicle);
                setButtonsListeners(context, dummyIntent, remoteViews);
                // Pushed here in full; onUpdate then pushes the same views again after adding the
                // banner listener.
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
                break;

            case ACTION_SEND_START_COMMAND:
                handleSendCommand(context, remoteViews, VehicleCommand.START, selectedVehicle, widgetId);
                break;

            case "com.directed.android.smartstart.intent.action.COMMAND_EXECUTING":
                // The command comes from the intent extra; showProgress ignores it when an
                // animation is already running, such as the one started by the tap.
                showProgress(context, remoteViews, getVehicleCommand(receivedIntent), selectedVehicle, widgetId);
                break;

            case ACTION_SEND_LOCK_COMMAND:
                handleSendCommand(context, remoteViews, VehicleCommand.LOCK, selectedVehicle, widgetId);
                break;

            case ACTION_SEND_UNLOCK_COMMAND:
                handleSendCommand(context, remoteViews, VehicleCommand.UNLOCK, selectedVehicle, widgetId);
                break;

            case "com.directed.android.smartstart.intent.action.COMMAND_SENT_SUCCESS":
            case "com.directed.android.smartstart.intent.action.COMMAND_SENT_FAIL":
                handleCommandSent(context, remoteViews, widgetId, getVehicleCommand(receivedIntent), action, selectedVehicle);
                break;
        }
    }

    /**
     * Hides the message area; the views are built fresh each update, so this sets the starting
     * state.
     */
    private void hideErrorMessage(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_message, View.GONE);
    }

    /**
     * Null-safe chain: no lock manager or no current lock counts as unlocked.
     */
    private boolean isCurrentAppPasswordLocked() {
        return ApplicationLockManager.getInstance() != null && ApplicationLockManager.getInstance().getCurrentAppLock() != null
                && ApplicationLockManager.getInstance().getCurrentAppLock().isPasswordLocked();
    }

    /**
     * Tests the selected vehicle, not a list: true when there is no manager, no or an empty
     * selected device id, or an id that VehicleStore cannot resolve.
     */
    private boolean isVehicleListEmpty(VehicleManager vehicleManager) {
        return vehicleManager == null || vehicleManager.getSelectedVehicleDeviceId() == null
                || vehicleManager.getSelectedVehicleDeviceId().isEmpty() || VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId()) == null;
    }

    /**
     * Exact negation of isVehicleListEmpty.
     */
    private boolean isVehicleListNotEmpty(VehicleManager vehicleManager) {
        return vehicleManager != null && vehicleManager.getSelectedVehicleDeviceId() != null
                && !vehicleManager.getSelectedVehicleDeviceId().isEmpty() && VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId()) != null;
    }

    /**
     * Shows the message area and sets its text from a string resource id.
     */
    private void showTextMessage(Context context, RemoteViews remoteViews, int messageId) {
        remoteViews.setViewVisibility(R.id.widget_message, View.VISIBLE);
        remoteViews.setTextViewText(R.id.widget_message_text_view, context.getText(messageId));
    }

    /**
     * A null vehicle, possible in the passcode branch, is logged and the name view is left as the
     * caller set it; the image still gets the placeholder.
     */
    private void showVehicleInformation(Context context, RemoteViews remoteViews, Vehicle selectedVehicle, int widgetId) {
        if (selectedVehicle != null) {
            remoteViews.setViewVisibility(R.id.widget_vehicle_name, View.VISIBLE);
            remoteViews.setTextViewText(R.id.widget_vehicle_name, selectedVehicle.getName());
        } else
            Timber.e(new IllegalArgumentException(), "Widget show vehicle information - vehicle is null.");

        setVehicleImage(context, remoteViews, selectedVehicle, widgetId);
    }

    /**
     * The placeholder is requested first so the view has a circular image even without a
     * thumbnail; a real thumbnail, if there is one, is requested after it.
     */
    private void setVehicleImage(Context context, RemoteViews remoteViews, Vehicle selectedVehicle, int widgetId) {
        loadDefaultVehicleImage(remoteViews, widgetId);
        loadVehicleImage(context, remoteViews, selectedVehicle, widgetId);
    }

    /**
     * Picasso loads into the RemoteViews and updates the given widget id itself when the bitmap is
     * ready, separately from the update pushed by onUpdate.
     */
    private void loadDefaultVehicleImage(RemoteViews remoteViews, int widgetId) {
        Picasso.get()
                .load(R.drawable.img_place_holder_thumb)
                .resizeDimen(R.dimen.widget_vehicle_image_size, R.dimen.widget_vehicle_image_size)
                .transform(PicassoTransformations.INSTANCE.getCropCircularTransformation())
                .into(remoteViews, R.id.widget_icon_vehicle, new int[]{widgetId});
    }

    private void loadVehicleImage(Context context, RemoteViews remoteViews, Vehicle selectedVehicle, int widgetId) {
        if (selectedVehicle != null && selectedVehicle.getThumbnail() != null) {
            Uri imageUri = selectedVehicle.getThumbnail();
            if (StringUtils.isBlank(imageUri.getScheme()))
                imageUri = Uri.fromFile(new File(imageUri.toString()));
            // Applies the rotation Images.getRotation reports for this URI, then the same circular
            // crop as the placeholder.
            Picasso.get()
                    .load(imageUri)
                    .resizeDimen(R.dimen.widget_vehicle_image_size, R.dimen.widget_vehicle_image_size)
                    .rotate(Images.getRotation(context, imageUri))
                    .transform(PicassoTransformations.INSTANCE.getCropCircularTransformation())
                    .into(remoteViews, R.id.widget_icon_vehicle, new int[]{widgetId});
        }
    }

    /**
     * Shows the button row, hiding only the start button when the dashboard preference is
     * SECURITY, and puts all three buttons back on their idle images.
     */
    private void showWidgetInterface(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_start_button
                , Dashboard.SECURITY.equals(dashboardPreferenceRepository.getDashboardPreference()) ? View.GONE : View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_buttons, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_message, View.GONE);

        backToNormalState(remoteViews, VehicleCommand.START, getWidgetLayoutIds(VehicleCommand.START));
        backToNormalState(remoteViews, VehicleCommand.LOCK, getWidgetLayoutIds(VehicleCommand.LOCK));
        backToNormalState(remoteViews, VehicleCommand.UNLOCK, getWidgetLayoutIds(VehicleCommand.UNLOCK));
    }

    /**
     * Each getBroadcast call captures the intent with its current action, so one reused intent
     * yields three PendingIntents, kept apart by the distinct RequestCode values. The start button
     * gets no listener under SECURITY, matching its hidden state.
     */
    private void setButtonsListeners(Context context, Intent dummyIntent, RemoteViews remoteViews) {
        if (!Dashboard.SECURITY.equals(dashboardPreferenceRepository.getDashboardPreference())) {
            dummyIntent.setAction(ACTION_SEND_START_COMMAND);
            remoteViews.setOnClickPendingIntent(R.id.widget_start_button, PendingIntent.getBroadcast(context
                    , RequestCode.START.ordinal(), dummyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        dummyIntent.setAction(ACTION_SEND_LOCK_COMMAND);
        remoteViews.setOnClickPendingIntent(R.id.widget_lock_button, PendingIntent.getBroadcast(context
                , RequestCode.LOCK.ordinal(), dummyIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        dummyIntent.setAction(ACTION_SEND_UNLOCK_COMMAND);
        remoteViews.setOnClickPendingIntent(R.id.widget_unlock_button, PendingIntent.getBroadcast(context
                , RequestCode.UNLOCK.ordinal(), dummyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The name keeps its space but is invisible, the button row is removed from the layout and the
     * message is shown.
     */
    private void hideWidgetInterface(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_vehicle_name, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.widget_buttons, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_message, View.VISIBLE);
    }

    /**
     * Request code 0 with no flags; tapping the message opens the splash screen.
     */
    private void setGoToSplashScreenListener(Context context, RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.widget_message, PendingIntent.getActivity(context
                , 0, Henson.with(context).gotoSplashScreenActivity().build(), 0));
    }

    /**
     * A message tap opens the dashboard for this vehicle with the redirect flag set; without a
     * device id no listener is set.
     */
    private void setGoToVehicleSelectionListener(Context context, RemoteViews remoteViews, Vehicle selectedVehicle) {
        if(selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getDeviceId())) {
            remoteViews.setOnClickPendingIntent(R.id.widget_message, getDashboardPendingIntent(context, selectedVehicle.getDeviceId(), true));
        }
    }

    /**
     * Same target as the vehicle selection listener, but on the vehicle area of the button panel.
     */
    private void setGoToVehicleListener(Context context, RemoteViews remoteViews, Vehicle selectedVehicle) {
        if(selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getDeviceId())) {
            remoteViews.setOnClickPendingIntent(R.id.widget_vehicle, getDashboardPendingIntent(context, selectedVehicle.getDeviceId(), true));
        }
    }

    /**
     * Passes the device id and redirect flag as extras; FLAG_UPDATE_CURRENT replaces the extras of
     * an existing matching PendingIntent, so a tap carries the latest vehicle id.
     */
    private PendingIntent getDashboardPendingIntent(Context context, String vehicleId, boolean redirectToVehicleStatus) {
        Intent intent = Henson.with(context).gotoDashboardActivity().build();
        intent.putExtra("device_id_extra", vehicleId);
        intent.putExtra("redirect_to_vehicle_status_extra", redirectToVehicleStatus);
        return PendingIntent.getActivity(context, 0, intent
                , PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Tapping the message opens the registration-complete screen.
     */
    private void setGoToRegistrationCompleteListeners(Context context, RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.widget_message, PendingIntent.getActivity(context
                , 0, Henson.with(context).gotoRegistrationCompleteActivity().build(), 0));
    }

    /**
     * Called after the state branch for every widget id, so the banner opens the splash screen
     * with the redirect flag in any state.
     */
    private void setGlobalListeners(Context context, RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.widget_banner, getSplashScreenPendingIntent(context, true));
    }

    private PendingIntent getSplashScreenPendingIntent(Context context, boolean redirectToVehicleStatus) {
        Intent intent = Henson.with(context).gotoSplashScreenActivity().build();
        intent.putExtra("redirect_to_vehicle_status_extra", redirectToVehicleStatus);
        return PendingIntent.getActivity(context, 0, intent
                , PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Taps while a command is sending or a result is on screen are dropped. Otherwise progress is
     * drawn and pushed first, then the command service is started with the command; from Android O
     * a foreground start is used because background service starts are restricted there.
     */
    private void handleSendCommand(Context context, RemoteViews remoteViews, VehicleCommand vehicleCommand, Vehicle selectedVehicle, int widgetId) {
        Timber.d("Widget handle send command.");

        if (isSendingCommandOrAnimating())
            return;

        showProgress(context, remoteViews, vehicleCommand, selectedVehicle, widgetId);
        Intent intent = Henson.with(context)
                .gotoCommandService()
                .vehicleCommand(vehicleCommand)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else
            context.startService(intent);
    }

    /**
     * Acts only when a command name is stored: it deletes it, hides that button's progress and
     * clears the flag. A send reported by the command manager with no stored name leaves the flag
     * unchanged.
     */
    private void stopCurrentCommand(Context context, RemoteViews remoteViews) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currentCommandName = sharedPreferences.getString(PREFERENCE_COMMAND_IN_PROGRESS, null);
        if (currentCommandName != null) {
            removeCurrentCommand(context);
            VehicleCommand currentCommand = VehicleCommand.valueOf(currentCommandName);
            CommandWidget commandWidget = getWidgetLayoutIds(currentCommand);
            stopProgress(remoteViews, commandWidget);
            isAnimationPlaying = false;
        }
    }

    /**
     * Swaps the progress view back to the ring image for one button.
     */
    private void stopProgress(RemoteViews remoteViews, CommandWidget commandWidget) {
        remoteViews.setViewVisibility(commandWidget.progressId, View.GONE);
        remoteViews.setViewVisibility(commandWidget.circleId, View.VISIBLE);
    }

    /**
     * Claims the static flag first, so a second tap or an executing broadcast cannot start a
     * second animation. With a command and a vehicle it stores the command and pushes a partial
     * update: one-way plans get an accent ring, others the progress view in place of the ring.
     * With a null command or vehicle the flag is released and nothing is drawn.
     */
    private void showProgress(Context context, RemoteViews remoteViews, VehicleCommand vehicleCommand, Vehicle selectedVehicle, int widgetId) {
        if (isAnimationPlaying)
            return;
        isAnimationPlaying = true;
        if (vehicleCommand != null) {
            CommandWidget commandWidget = getWidgetLayoutIds(vehicleCommand);

            if (selectedVehicle != null) {
                saveCurrentCommand(context, vehicleCommand);

                if (selectedVehicle.isOneWayPlan()) {
                    // one way plan
                    remoteViews.setImageViewResource(commandWidget.circleId, R.drawable.img_single_ring_accent_background);
                } else {
                    remoteViews.setViewVisibility(commandWidget.progressId, View.VISIBLE);
                    remoteViews.setViewVisibility(commandWidget.circleId, View.INVISIBLE);
                }
                appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
                return;
            }
        }
        isAnimationPlaying = false;
    }

    /**
     * apply() writes asynchronously; stopCurrentCommand reads the value back on a later update.
     */
    private void saveCurrentCommand(Context context, VehicleCommand vehicleCommand) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCE_COMMAND_IN_PROGRESS, vehicleCommand.name()).apply();
    }

    private void removeCurrentCommand(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREFERENCE_COMMAND_IN_PROGRESS).apply();
    }

    /**
     * Returns null when the intent has no extras or no command extra.
     */
    private VehicleCommand getVehicleCommand(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras != null ? (VehicleCommand) extras.getSerializable("com.directed.android.smartstart.intent.extra.VEHICLE_COMMAND") : null;
    }

    /**
     * Ends a command's display. One-way plans go straight back to idle and clear the stored
     * command and the flag. Other plans show a complete or error ring and a check or cross, then
     * revert after SHOW_BACK_TO_NORMAL_WAITING_TIME_MILLISECONDS.
     */
    private void handleCommandSent(Context context, RemoteViews remoteViews, int widgetId, VehicleCommand vehicleCommand, String action, Vehicle selectedVehicle) {

        // A result broadcast with no command cannot be tied to a button, so nothing changes and
        // the flag stays as it was.
        if (vehicleCommand == null) {
            Timber.e("Widget command could not be extracted");
            return;
        }

        Timber.d("Widget handle command sent. Handling command: [ %s ] action: [ %s ]", vehicleCommand.name(), action);
        CommandWidget commandWidgetLayouts = getWidgetLayoutIds(vehicleCommand);
        stopProgress(remoteViews, commandWidgetLayouts);

        if (selectedVehicle.isOneWayPlan()) {

            // back to normal state
            backToNormalState(remoteViews, vehicleCommand, commandWidgetLayouts);
            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
            removeCurrentCommand(context);
            isAnimationPlaying = false;

        } else {

            // Only COMMAND_SENT_FAIL gives the error images; any other action gets the complete
            // ones.
            remoteViews.setImageViewResource(commandWidgetLayouts.circleId
                    , "com.directed.android.smartstart.intent.action.COMMAND_SENT_FAIL".equals(action) ? R.drawable.img_rings_error : R.drawable.img_rings_complete);

            // Lock and unlock swap their own icon drawable, while start hides its icon and shows a
            // separate check or cross view, which backToNormalState undoes.
            if (vehicleCommand != VehicleCommand.START) {
                remoteViews.setImageViewResource(commandWidgetLayouts.iconId
                        , "com.directed.android.smartstart.intent.action.COMMAND_SENT_FAIL".equals(action) ? R.drawable.img_cross_error : R.drawable.ic_check_smartstart_large);
            } else {
                remoteViews.setViewVisibility(commandWidgetLayouts.iconId, View.INVISIBLE);
                remoteViews.setViewVisibility("com.directed.android.smartstart.intent.action.COMMAND_SENT_FAIL".equals(action) ? R.id.widget_icon_cross : R.id.widget_icon_checked, View.VISIBLE);
            }

            appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);

            if (!"com.directed.android.smartstart.intent.action.COMMAND_EXECUTING".equals(action)) {
                // The runnable reuses the same RemoteViews and widget id and reverts only if the
                // stored vehicle id still equals this vehicle's; if the user switched vehicle
                // within the six seconds, the revert, the stored command removal and the flag
                // reset are all skipped.
                new Handler().postDelayed(() -> {
                    if(PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_CURRENT_VEHICLE_DEVICE_ID, "").equals(selectedVehicle.getDeviceId())) {
                        removeCurrentCommand(context);
                        backToNormalState(remoteViews, vehicleCommand, commandWidgetLayouts);
                        appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews);
                        isAnimationPlaying = false;
                    }
                }, SHOW_BACK_TO_NORMAL_WAITING_TIME_MILLISECONDS);
            }
        }
    }

    /**
     * Restores the idle double ring; lock and unlock get their default icon drawable back, while
     * start shows its icon and hides the check and cross views.
     */
    private void backToNormalState(RemoteViews remoteViews, VehicleCommand vehicleCommand, CommandWidget commandWidget) {
        Timber.d("Widget back to normal state. Command: [ %s ]", vehicleCommand.name());
        remoteViews.setImageViewResource(commandWidget.circleId, R.drawable.img_double_rings_light_small);
        if (vehicleCommand != VehicleCommand.START)
            remoteViews.setImageViewResource(commandWidget.iconId, commandWidget.iconDrawableId);
        else {
            remoteViews.setViewVisibility(commandWidget.iconId, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_icon_checked, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.widget_icon_cross, View.INVISIBLE);
        }
    }

    /**
     * Maps a command to its button's ids; any other command throws IllegalArgumentException and a
     * null one throws NullPointerException from the switch, so only the three button commands may
     * be passed.
     */
    private CommandWidget getWidgetLayoutIds(VehicleCommand vehicleCommand) {
        CommandWidget commandWidget;
        switch (vehicleCommand) {
            case START:
                commandWidget = CommandWidget.START;
                break;
            case LOCK:
                commandWidget = CommandWidget.LOCK;
                break;
            case UNLOCK:
                commandWidget = CommandWidget.UNLOCK;
                break;
            default:
                throw new IllegalArgumentException("You should provide a vehicle command.");
        }
        return commandWidget;
    }
}
