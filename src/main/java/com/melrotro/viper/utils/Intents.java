/*
 * Sets MIME-type filters on intents and checks whether any activity can handle an action. setType
 * picks a form by API level: on KitKat and newer it sets one type or a wildcard plus an extras
 * list, and on older levels it joins the types with pipes.
 */
package com.melrotro.viper.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

public final class Intents {

  private static final String MIME_TYPE_ALL = "*/*";

  public static void setType(final Intent intent, final String... mimeTypes) {
    if (mimeTypes == null) {
      return;
    }

    final int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= Build.VERSION_CODES.KITKAT) {

      // An empty array also gets the wildcard but no extras list.
      intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : MIME_TYPE_ALL);

      if (mimeTypes.length > 0) {
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
      }
    } else {

      final StringBuilder mimeTypesStringBuilder = new StringBuilder();
      for (final String mimeType : mimeTypes) {
        mimeTypesStringBuilder.append(mimeTypesStringBuilder.length() > 0 ? "|" : "").append(mimeType);
      }

      // On these levels an empty array leaves the intent's type untouched.
      if (mimeTypes.length > 0) {
        intent.setType(mimeTypesStringBuilder.toString());
      }
    }
  }

  public static boolean isIntentAvailable(final Context context, final String intentAction) {
    final PackageManager packageManager = context.getPackageManager();
    final Intent intent = new Intent(intentAction);
    // Only activities that match the default category are counted.
    final List<ResolveInfo> list =
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }

  private Intents() {
  }
}
