package com.solrodex.photoAI.removeobject;

/**
 * Tap on the "Remove Object" tile or card: onClick starts the photo pick for the remove-object
 * editor; onDestroyFragment runs after every tile tap.
 */
public interface OnClickRemoveObject {
    void onClick();

    /**
     * Runs after every tile tap, so it must not assume a pick has started.
     */
    void onDestroyFragment();
}
