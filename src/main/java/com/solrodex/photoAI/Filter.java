/*
 * An immutable list entry that pairs a display name and a selected marker with the photo editor
 * filter it applies, as bound by FilterAdapter.
 */
package com.solrodex.photoAI;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public class Filter {

    public final int selected;
    public final String name;
    public final PhotoFilter photoFilter;

    public Filter(int selected, String name, PhotoFilter photoFilter) {
        this.selected = selected;
        this.name = name;
        this.photoFilter = photoFilter;
    }
}
