/*
 * Immutable holder of four strings, name, before, after and aftername, each set once by the
 * constructor.
 */
package com.solrodex.photoAI;

public class FilterdbModel {
    public final String name;
    public final String before;
    public final String after;
    public final String aftername;

    public FilterdbModel(String name, String before, String after, String aftername) {
        this.name = name;
        this.before = before;
        this.after = after;
        this.aftername = aftername;
    }
}
