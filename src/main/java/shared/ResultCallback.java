package shared;

import androidx.activity.result.ActivityResultCallback;

import com.seldador.sdk.core.splash.SplashAdController;

/** The splash's activity results; {@code kind} picks the handler. */
public final class ResultCallback implements ActivityResultCallback<Boolean> {

    private final SplashAdController controller;

    public ResultCallback(SplashAdController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // 15: the notification permission was answered; the flow goes on either way.
        controller.beginAdFlowAfterPrivacy();
    }
}
