package com.seldador.sdk.core.retention.display;

import android.app.Activity;

/** The bridge page that the retention panel opens through. */
public class PanelBridgeActivity extends Activity {
}
