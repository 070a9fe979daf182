package com.melrotro.viper.service;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class CommandService$$IntentBuilder {
  private final Intent intent;
  private final Bundler bundler = Bundler.create();

  public CommandService$$IntentBuilder(Context context) {
    intent = new Intent(context, CommandService.class);
  }

  /**
   * The required extras are set in this order; only the returned AllSet exposes build(), so an
   * intent without them cannot be built.
   */
  public CommandService$$IntentBuilder.AllSet vehicleCommand(com.melrotro.viper.manager.command.VehicleCommand vehicleCommand) {
    bundler.put("vehicleCommand", vehicleCommand);
    return new AllSet();
  }

  public class AllSet {
    /**
     * Copies every extra collected so far into the same Intent instance on each call.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
