// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.ImagePickerMode (not served).
package com.nguyenhoanglam.imagepicker.model;

public enum ImagePickerMode {
    SINGLE,
    MULTIPLE
}
