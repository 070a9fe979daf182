/*
 * Copies two required extras from the source into ImageCropActivity's fields.
 */
package com.melrotro.viper.activity;

import com.f2prateek.dart.Dart;

public class ImageCropActivity$$ExtraInjector {
  /**
   * fileName, source are required, and a missing one throws IllegalStateException.
   */
  public static void inject(Dart.Finder finder, com.melrotro.viper.activity.ImageCropActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "fileName");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'fileName' for field 'fileName' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // fileName is assigned before source is checked, so a missing source throws with fileName
    // already set.
    target.fileName = (java.lang.String) object;
    object = finder.getExtra(source, "source");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'source' for field 'source' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // An extra of another type fails this cast with ClassCastException.
    target.source = (com.melrotro.viper.activity.ImageCropActivity.Source) object;
  }
}
