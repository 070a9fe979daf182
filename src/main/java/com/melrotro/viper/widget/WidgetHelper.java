package com.melrotro.viper.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Asks every placed home-screen widget to redraw itself, after a change it shows (vehicle, login,
 * app lock).
 */
public final class WidgetHelper {

    private WidgetHelper() {
    }

    public static void updateWidget(Context context) {
        int[] widgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, ViperWidgetProvider.class));

        Intent intent = new Intent(context, ViperWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(intent);
    }
}
