// Stand-in for ja.burhanrashid52.photoeditor.DrawingView: the transparent layer over the photo that brush
// strokes go on (the app draws none).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.view.View;

/**
 * Draws nothing, unlike the library's brush-stroke view.
 */
public class DrawingView extends View {
    DrawingView(Context context) {
        super(context);
    }
}
