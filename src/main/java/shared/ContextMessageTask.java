package shared;

import android.content.Context;
import android.widget.Toast;

/** Shows a message as a toast. */
public final class ContextMessageTask implements Runnable {

    private final Context context;
    private final String message;

    public ContextMessageTask(int kind, Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
