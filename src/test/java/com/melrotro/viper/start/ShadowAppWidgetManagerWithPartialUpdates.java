package com.melrotro.viper.start;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen's widget host, which merges a partial update into the widget it shows (Robolectric's has no
 * partial updates); robolectric.properties applies it.
 */
@Implements(AppWidgetManager.class)
public class ShadowAppWidgetManagerWithPartialUpdates extends ShadowAppWidgetManager {

    @Implementation
    protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
        View shown = getViewFor(appWidgetId);
        if (shown != null) {
            views.reapply(RuntimeEnvironment.getApplication(), shown);
        }
    }
}
