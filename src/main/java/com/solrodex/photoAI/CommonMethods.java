package com.solrodex.photoAI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Small helpers shared by the screens.
 */
public class CommonMethods {

    /**
     * Shows the message as a toast. Billing answers may come on another thread, so the toast is
     * posted to the main looper.
     */
    public static void customToast(Context context, String message) {
        // Even on the main thread, posting defers the toast to the next loop pass instead of
        // showing it inline.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
