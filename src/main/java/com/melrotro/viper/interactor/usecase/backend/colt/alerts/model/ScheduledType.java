package com.melrotro.viper.interactor.usecase.backend.colt.alerts.model;

import com.melrotro.viper.api.json.response.dccs.item.SearchScheduleItem;
import com.melrotro.viper.constants.CalAmpConstants.Actions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of server schedules the app keeps for an asset, each known by the actions its schedules
 * run.
 */
public enum ScheduledType {
    SPEED(Actions.SET_SPEED_ALERT),
    SMART_FENCE_A(Actions.ENABLE_SMARTFENCE_A_ENTRY_ALERT, Actions.ENABLE_SMARTFENCE_A_EXIT_ALERT,
            Actions.DISABLE_SMARTFENCE_A_ENTRY_ALERT, Actions.DISABLE_SMARTFENCE_A_EXIT_ALERT),
    SMART_FENCE_B(Actions.ENABLE_SMARTFENCE_B_ENTRY_ALERT, Actions.ENABLE_SMARTFENCE_B_EXIT_ALERT,
            Actions.DISABLE_SMARTFENCE_B_ENTRY_ALERT, Actions.DISABLE_SMARTFENCE_B_EXIT_ALERT),
    POWER_SPORT_ENABLE_STARTER(Actions.POWER_SPORT_ENABLE_STARTER_ALERT);

    private final List<String> actions;

    ScheduledType(String... actions) {
        this.actions = Collections.unmodifiableList(Arrays.asList(actions));
    }

    public List<String> getActions() {
        return actions;
    }

    /**
     * Tells whether a schedule belongs to this type, by its action.
     */
    public boolean matches(SearchScheduleItem schedule) {
        return schedule != null && actions.contains(schedule.getAction());
    }
}
