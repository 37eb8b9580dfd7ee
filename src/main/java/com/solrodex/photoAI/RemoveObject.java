package com.solrodex.photoAI;

import java.util.ArrayList;

/**
 * An object marked for removal in the remove-object editor. Home starts a new, empty selection
 * each time it opens the editor.
 */
public class RemoveObject {
    /**
     * Static, so the selection is shared across the process and outlives the editor screen.
     */
    public static ArrayList<RemoveObject> selected = new ArrayList<>();
}
