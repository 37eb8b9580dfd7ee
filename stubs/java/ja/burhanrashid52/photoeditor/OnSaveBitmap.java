// Stand-in for ja.burhanrashid52.photoeditor.OnSaveBitmap: receives the saved bitmap, or the failure.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);

    default void onFailure(Exception e) {
    }
}
