/*
 * Supplies one constant list of sample plans through a single static getter.
 */
package com.melrotro.viper.api.json.plan;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The plans shown while the plan store has no back end (GetAvailablePlansUseCase): a fixed list.
 */
public final class PlanMockDataProvider {

    /**
     * Two plans, each offered for one and for two years; made unmodifiable because every caller
     * gets this same list, so add or remove throws UnsupportedOperationException.
     */
    private static final List<Plan> MOCK_PLANS = Collections.unmodifiableList(Arrays.asList(
            new Plan("Basic", "Lock, unlock and start from anywhere", 29.99, 39.99, 1),
            new Plan("Basic", "Lock, unlock and start from anywhere", 54.99, 79.98, 2),
            new Plan("Premium GPS", "Basic, plus vehicle location and alerts", 79.99, 99.99, 1),
            new Plan("Premium GPS", "Basic, plus vehicle location and alerts", 149.99, 199.98, 2)));

    private PlanMockDataProvider() {
    }

    public static List<Plan> getMockPlanList() {
        return MOCK_PLANS;
    }
}
