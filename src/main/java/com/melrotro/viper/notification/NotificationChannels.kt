/*
 * Lists the notification channels, each pairing string resource ids for a visible title and a
 * description.
 */
package com.melrotro.viper.notification

import com.melrotro.viper.R

/**
 * title and description hold Int resource ids, not text, so they must be resolved through a
 * Context before display.
 */
enum class NotificationChannels(
    val title: Int,
    val description: Int) {

  ALARM(R.string.alarm_title_notification_channel, R.string.alarm_description_notification_channel),
  HONK(R.string.honk_title_notification_channel, R.string.honk_description_notification_channel),
  IGNITION(R.string.ignition_title_notification_channel, R.string.ignition_description_notification_channel),
  SIREN(R.string.siren_title_notification_channel, R.string.siren_description_notification_channel),
  SIXTONE(R.string.sixtone_title_notification_channel, R.string.sixtone_description_notification_channel),
  VROOM(R.string.vroom_title_notification_channel, R.string.vroom_description_notification_channel),
  WHOOSH(R.string.whoosh_title_notification_channel, R.string.whoosh_description_notification_channel),
  /**
   * The semicolon ends the constant list. ordinal and values() follow the declaration order shown
   * here.
   */
  RESET_RUNTIME(R.string.reset_runtime_title_notification_channel, R.string.reset_runtime_description_notification_channel);
}
