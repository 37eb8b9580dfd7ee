// Stand-in for ja.burhanrashid52.photoeditor.PhotoEditorImpl: sets the filter of its PhotoEditorView
// (applied on the CPU) and hands back the filtered source image when saved.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public class PhotoEditorImpl implements PhotoEditor {
    private final PhotoEditorView parentView;
    public final DrawingView drawingView;
    public final BoxHelper mBoxHelper;

    public PhotoEditorImpl(PhotoEditor.Builder builder) {
        parentView = builder.parentView;
        drawingView = parentView.drawingView;
        mBoxHelper = new BoxHelper(parentView);
    }

    @Override
    public void setFilterEffect(PhotoFilter filter) {
        parentView.setFilterEffect(filter);
    }

    @Override
    public void saveAsBitmap(OnSaveBitmap onSaveBitmap) {
        saveAsBitmap(new SaveSettings.Builder().build(), onSaveBitmap);
    }

    @Override
    public void saveAsBitmap(SaveSettings saveSettings, OnSaveBitmap onSaveBitmap) {
        // Saves only the refiltered source image; the library captures the whole editor view, so
        // anything added over the photo is left out.
        Bitmap bitmap = parentView.getFilteredBitmap();
        if (bitmap == null) {
            onSaveBitmap.onFailure(new IllegalStateException("No source image to save"));
            return;
        }
        if (!saveSettings.transparencyEnabled) {
            bitmap.setHasAlpha(false);
        }
        if (saveSettings.clearViewsEnabled) {
            mBoxHelper.clearAllViews(drawingView);
        }
        onSaveBitmap.onBitmapReady(bitmap);
    }
}
