// Stand-in for ja.burhanrashid52.photoeditor.PhotoEditorView: a RelativeLayout holding the source ImageView
// and the drawing layer. The source shows the image given to it with the current filter applied on
// the CPU (the served view overlays a GL filter view instead).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {
    private final SourceImageView source;
    final DrawingView drawingView;
    private PhotoFilter filter = PhotoFilter.NONE;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new SourceImageView(context);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawingView = new DrawingView(context);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    void setFilterEffect(PhotoFilter filter) {
        this.filter = filter;
        source.showFiltered();
    }

    /** The source image with the current filter applied, or null when no image is set. */
    Bitmap getFilteredBitmap() {
        return source.original == null ? null : CpuImageFilter.apply(filter, source.original);
    }

    /** Keeps the unfiltered bitmap it is given and displays the filtered one. */
    private final class SourceImageView extends ImageView {
        private Bitmap original;

        SourceImageView(Context context) {
            super(context);
        }

        @Override
        public void setImageBitmap(Bitmap bitmap) {
            original = bitmap;
            showFiltered();
        }

        void showFiltered() {
            super.setImageBitmap(getFilteredBitmap());
        }
    }
}
