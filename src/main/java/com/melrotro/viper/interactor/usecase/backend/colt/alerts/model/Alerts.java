package com.melrotro.viper.interactor.usecase.backend.colt.alerts.model;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.ResponseBase;
import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem;
import com.melrotro.viper.constants.CalAmpConstants.Actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the alert actions the server schedules and the device runs.
 */
public final class Alerts {

    private static final String ENABLE_PREFIX = "enable_";
    private static final String ENTRY = "_entry_";

    private Alerts() {
    }

    /**
     * @return true for an action that turns an alert on, e.g. "enable_zone3_entry_alert".
     */
    public static boolean isEnableAction(String action) {
        return action != null && action.startsWith(ENABLE_PREFIX);
    }

    /**
     * @return true for a SmartFence action about entering the fence, false for leaving it.
     */
    public static boolean isEnterAlert(String action) {
        return action != null && action.contains(ENTRY);
    }

    /**
     * Keeps the schedules of one SmartFence slot.
     *
     * @param schedules     The schedules of an asset.
     * @param isSmartFenceA true for slot A, false for slot B.
     */
    public static List<SearchScheduleItem> filterSmartfenceAlerts(List<SearchScheduleItem> schedules, boolean isSmartFenceA) {
        final ScheduledType type = isSmartFenceA ? ScheduledType.SMART_FENCE_A : ScheduledType.SMART_FENCE_B;
        final List<SearchScheduleItem> result = new ArrayList<>();
        if (schedules != null) {
            for (SearchScheduleItem schedule : schedules) {
                if (type.matches(schedule)) {
                    result.add(schedule);
                }
            }
        }
        return result;
    }

    /**
     * The device action that turns on the given SmartFence alert.
     */
    public static String getEnableSmartFenceCommand(SmartFenceDirectionType direction, SmartFenceOrderType order) {
        final boolean enter = direction == SmartFenceDirectionType.ENTER;
        if (order == SmartFenceOrderType.A) {
            return enter ? Actions.ENABLE_SMARTFENCE_A_ENTRY_ALERT : Actions.ENABLE_SMARTFENCE_A_EXIT_ALERT;
        }
        return enter ? Actions.ENABLE_SMARTFENCE_B_ENTRY_ALERT : Actions.ENABLE_SMARTFENCE_B_EXIT_ALERT;
    }

    /**
     * The device action that turns off the given SmartFence alert.
     */
    public static String getDisableSmartFenceCommand(SmartFenceDirectionType direction, SmartFenceOrderType order) {
        final boolean enter = direction == SmartFenceDirectionType.ENTER;
        if (order == SmartFenceOrderType.A) {
            return enter ? Actions.DISABLE_SMARTFENCE_A_ENTRY_ALERT : Actions.DISABLE_SMARTFENCE_A_EXIT_ALERT;
        }
        return enter ? Actions.DISABLE_SMARTFENCE_B_ENTRY_ALERT : Actions.DISABLE_SMARTFENCE_B_EXIT_ALERT;
    }

    /**
     * The COLT status of a DCCS answer: OK when it succeeded, otherwise the status of its first
     * error (GENERIC_ERROR when it carries none).
     */
    public static ColtStatus getStatus(ResponseBase<?> response) {
        if (response == null) {
            return ColtStatus.GENERIC_ERROR;
        }
        if (response.isSuccessful()) {
            return ColtStatus.OK;
        }
        if (response.getErrors() == null || response.getErrors().isEmpty()) {
            return ColtStatus.GENERIC_ERROR;
        }
        return ColtStatus.Companion.fromId(response.getErrors().get(0).getCode());
    }

    /**
     * Keeps the first status that is not OK, for folding the statuses of several steps into one.
     */
    public static ColtStatus firstFailure(ColtStatus current, ColtStatus next) {
        return current == ColtStatus.OK ? next : current;
    }
}
