// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.ReturnMode (not served).
// NONE: the picker returns when the user taps Done.
package com.nguyenhoanglam.imagepicker.model;

public enum ReturnMode {
    NONE
}
