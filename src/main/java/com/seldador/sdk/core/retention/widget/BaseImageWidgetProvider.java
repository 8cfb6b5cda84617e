package com.seldador.sdk.core.retention.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.solnotro.bigfontclear.R;

import java.util.Collections;
import java.util.List;

import shared.RefreshClock;

/** The app's home-screen widget: one image. */
public class BaseImageWidgetProvider extends AppWidgetProvider {

    public static final List<Class<? extends AppWidgetProvider>> providerClasses =
            Collections.singletonList(BaseImageWidgetProvider.class);

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        RefreshClock.lastRefreshMs = SystemClock.elapsedRealtime();
        manager.updateAppWidget(appWidgetIds, new RemoteViews(context.getPackageName(), R.layout.widget_image));
    }

    public static final class WidgetHelper {

        public static int countWidgets(Context context) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int count = 0;
            for (Class<? extends AppWidgetProvider> provider : providerClasses) {
                count += manager.getAppWidgetIds(new ComponentName(context, provider)).length;
            }
            return count;
        }

        public static boolean hasAnyWidget(Context context) {
            return countWidgets(context) > 0;
        }
    }
}
