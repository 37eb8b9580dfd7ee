package com.solrodex.photoAI;

public final class R {

    public static final class anim {
    }

    public static final class animator {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] BeforeAndAfterView = {2130903387, 2130903758, 2130903759, 2130904008, 2130904024, 2130904027, 2130904028, 2130904029, 2130904053, 2130904054, 2130904059};
        public static final int[] ZoomageView = {2130904396, 2130904397, 2130904398, 2130904399, 2130904400, 2130904401, 2130904402, 2130904403, 2130904404, 2130904405};
    }

    public static final class xml {
    }
}
