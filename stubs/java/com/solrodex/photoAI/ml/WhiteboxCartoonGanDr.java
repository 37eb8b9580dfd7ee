// Stand-in for the generated ML Model Binding class of whitebox_cartoon_gan_dr.tflite (White-box CartoonGAN):
// the model file is missing and the TFLite interpreter cannot run here, so process() cartoonizes on the
// CPU instead: 512x512 like the model, edge-preserving smoothing, colour quantisation and dark edges.
package com.solrodex.photoAI.ml;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.image.TensorImage;

/**
 * Cartoonizes on the CPU rather than running a TFLite model as a generated model binding does:
 * newInstance reads no model file and ignores its context, and process scales the bitmap to
 * 512x512, smooths it twice with a colour-weighted 5x5 filter, cuts each channel to six levels and
 * divides those by four where the Sobel gradient of the luminance exceeds 100. After close, run
 * throws IllegalStateException.
 */
public final class WhiteboxCartoonGanDr {
    private static final int SIZE = 512;

    public final Model model;

    private WhiteboxCartoonGanDr(Context context) {
        model = new Model();
    }

    public static WhiteboxCartoonGanDr newInstance(Context context) throws IOException {
        return new WhiteboxCartoonGanDr(context);
    }

    public Outputs process(TensorImage sourceImage) {
        Bitmap input = Bitmap.createScaledBitmap(sourceImage.getBitmap(), SIZE, SIZE, true);
        TensorImage cartoonized = new TensorImage(DataType.UINT8);
        cartoonized.load(model.run(input));
        return new Outputs(cartoonized);
    }

    public void close() {
        model.close();
    }

    public static final class Outputs {
        private final TensorImage cartoonizedImage;

        private Outputs(TensorImage cartoonizedImage) {
            this.cartoonizedImage = cartoonizedImage;
        }

        public TensorImage getCartoonizedImageAsTensorImage() {
            return cartoonizedImage;
        }
    }

    /** The "model": the cartoon filter, usable until closed. */
    public static final class Model {
        private boolean closed;

        private Model() {
        }

        Bitmap run(Bitmap input) {
            if (closed) {
                throw new IllegalStateException("The model has already been closed.");
            }
            int[] pixels = new int[SIZE * SIZE];
            input.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
            int[] smooth = smooth(smooth(pixels));
            int[] out = new int[pixels.length];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Sobel gradient of the smoothed luminance; strong edges are drawn dark
                    int gx = luma(smooth, x + 1, y - 1) + 2 * luma(smooth, x + 1, y) + luma(smooth, x + 1, y + 1)
                            - luma(smooth, x - 1, y - 1) - 2 * luma(smooth, x - 1, y) - luma(smooth, x - 1, y + 1);
                    int gy = luma(smooth, x - 1, y + 1) + 2 * luma(smooth, x, y + 1) + luma(smooth, x + 1, y + 1)
                            - luma(smooth, x - 1, y - 1) - 2 * luma(smooth, x, y - 1) - luma(smooth, x + 1, y - 1);
                    boolean edge = gx * gx + gy * gy > 100 * 100;
                    int c = smooth[y * SIZE + x];
                    int result = 0xFF000000;
                    for (int shift = 16; shift >= 0; shift -= 8) {
                        // six flat levels per channel
                        int level = Math.round(((c >> shift) & 0xFF) * 5 / 255f) * 51;
                        result |= (edge ? level / 4 : level) << shift;
                    }
                    out[y * SIZE + x] = result;
                }
            }
            Bitmap output = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            output.setPixels(out, 0, SIZE, 0, 0, SIZE, SIZE);
            return output;
        }

        public void close() {
            closed = true;
        }

        /** One pass of a 5x5 bilateral-like filter: neighbours of similar colour are averaged, edges stay. */
        private static int[] smooth(int[] pixels) {
            int[] out = new int[pixels.length];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    int c = pixels[y * SIZE + x];
                    float r = 0f;
                    float g = 0f;
                    float b = 0f;
                    float total = 0f;
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            int n = pixels[clamp(y + dy) * SIZE + clamp(x + dx)];
                            int diff = Math.abs(((n >> 16) & 0xFF) - ((c >> 16) & 0xFF))
                                    + Math.abs(((n >> 8) & 0xFF) - ((c >> 8) & 0xFF)) + Math.abs((n & 0xFF) - (c & 0xFF));
                            float weight = 1f / (1f + diff * diff / 2500f);
                            r += ((n >> 16) & 0xFF) * weight;
                            g += ((n >> 8) & 0xFF) * weight;
                            b += (n & 0xFF) * weight;
                            total += weight;
                        }
                    }
                    out[y * SIZE + x] = 0xFF000000 | (Math.round(r / total) << 16) | (Math.round(g / total) << 8) | Math.round(b / total);
                }
            }
            return out;
        }

        private static int luma(int[] pixels, int x, int y) {
            int c = pixels[clamp(y) * SIZE + clamp(x)];
            return (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
        }

        private static int clamp(int v) {
            return Math.max(0, Math.min(SIZE - 1, v));
        }
    }
}
