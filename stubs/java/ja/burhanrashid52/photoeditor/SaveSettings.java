// Stand-in for ja.burhanrashid52.photoeditor.SaveSettings (in the builder forms the app calls).
// Format and quality matter only when saving to a file, which the app never does.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public class SaveSettings {
    final boolean transparencyEnabled;
    final boolean clearViewsEnabled;
    final Bitmap.CompressFormat compressFormat;
    final int compressQuality;

    private SaveSettings(Builder builder) {
        transparencyEnabled = builder.transparencyEnabled;
        clearViewsEnabled = builder.clearViewsEnabled;
        compressFormat = builder.compressFormat;
        compressQuality = builder.compressQuality;
    }

    public static class Builder {
        private boolean transparencyEnabled = true;
        private boolean clearViewsEnabled = true;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        private int compressQuality = 100;

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public Builder withFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder withQuality(int compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
