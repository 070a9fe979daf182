package com.melrotro.viper.activity;

/**
 * Marks an activity that has injected members: its base class calls AndroidInjection.inject(this)
 * before the activity is created, so AndroidBindingModule must hold an entry for it.
 */
public interface InjectableActivity {
}
