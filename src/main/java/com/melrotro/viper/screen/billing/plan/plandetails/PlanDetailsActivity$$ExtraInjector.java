/*
 * Copies the intent extras "deviceId" and "plan" into a PlanDetailsActivity. It reads each one
 * through the Dart Finder from source and casts it to the field's declared type.
 */
package com.melrotro.viper.screen.billing.plan.plandetails;

import com.f2prateek.dart.Dart;

public class PlanDetailsActivity$$ExtraInjector {
  /**
   * deviceId, plan are required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.screen.billing.plan.plandetails.PlanDetailsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "deviceId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'deviceId' for field 'deviceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.deviceId = (java.lang.String) object;
    // deviceId has already been written to the target before plan is read, so a missing plan
    // throws with deviceId set.
    object = finder.getExtra(source, "plan");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'plan' for field 'plan' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // If the value under "plan" is not a Plan, this cast throws ClassCastException instead of the
    // IllegalStateException above.
    target.plan = (com.melrotro.viper.api.json.plan.Plan) object;
  }
}
