package com.solrodex.photoAI;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public class Filter {

    public final int image;
    public final String name;
    public final PhotoFilter photoFilter;

    public Filter(int image, String name, PhotoFilter photoFilter) {
        this.image = image;
        this.name = name;
        this.photoFilter = photoFilter;
    }
}
