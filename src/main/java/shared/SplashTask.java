package shared;

import com.seldador.sdk.core.splash.SplashAdController;

/** The splash's delayed steps; {@code kind} picks the step. */
public final class SplashTask implements Runnable {

    private final SplashAdController controller;
    private final int kind;

    public SplashTask(SplashAdController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // The splash timed out: start the splash flow unless a page was already opened.
            if (!controller.launched) controller.onSplashStart.invoke();
        } else {
            controller.beginAdFlowAfterPrivacy();
        }
    }
}
