package com.solrodex.photoAI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import standin.StandInServer;

/** Shared test plumbing: the stand-in server, driving the main looper, following started activities, screenshots. */
final class TestUtil {
    private TestUtil() {}

    /** The stand-in server of this JVM; Constant's URLs point at it (set before Constant loads). */
    static StandInServer server() {
        try {
            // The checked IOException is rethrown unchecked, so tests can call this anywhere
            // without a throws clause.
            return StandInServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static map, while Robolectric gives every test its own data and
     * storage folders in the one shared sandbox: forget the roots read in an earlier test.
     */
    static void forgetFileProviderRoots() {
        try {
            // This is a private static field read by name: if FileProvider renames it, every call
            // fails with IllegalStateException.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (where background threads post their results) until the condition holds; the looper's
     * clock moves on with real time, so delayed posts run too.
     */
    static void idleUntil(BooleanSupplier done, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked before any looper work, so a condition that already holds
        // returns at once.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            // Advance the looper's clock 10 ms and run what is due; the sleep gives background
            // threads real time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent nextStarted(Activity activity, long timeoutMillis) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMillis);
        // Peek leaves the intent queued; get removes it, so the next call waits for a newer start.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            // Only explicit intents work here: without a component this throws
            // NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // createBitmap rejects a zero size, which a window not yet laid out has; 1 px keeps it
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
