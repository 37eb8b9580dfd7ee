// Stand-in for ja.burhanrashid52.photoeditor.PhotoFilter (the served 3.0.2 renders filters through GL):
// the filters the app offers; CpuImageFilter does each one as a plain image operation.
package ja.burhanrashid52.photoeditor;

/**
 * Fewer values than the library's, which also has SEPIA and VIGNETTE.
 */
public enum PhotoFilter {
    NONE,
    AUTO_FIX,
    BLACK_WHITE,
    CROSS_PROCESS,
    DOCUMENTARY,
    DUE_TONE,
    FILL_LIGHT,
    FISH_EYE,
    GRAIN,
    GRAY_SCALE
}
