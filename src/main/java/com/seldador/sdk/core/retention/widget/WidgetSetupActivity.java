package com.seldador.sdk.core.retention.widget;

import android.app.Activity;

/** The page that guides the user through placing the widget. */
public class WidgetSetupActivity extends Activity {
}
