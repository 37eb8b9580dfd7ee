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
    // The carousel position a card callback should go to; BeforeAfterAdapter sets it before the call.
    public int pos;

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

    public String getLabel() {
        return title;
    }

    public int getPos() {
        return pos;
    }
}
