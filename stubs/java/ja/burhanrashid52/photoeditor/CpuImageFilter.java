// Part of the ja.burhanrashid52.photoeditor stand-in: each PhotoFilter as a plain pixel operation on the CPU,
// after the android.media.effect effect the served library maps it to.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

import java.util.Random;

final class CpuImageFilter {
    private CpuImageFilter() {
    }

    /** Returns a new ARGB_8888 bitmap holding source with filter applied; alpha is kept. */
    static Bitmap apply(PhotoFilter filter, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (filter == PhotoFilter.FISH_EYE) {
            pixels = fishEye(pixels, width, height);
        } else if (filter != PhotoFilter.NONE) {
            float[] levels = filter == PhotoFilter.AUTO_FIX ? autoLevels(pixels) : null;
            Random grain = new Random(width * 31L + height);
            float[] rgb = new float[3];
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                rgb[0] = ((c >> 16) & 0xFF) / 255f;
                rgb[1] = ((c >> 8) & 0xFF) / 255f;
                rgb[2] = (c & 0xFF) / 255f;
                float lum = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
                switch (filter) {
                    case AUTO_FIX: // stretch the 1%..99% luminance range to full, mixed half with the original
                        for (int k = 0; k < 3; k++) {
                            rgb[k] = 0.5f * rgb[k] + 0.5f * (rgb[k] - levels[0]) / (levels[1] - levels[0]);
                        }
                        break;
                    case BLACK_WHITE: // grey with black level 0.1 and white level 0.7
                        fill(rgb, (lum - 0.1f) / 0.6f);
                        break;
                    case CROSS_PROCESS: // S-curves on red and green, flattened and lifted blue
                        rgb[0] = sCurve(rgb[0]);
                        rgb[1] = sCurve(rgb[1]);
                        rgb[2] = 0.125f + 0.75f * rgb[2];
                        break;
                    case DOCUMENTARY: // grey with darkened corners
                        int x = i % width - width / 2;
                        int y = i / width - height / 2;
                        float d2 = 4f * (x * (float) x + y * (float) y) / (width * (float) width + height * (float) height);
                        fill(rgb, lum * (1f - 0.6f * d2));
                        break;
                    case DUE_TONE: // luminance mapped from dark grey to yellow
                        rgb[0] = 0.27f + 0.73f * lum;
                        rgb[1] = 0.27f + 0.73f * lum;
                        rgb[2] = 0.27f * (1f - lum);
                        break;
                    case FILL_LIGHT: // lifts shadows and mid tones (strength 0.8), highlights stay
                        for (int k = 0; k < 3; k++) {
                            rgb[k] += 0.8f * rgb[k] * (1f - rgb[k]) * (1f - rgb[k]);
                        }
                        break;
                    case GRAIN: // film grain: the same random offset on all three channels
                        float noise = (grain.nextFloat() - 0.5f) * 0.3f;
                        for (int k = 0; k < 3; k++) {
                            rgb[k] += noise;
                        }
                        break;
                    case GRAY_SCALE:
                        fill(rgb, lum);
                        break;
                    default:
                        break;
                }
                pixels[i] = (c & 0xFF000000) | (toByte(rgb[0]) << 16) | (toByte(rgb[1]) << 8) | toByte(rgb[2]);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Barrel distortion: each pixel at radius r (0 centre, 1 corner) shows the source at r^1.5. */
    private static int[] fishEye(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = (float) Math.sqrt(cx * cx + cy * cy);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - cx) / radius;
                float dy = (y + 0.5f - cy) / radius;
                float r = (float) Math.sqrt(dx * dx + dy * dy);
                float scale = (float) Math.sqrt(r);
                int sx = Math.min(width - 1, Math.max(0, (int) (cx + dx * scale * radius)));
                int sy = Math.min(height - 1, Math.max(0, (int) (cy + dy * scale * radius)));
                out[y * width + x] = pixels[sy * width + sx];
            }
        }
        return out;
    }

    /** The 1st and 99th percentile of luminance, 0..1; a flat image keeps its levels. */
    private static float[] autoLevels(int[] pixels) {
        int[] histogram = new int[256];
        for (int c : pixels) {
            histogram[(299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000]++;
        }
        int low = 0;
        int high = 255;
        for (int seen = 0; low < 255 && (seen += histogram[low]) <= pixels.length / 100; low++) {
        }
        for (int seen = 0; high > 0 && (seen += histogram[high]) <= pixels.length / 100; high--) {
        }
        return high > low ? new float[]{low / 255f, high / 255f} : new float[]{0f, 1f};
    }

    private static float sCurve(float c) {
        return c < 0.5f ? 2f * c * c : 1f - 2f * (1f - c) * (1f - c);
    }

    private static void fill(float[] rgb, float value) {
        rgb[0] = value;
        rgb[1] = value;
        rgb[2] = value;
    }

    private static int toByte(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
