// Stand-in for ja.burhanrashid52.photoeditor.BoxHelper: removes views added over the photo (everything in
// the PhotoEditorView except its source image and drawing layer).
package ja.burhanrashid52.photoeditor;

import android.view.View;

public class BoxHelper {
    private final PhotoEditorView photoEditorView;

    BoxHelper(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
    }

    public void clearAllViews(DrawingView drawingView) {
        for (int i = photoEditorView.getChildCount() - 1; i >= 0; i--) {
            View child = photoEditorView.getChildAt(i);
            if (child != photoEditorView.getSource() && child != drawingView) {
                photoEditorView.removeViewAt(i);
            }
        }
    }
}
