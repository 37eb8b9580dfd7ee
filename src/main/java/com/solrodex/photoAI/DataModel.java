package com.solrodex.photoAI;

/**
 * Tile data: the first constructor leaves beforeImage and afterImage at 0, so only the
 * four-argument form suits before/after tiles.
 */
public class DataModel {
    public final String title;
    public final int image;
    public int beforeImage;
    public int afterImage;

    public DataModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public DataModel(int image, int beforeImage, int afterImage, String title) {
        this.image = image;
        this.title = title;
        this.beforeImage = beforeImage;
        this.afterImage = afterImage;

    }
}
