// Stand-in for ja.burhanrashid52.photoeditor.PhotoEditor: the editor on a PhotoEditorView, built by its Builder.
package ja.burhanrashid52.photoeditor;

import android.content.Context;

public interface PhotoEditor {
    void setFilterEffect(PhotoFilter filter);

    void saveAsBitmap(OnSaveBitmap onSaveBitmap);

    void saveAsBitmap(SaveSettings saveSettings, OnSaveBitmap onSaveBitmap);

    class Builder {
        final Context context;
        final PhotoEditorView parentView;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public PhotoEditor build() {
            return new PhotoEditorImpl(this);
        }
    }
}
