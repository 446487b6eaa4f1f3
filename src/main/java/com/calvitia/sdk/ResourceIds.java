/*
 * Groups fixed int resource identifiers into nested holder classes by kind: dimensions, styles,
 * strings, layouts and view ids. Every value is a compile-time constant, so javac copies it into
 * each class that reads it, and a changed value reaches those callers only once they are
 * recompiled. Neither the outer class nor any holder can be instantiated, and none of them holds
 * state or logic.
 */
package com.calvitia.sdk;

/**
 * Resource identifiers for SDK
 */
public final class ResourceIds {

    /**
     * Private so the class serves only as a namespace for the nested holders; nothing in it needs
     * an instance.
     */
    private ResourceIds() {
    }

    /**
     * Dimension resource ids
     */
    public static final class DimenRes2 {
        /**
         * Literal values rather than references to a generated table, so they stay the same
         * whatever a later resource build assigns. No two constants in this holder share a value.
         */
        public static final int dimenA = 2131165551;
        public static final int dimenB = 2131165794;
        public static final int dimenC = 2131165796;
        public static final int dimenD = 2131165797;
        public static final int dimenE = 2131165798;
        public static final int dimenF = 2131165799;
        public static final int dimenG = 2131165802;
        public static final int dimenH = 2131165821;

        private DimenRes2() {
        }
    }

    /**
     * Style resource ids
     */
    public static final class StyleRes {
        /**
         * Seven style ids: the first four lie close together, from 2131951896 to 2131951904, and
         * the last three are consecutive, from 2131952729 to 2131952731.
         */
        public static final int styleA = 2131951896;
        public static final int styleB = 2131951897;
        public static final int styleC = 2131951902;
        public static final int styleD = 2131951904;
        public static final int styleE = 2131952729;
        public static final int styleF = 2131952730;
        public static final int styleG = 2131952731;

        private StyleRes() {
        }
    }

    /**
     * String resource ids
     */
    public static final class StringRes2 {
        /**
         * Read as plain ints, these can be passed wherever an int resource id is accepted; nothing
         * here checks at run time that such a resource exists.
         */
        public static final int stringA = 2131886107;
        public static final int stringB = 2131886182;
        public static final int stringC = 2131886206;
        public static final int stringD = 2131886225;
        public static final int stringE = 2131886628;
        public static final int stringF = 2131886634;
        public static final int stringG = 2131886796;

        private StringRes2() {
        }
    }

    /**
     * Layout resource ids
     */
    public static final class LayoutRes2 {
        public static final int layoutA = 2131558468;
        public static final int layoutB = 2131558502;
        public static final int layoutC = 2131558503;
        public static final int layoutD = 2131558504;
        public static final int layoutE = 2131558510;
        public static final int layoutF = 2131558511;
        public static final int layoutG = 2131558512;
        public static final int layoutH = 2131558516;
        public static final int layoutI = 2131558517;
        public static final int layoutJ = 2131558854;

        private LayoutRes2() {
        }
    }

    /**
     * View id resource ids
     */
    public static final class IdRes2 {
        /**
         * Declared upper names first, yet numerically the lower-case run comes first: idLowerC to
         * idLowerZ covers 2131362005 to 2131362028, and idUpperA continues at 2131362029 through
         * idUpperH at 2131362036, after which idUpperI jumps to 2131362049.
         */
        public static final int idUpperA = 2131362029;
        public static final int idUpperB = 2131362030;
        public static final int idUpperC = 2131362031;
        public static final int idUpperD = 2131362032;
        public static final int idUpperE = 2131362033;
        public static final int idUpperF = 2131362034;
        public static final int idUpperG = 2131362035;
        public static final int idUpperH = 2131362036;
        public static final int idUpperI = 2131362049;
        public static final int idUpperJ = 2131362050;
        public static final int idUpperK = 2131362051;
        public static final int idUpperL = 2131362158;
        public static final int idUpperM = 2131362191;
        public static final int idUpperN = 2131362378;
        public static final int idUpperO = 2131362383;
        public static final int idUpperP = 2131362554;
        public static final int idUpperQ = 2131362617;
        public static final int idUpperR = 2131362618;
        public static final int idUpperS = 2131362697;
        public static final int idUpperT = 2131362956;
        public static final int idUpperU = 2131363072;
        public static final int idUpperV = 2131363073;
        public static final int idUpperW = 2131363642;
        /**
         * idLowerA and idLowerB sit apart from the rest of the lower-case run, at 2131361858 and
         * 2131361859.
         */
        public static final int idLowerA = 2131361858;
        public static final int idLowerB = 2131361859;
        public static final int idLowerC = 2131362005;
        public static final int idLowerD = 2131362006;
        public static final int idLowerE = 2131362007;
        public static final int idLowerF = 2131362008;
        public static final int idLowerG = 2131362009;
        public static final int idLowerH = 2131362010;
        public static final int idLowerI = 2131362011;
        public static final int idLowerJ = 2131362012;
        public static final int idLowerK = 2131362013;
        public static final int idLowerL = 2131362014;
        public static final int idLowerM = 2131362015;
        public static final int idLowerN = 2131362016;
        public static final int idLowerO = 2131362017;
        public static final int idLowerP = 2131362018;
        public static final int idLowerQ = 2131362019;
        public static final int idLowerR = 2131362020;
        public static final int idLowerS = 2131362021;
        public static final int idLowerT = 2131362022;
        public static final int idLowerU = 2131362023;
        public static final int idLowerV = 2131362024;
        public static final int idLowerW = 2131362025;
        public static final int idLowerX = 2131362026;
        public static final int idLowerY = 2131362027;
        public static final int idLowerZ = 2131362028;

        /**
         * As with the other holders, the private constructor leaves only the static constants
         * reachable.
         */
        private IdRes2() {
        }
    }

}
