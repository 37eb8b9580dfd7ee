// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.FolderMode (not served).
// ALL: every image in one grid, not grouped by folder.
package com.nguyenhoanglam.imagepicker.model;

public enum FolderMode {
    ALL
}
