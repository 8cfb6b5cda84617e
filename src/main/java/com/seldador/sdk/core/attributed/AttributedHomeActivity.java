package com.seldador.sdk.core.attributed;

import android.app.Activity;

/** The home page that the splash opens. */
public class AttributedHomeActivity extends Activity {
}
