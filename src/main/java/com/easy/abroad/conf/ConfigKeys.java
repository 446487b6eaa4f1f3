/*
 * Defines string constants in five nested groups: page codes, action codes, block codes, event
 * codes and parameter keys. Beyond that, the only logic is creating one empty object per group.
 * Each group is an interface whose fields are implicitly public static final constant variables.
 * Each group also declares a final Holder class that repeats the group's strings, and the
 * interface exposes Holder's single object as INSTANCE. A value can be read as Group.NAME, as
 * Group.Holder.NAME or through Group.INSTANCE. All three give the same interned string, but only
 * the first two are constant expressions that the compiler copies into callers.
 */
package com.easy.abroad.conf;

import org.jetbrains.annotations.NotNull;

/**
 * ConfigKeys declares no methods or fields of its own, only the five member interfaces, so it acts
 * as a namespace: a caller writes ConfigKeys.ParamKeys.REGION or imports one group. Member
 * interfaces are implicitly public and static, so no instance is needed to reach any group. A
 * class that implemented two groups would inherit both copies of a shared name such as CODE_A22010
 * or INSTANCE. An unqualified use of that name would then not compile, because the reference is
 * ambiguous.
 */
public interface ConfigKeys {


    /**
     * PageCodes holds 164 strings, each a capital A and digits, a few with an underscore or hyphen
     * suffix, declared in no numeric order. Order carries no meaning, so a new entry can go
     * anywhere in this list. The same name and value must then also go into Holder below, or
     * callers using the Holder path will not see it. Any match against these values by
     * String.equals is exact and case-sensitive: "a0126".equals(CODE_A0126) is false.
     */
    interface PageCodes {
        @NotNull
        String CODE_A0126 = "A0126";
        @NotNull
        String CODE_A0704 = "A0704";
        @NotNull
        String CODE_A24020 = "A24020";
        @NotNull
        String CODE_A0127 = "A0127";
        @NotNull
        String CODE_A0705 = "A0705";
        @NotNull
        String CODE_A24021 = "A24021";
        @NotNull
        String CODE_A0128 = "A0128";
        @NotNull
        String CODE_A0801 = "A0801";
        /**
         * The same name and value also appear in EventCodes, so PageCodes.CODE_A22010 and
         * EventCodes.CODE_A22010 are equal and, as literals of the same text, the same interned
         * object. Thirteen PageCodes values overlap EventCodes this way: A22010, A23010, A23020,
         * A23030, A24020, and the eight codes A25010, A25020, A25030, A25040, A25050, A25060,
         * A25090 and A25100.
         */
        @NotNull
        String CODE_A22010 = "A22010";
        @NotNull
        String CODE_A0129 = "A0129";
        @NotNull
        String CODE_A0802 = "A0802";
        @NotNull
        String CODE_A25010 = "A25010";
        @NotNull
        String CODE_A0130 = "A0130";
        @NotNull
        String CODE_A0803 = "A0803";
        @NotNull
        String CODE_A25020 = "A25020";
        @NotNull
        String CODE_A0131 = "A0131";
        @NotNull
        String CODE_A0804 = "A0804";
        @NotNull
        String CODE_A25030 = "A25030";
        @NotNull
        String CODE_A0132 = "A0132";
        @NotNull
        String CODE_A0805 = "A0805";
        @NotNull
        String CODE_A25040 = "A25040";
        @NotNull
        String CODE_A0133 = "A0133";
        @NotNull
        String CODE_A0901 = "A0901";
        @NotNull
        String CODE_A25050 = "A25050";
        /**
         * The value keeps the underscore of the field name, "A0111_1", while CODE_A0150_1 further
         * down holds "A0150-1" with a hyphen. The two field names look alike, so the string cannot
         * be rebuilt from the name and must be copied from the literal. CODE_A0111_2 to
         * CODE_A0111_4 use the underscore form, as does CODE_A01_2.
         */
        @NotNull
        String CODE_A0111_1 = "A0111_1";
        @NotNull
        String CODE_A0902 = "A0902";
        @NotNull
        String CODE_A25060 = "A25060";
        @NotNull
        String CODE_A0111_2 = "A0111_2";
        @NotNull
        String CODE_A0903 = "A0903";
        @NotNull
        String CODE_A25090 = "A25090";
        @NotNull
        String CODE_A0111_3 = "A0111_3";
        @NotNull
        String CODE_A0904 = "A0904";
        @NotNull
        String CODE_A25100 = "A25100";
        @NotNull
        String CODE_A0111_4 = "A0111_4";
        @NotNull
        String CODE_A0905 = "A0905";
        /**
         * The A50 values in this group, A5027 to A5033 and A5038 to A5040, do not appear in
         * EventCodes. EventCodes' A50 values run from A5001 to A5026 with gaps, plus A5034, A5035,
         * A5036 and A5041. So, unlike the A22010 case, each of these identifies its group by value
         * alone.
         */
        @NotNull
        String CODE_A5027 = "A5027";
        @NotNull
        String CODE_A0201 = "A0201";
        @NotNull
        String CODE_A0906 = "A0906";
        @NotNull
        String CODE_A5028 = "A5028";
        @NotNull
        String CODE_A0202 = "A0202";
        @NotNull
        String CODE_A0907 = "A0907";
        @NotNull
        String CODE_A5029 = "A5029";
        @NotNull
        String CODE_A0203 = "A0203";
        @NotNull
        String CODE_A0908 = "A0908";
        @NotNull
        String CODE_A5030 = "A5030";
        @NotNull
        String CODE_A0204 = "A0204";
        @NotNull
        String CODE_A0909 = "A0909";
        @NotNull
        String CODE_A5031 = "A5031";
        @NotNull
        String CODE_A0205 = "A0205";
        @NotNull
        String CODE_A0910 = "A0910";
        @NotNull
        String CODE_A5032 = "A5032";
        @NotNull
        String CODE_A0206 = "A0206";
        @NotNull
        String CODE_A0911 = "A0911";
        @NotNull
        String CODE_A5033 = "A5033";
        @NotNull
        String CODE_A0301 = "A0301";
        @NotNull
        String CODE_A0912 = "A0912";
        @NotNull
        String CODE_A5038 = "A5038";
        @NotNull
        String CODE_A0302 = "A0302";
        @NotNull
        String CODE_A0913 = "A0913";
        @NotNull
        String CODE_A5039 = "A5039";
        @NotNull
        String CODE_A0303 = "A0303";
        @NotNull
        String CODE_A0914 = "A0914";
        @NotNull
        String CODE_A5040 = "A5040";
        @NotNull
        String CODE_A0401 = "A0401";
        /**
         * Here the field name uses an underscore but the value uses a hyphen, "A0150-1";
         * CODE_A0150_2, CODE_A0150_3, CODE_A0151_4 and CODE_A0151_5 follow the same split. A
         * caller that types "A0150_1" by hand gets a string for which
         * "A0150_1".equals(CODE_A0150_1) is false. equals compares each character, and '_' differs
         * from '-'.
         */
        @NotNull
        String CODE_A0150_1 = "A0150-1";
        /**
         * A70001 to A70011 occur only in PageCodes. They are declared every third field,
         * interleaved with other series, but each is an independent literal. Moving or inserting
         * fields between them changes no value.
         */
        @NotNull
        String CODE_A70001 = "A70001";
        @NotNull
        String CODE_A0402 = "A0402";
        @NotNull
        String CODE_A0150_2 = "A0150-2";
        @NotNull
        String CODE_A70002 = "A70002";
        @NotNull
        String CODE_A0403 = "A0403";
        @NotNull
        String CODE_A0150_3 = "A0150-3";
        @NotNull
        String CODE_A70003 = "A70003";
        @NotNull
        String CODE_A0404 = "A0404";
        @NotNull
        String CODE_A0151_4 = "A0151-4";
        @NotNull
        String CODE_A70004 = "A70004";
        @NotNull
        String CODE_A0405 = "A0405";
        /**
         * Every other PageCodes value has four or five digits after the A; "A01_2" has two digits
         * before its suffix. It is a separate string from CODE_A0111_2:
         * "A0111_2".equals(CODE_A01_2) is false, so the two are not interchangeable.
         */
        @NotNull
        String CODE_A01_2 = "A01_2";
        @NotNull
        String CODE_A70005 = "A70005";
        @NotNull
        String CODE_A0406 = "A0406";
        @NotNull
        String CODE_A1001 = "A1001";
        @NotNull
        String CODE_A70006 = "A70006";
        @NotNull
        String CODE_A0101 = "A0101";
        @NotNull
        String CODE_A0501 = "A0501";
        @NotNull
        String CODE_A1002 = "A1002";
        @NotNull
        String CODE_A70007 = "A70007";
        @NotNull
        String CODE_A0102 = "A0102";
        @NotNull
        String CODE_A0502 = "A0502";
        @NotNull
        String CODE_A1003 = "A1003";
        @NotNull
        String CODE_A70008 = "A70008";
        @NotNull
        String CODE_A0103 = "A0103";
        @NotNull
        String CODE_A0503 = "A0503";
        @NotNull
        String CODE_A1004 = "A1004";
        @NotNull
        String CODE_A70009 = "A70009";
        @NotNull
        String CODE_A0104 = "A0104";
        @NotNull
        String CODE_A0504 = "A0504";
        @NotNull
        String CODE_A1005 = "A1005";
        @NotNull
        String CODE_A70010 = "A70010";
        @NotNull
        String CODE_A0105 = "A0105";
        @NotNull
        String CODE_A0505 = "A0505";
        @NotNull
        String CODE_A1401 = "A1401";
        @NotNull
        String CODE_A70011 = "A70011";
        @NotNull
        String CODE_A0106 = "A0106";
        @NotNull
        String CODE_A0506 = "A0506";
        @NotNull
        String CODE_A1402 = "A1402";
        @NotNull
        String CODE_A8000 = "A8000";
        @NotNull
        String CODE_A0107 = "A0107";
        @NotNull
        String CODE_A0507 = "A0507";
        @NotNull
        String CODE_A1102 = "A1102";
        @NotNull
        String CODE_A8001 = "A8001";
        @NotNull
        String CODE_A0108 = "A0108";
        @NotNull
        String CODE_A0508 = "A0508";
        @NotNull
        String CODE_A1103 = "A1103";
        @NotNull
        String CODE_A8002 = "A8002";
        @NotNull
        String CODE_A0109 = "A0109";
        @NotNull
        String CODE_A0509 = "A0509";
        @NotNull
        String CODE_A1104 = "A1104";
        @NotNull
        String CODE_A0110 = "A0110";
        @NotNull
        String CODE_A0510 = "A0510";
        @NotNull
        String CODE_A1105 = "A1105";
        /**
         * The unsuffixed "A0111" and the four values "A0111_1" to "A0111_4" are five different
         * strings under equals. A prefix test groups them, though:
         * "A0111_3".startsWith(CODE_A0111) is true. Code that matched codes by prefix rather than
         * by equality would therefore treat all five as one.
         */
        @NotNull
        String CODE_A0111 = "A0111";
        @NotNull
        String CODE_A0511 = "A0511";
        @NotNull
        String CODE_A1106 = "A1106";
        @NotNull
        String CODE_A0112 = "A0112";
        @NotNull
        String CODE_A0512 = "A0512";
        @NotNull
        String CODE_A1107 = "A1107";
        @NotNull
        String CODE_A0113 = "A0113";
        @NotNull
        String CODE_A0513 = "A0513";
        @NotNull
        String CODE_A1108 = "A1108";
        @NotNull
        String CODE_A0114 = "A0114";
        @NotNull
        String CODE_A0601 = "A0601";
        @NotNull
        String CODE_A1110 = "A1110";
        @NotNull
        String CODE_A0115 = "A0115";
        @NotNull
        String CODE_A0602 = "A0602";
        @NotNull
        String CODE_A1111 = "A1111";
        @NotNull
        String CODE_A0116 = "A0116";
        @NotNull
        String CODE_A0603 = "A0603";
        @NotNull
        String CODE_A1112 = "A1112";
        @NotNull
        String CODE_A0117 = "A0117";
        @NotNull
        String CODE_A0604 = "A0604";
        @NotNull
        String CODE_A1113 = "A1113";
        @NotNull
        String CODE_A0118 = "A0118";
        @NotNull
        String CODE_A0605 = "A0605";
        @NotNull
        String CODE_A1200 = "A1200";
        @NotNull
        String CODE_A0119 = "A0119";
        @NotNull
        String CODE_A0606 = "A0606";
        @NotNull
        String CODE_A1201 = "A1201";
        @NotNull
        String CODE_A0120 = "A0120";
        @NotNull
        String CODE_A0607 = "A0607";
        @NotNull
        String CODE_A1202 = "A1202";
        @NotNull
        String CODE_A0121 = "A0121";
        @NotNull
        String CODE_A0608 = "A0608";
        /**
         * Declared well after CODE_A0151_4, yet in the same hyphen form, "A0151-5". Field order
         * inside an interface has no effect on values, so where an entry sits changes nothing at
         * run time.
         */
        @NotNull
        String CODE_A0151_5 = "A0151-5";
        @NotNull
        String CODE_A0122 = "A0122";
        @NotNull
        String CODE_A0609 = "A0609";
        @NotNull
        String CODE_A1601 = "A1601";
        @NotNull
        String CODE_A0123 = "A0123";
        @NotNull
        String CODE_A0701 = "A0701";
        @NotNull
        String CODE_A23010 = "A23010";
        @NotNull
        String CODE_A0124 = "A0124";
        @NotNull
        String CODE_A0702 = "A0702";
        @NotNull
        String CODE_A23020 = "A23020";
        @NotNull
        String CODE_A0125 = "A0125";
        @NotNull
        String CODE_A0703 = "A0703";
        @NotNull
        String CODE_A23030 = "A23030";
        /**
         * Reading PageCodes.INSTANCE initializes the interface, whose initializer reads
         * Holder.INSTANCE and so first initializes Holder and builds its one object. Holder's
         * initializer refers to nothing in PageCodes, so the two initializations cannot depend on
         * each other in a cycle, and the value read is never null. Unlike the string fields,
         * INSTANCE is not a constant variable, so callers fetch it at run time instead of
         * receiving a copy.
         */
        @NotNull
        public static final Holder INSTANCE = Holder.INSTANCE;
        /**
         * Holder repeats the 164 PageCodes strings under the same names, values and order. Inside
         * a class, fields are not implicitly constant, so each is declared public static final
         * here to match the interface. Its fields are separate literals, not references to the
         * interface fields, so nothing keeps the two lists in step: a value edited only in the
         * interface leaves Holder returning the old text. Equal literals are interned, so
         * PageCodes.CODE_A0126 == PageCodes.Holder.CODE_A0126 is true.
         */
        final class Holder{
            /**
             * The Holder object has no instance fields, so it carries no state; it serves only as
             * a reference through which the static strings can also be read. An expression such as
             * PageCodes.INSTANCE.CODE_A0126 compiles and yields "A0126". Because its qualifier is
             * an expression rather than a type name, though, it is not a constant expression: it
             * cannot be a case label in a switch on a String and is not copied into the caller.
             */
            public final static Holder INSTANCE = new Holder();

            /**
             * This is a constant variable as well. Reading PageCodes.Holder.CODE_A0126 copies
             * "A0126" into the caller and does not initialize Holder, so no Holder object is
             * created until INSTANCE is read. Written as TypeName.Identifier, it may serve as a
             * case label, for example case PageCodes.Holder.CODE_A0126:.
             */
            @NotNull
            public static final String CODE_A0126 = "A0126";
            @NotNull
            public static final String CODE_A0704 = "A0704";
            @NotNull
            public static final String CODE_A24020 = "A24020";
            @NotNull
            public static final String CODE_A0127 = "A0127";
            @NotNull
            public static final String CODE_A0705 = "A0705";
            @NotNull
            public static final String CODE_A24021 = "A24021";
            @NotNull
            public static final String CODE_A0128 = "A0128";
            @NotNull
            public static final String CODE_A0801 = "A0801";
            @NotNull
            public static final String CODE_A22010 = "A22010";
            @NotNull
            public static final String CODE_A0129 = "A0129";
            @NotNull
            public static final String CODE_A0802 = "A0802";
            @NotNull
            public static final String CODE_A25010 = "A25010";
            @NotNull
            public static final String CODE_A0130 = "A0130";
            @NotNull
            public static final String CODE_A0803 = "A0803";
            @NotNull
            public static final String CODE_A25020 = "A25020";
            @NotNull
            public static final String CODE_A0131 = "A0131";
            @NotNull
            public static final String CODE_A0804 = "A0804";
            @NotNull
            public static final String CODE_A25030 = "A25030";
            @NotNull
            public static final String CODE_A0132 = "A0132";
            @NotNull
            public static final String CODE_A0805 = "A0805";
            @NotNull
            public static final String CODE_A25040 = "A25040";
            @NotNull
            public static final String CODE_A0133 = "A0133";
            @NotNull
            public static final String CODE_A0901 = "A0901";
            @NotNull
            public static final String CODE_A25050 = "A25050";
            @NotNull
            public static final String CODE_A0111_1 = "A0111_1";
            @NotNull
            public static final String CODE_A0902 = "A0902";
            @NotNull
            public static final String CODE_A25060 = "A25060";
            @NotNull
            public static final String CODE_A0111_2 = "A0111_2";
            @NotNull
            public static final String CODE_A0903 = "A0903";
            @NotNull
            public static final String CODE_A25090 = "A25090";
            @NotNull
            public static final String CODE_A0111_3 = "A0111_3";
            @NotNull
            public static final String CODE_A0904 = "A0904";
            @NotNull
            public static final String CODE_A25100 = "A25100";
            @NotNull
            public static final String CODE_A0111_4 = "A0111_4";
            @NotNull
            public static final String CODE_A0905 = "A0905";
            @NotNull
            public static final String CODE_A5027 = "A5027";
            @NotNull
            public static final String CODE_A0201 = "A0201";
            @NotNull
            public static final String CODE_A0906 = "A0906";
            @NotNull
            public static final String CODE_A5028 = "A5028";
            @NotNull
            public static final String CODE_A0202 = "A0202";
            @NotNull
            public static final String CODE_A0907 = "A0907";
            @NotNull
            public static final String CODE_A5029 = "A5029";
            @NotNull
            public static final String CODE_A0203 = "A0203";
            @NotNull
            public static final String CODE_A0908 = "A0908";
            @NotNull
            public static final String CODE_A5030 = "A5030";
            @NotNull
            public static final String CODE_A0204 = "A0204";
            @NotNull
            public static final String CODE_A0909 = "A0909";
            @NotNull
            public static final String CODE_A5031 = "A5031";
            @NotNull
            public static final String CODE_A0205 = "A0205";
            @NotNull
            public static final String CODE_A0910 = "A0910";
            @NotNull
            public static final String CODE_A5032 = "A5032";
            @NotNull
            public static final String CODE_A0206 = "A0206";
            @NotNull
            public static final String CODE_A0911 = "A0911";
            @NotNull
            public static final String CODE_A5033 = "A5033";
            @NotNull
            public static final String CODE_A0301 = "A0301";
            @NotNull
            public static final String CODE_A0912 = "A0912";
            @NotNull
            public static final String CODE_A5038 = "A5038";
            @NotNull
            public static final String CODE_A0302 = "A0302";
            @NotNull
            public static final String CODE_A0913 = "A0913";
            @NotNull
            public static final String CODE_A5039 = "A5039";
            @NotNull
            public static final String CODE_A0303 = "A0303";
            @NotNull
            public static final String CODE_A0914 = "A0914";
            @NotNull
            public static final String CODE_A5040 = "A5040";
            @NotNull
            public static final String CODE_A0401 = "A0401";
            /**
             * The Holder copy also holds the hyphen form "A0150-1". Every suffixed value in Holder
             * matches its interface twin character for character, so switching a caller between
             * PageCodes.CODE_A0150_1 and this field changes nothing.
             */
            @NotNull
            public static final String CODE_A0150_1 = "A0150-1";
            @NotNull
            public static final String CODE_A70001 = "A70001";
            @NotNull
            public static final String CODE_A0402 = "A0402";
            @NotNull
            public static final String CODE_A0150_2 = "A0150-2";
            @NotNull
            public static final String CODE_A70002 = "A70002";
            @NotNull
            public static final String CODE_A0403 = "A0403";
            @NotNull
            public static final String CODE_A0150_3 = "A0150-3";
            @NotNull
            public static final String CODE_A70003 = "A70003";
            @NotNull
            public static final String CODE_A0404 = "A0404";
            @NotNull
            public static final String CODE_A0151_4 = "A0151-4";
            @NotNull
            public static final String CODE_A70004 = "A70004";
            @NotNull
            public static final String CODE_A0405 = "A0405";
            @NotNull
            public static final String CODE_A01_2 = "A01_2";
            @NotNull
            public static final String CODE_A70005 = "A70005";
            @NotNull
            public static final String CODE_A0406 = "A0406";
            @NotNull
            public static final String CODE_A1001 = "A1001";
            @NotNull
            public static final String CODE_A70006 = "A70006";
            @NotNull
            public static final String CODE_A0101 = "A0101";
            @NotNull
            public static final String CODE_A0501 = "A0501";
            @NotNull
            public static final String CODE_A1002 = "A1002";
            @NotNull
            public static final String CODE_A70007 = "A70007";
            @NotNull
            public static final String CODE_A0102 = "A0102";
            @NotNull
            public static final String CODE_A0502 = "A0502";
            @NotNull
            public static final String CODE_A1003 = "A1003";
            @NotNull
            public static final String CODE_A70008 = "A70008";
            @NotNull
            public static final String CODE_A0103 = "A0103";
            @NotNull
            public static final String CODE_A0503 = "A0503";
            @NotNull
            public static final String CODE_A1004 = "A1004";
            @NotNull
            public static final String CODE_A70009 = "A70009";
            @NotNull
            public static final String CODE_A0104 = "A0104";
            @NotNull
            public static final String CODE_A0504 = "A0504";
            @NotNull
            public static final String CODE_A1005 = "A1005";
            @NotNull
            public static final String CODE_A70010 = "A70010";
            @NotNull
            public static final String CODE_A0105 = "A0105";
            @NotNull
            public static final String CODE_A0505 = "A0505";
            @NotNull
            public static final String CODE_A1401 = "A1401";
            @NotNull
            public static final String CODE_A70011 = "A70011";
            @NotNull
            public static final String CODE_A0106 = "A0106";
            @NotNull
            public static final String CODE_A0506 = "A0506";
            @NotNull
            public static final String CODE_A1402 = "A1402";
            @NotNull
            public static final String CODE_A8000 = "A8000";
            @NotNull
            public static final String CODE_A0107 = "A0107";
            @NotNull
            public static final String CODE_A0507 = "A0507";
            @NotNull
            public static final String CODE_A1102 = "A1102";
            @NotNull
            public static final String CODE_A8001 = "A8001";
            @NotNull
            public static final String CODE_A0108 = "A0108";
            @NotNull
            public static final String CODE_A0508 = "A0508";
            @NotNull
            public static final String CODE_A1103 = "A1103";
            @NotNull
            public static final String CODE_A8002 = "A8002";
            @NotNull
            public static final String CODE_A0109 = "A0109";
            @NotNull
            public static final String CODE_A0509 = "A0509";
            @NotNull
            public static final String CODE_A1104 = "A1104";
            @NotNull
            public static final String CODE_A0110 = "A0110";
            @NotNull
            public static final String CODE_A0510 = "A0510";
            @NotNull
            public static final String CODE_A1105 = "A1105";
            @NotNull
            public static final String CODE_A0111 = "A0111";
            @NotNull
            public static final String CODE_A0511 = "A0511";
            @NotNull
            public static final String CODE_A1106 = "A1106";
            @NotNull
            public static final String CODE_A0112 = "A0112";
            @NotNull
            public static final String CODE_A0512 = "A0512";
            @NotNull
            public static final String CODE_A1107 = "A1107";
            @NotNull
            public static final String CODE_A0113 = "A0113";
            @NotNull
            public static final String CODE_A0513 = "A0513";
            @NotNull
            public static final String CODE_A1108 = "A1108";
            @NotNull
            public static final String CODE_A0114 = "A0114";
            @NotNull
            public static final String CODE_A0601 = "A0601";
            @NotNull
            public static final String CODE_A1110 = "A1110";
            @NotNull
            public static final String CODE_A0115 = "A0115";
            @NotNull
            public static final String CODE_A0602 = "A0602";
            @NotNull
            public static final String CODE_A1111 = "A1111";
            @NotNull
            public static final String CODE_A0116 = "A0116";
            @NotNull
            public static final String CODE_A0603 = "A0603";
            @NotNull
            public static final String CODE_A1112 = "A1112";
            @NotNull
            public static final String CODE_A0117 = "A0117";
            @NotNull
            public static final String CODE_A0604 = "A0604";
            @NotNull
            public static final String CODE_A1113 = "A1113";
            @NotNull
            public static final String CODE_A0118 = "A0118";
            @NotNull
            public static final String CODE_A0605 = "A0605";
            @NotNull
            public static final String CODE_A1200 = "A1200";
            @NotNull
            public static final String CODE_A0119 = "A0119";
            @NotNull
            public static final String CODE_A0606 = "A0606";
            @NotNull
            public static final String CODE_A1201 = "A1201";
            @NotNull
            public static final String CODE_A0120 = "A0120";
            @NotNull
            public static final String CODE_A0607 = "A0607";
            @NotNull
            public static final String CODE_A1202 = "A1202";
            @NotNull
            public static final String CODE_A0121 = "A0121";
            @NotNull
            public static final String CODE_A0608 = "A0608";
            @NotNull
            public static final String CODE_A0151_5 = "A0151-5";
            @NotNull
            public static final String CODE_A0122 = "A0122";
            @NotNull
            public static final String CODE_A0609 = "A0609";
            @NotNull
            public static final String CODE_A1601 = "A1601";
            @NotNull
            public static final String CODE_A0123 = "A0123";
            @NotNull
            public static final String CODE_A0701 = "A0701";
            @NotNull
            public static final String CODE_A23010 = "A23010";
            @NotNull
            public static final String CODE_A0124 = "A0124";
            @NotNull
            public static final String CODE_A0702 = "A0702";
            @NotNull
            public static final String CODE_A23020 = "A23020";
            @NotNull
            public static final String CODE_A0125 = "A0125";
            @NotNull
            public static final String CODE_A0703 = "A0703";
            @NotNull
            public static final String CODE_A23030 = "A23030";

            /**
             * Only code inside ConfigKeys can reach this private constructor, and the shown code
             * calls it once, in the INSTANCE initializer. A call to new PageCodes.Holder()
             * anywhere else does not compile, so that one object is the only one the shown code
             * creates. The body is empty because there are no fields to set.
             */
            private Holder() {}
        }
    }

    /**
     * ActionCodes is the smallest group, with four A-prefixed strings. None of its values appears
     * in another group, so each maps back to this interface alone. Its Holder repeats the same
     * four names and values in the same order. It follows the same initialization path as
     * PageCodes: reading ActionCodes.INSTANCE initializes Holder and takes its single object.
     */
    interface ActionCodes {
        @NotNull
        String CODE_A22015 = "A22015";
        @NotNull
        String CODE_A22013 = "A22013";
        @NotNull
        String CODE_A22014 = "A22014";
        @NotNull
        String CODE_A32040 = "A32040";
        /**
         * Each group declares its own class named Holder, so this field is typed
         * ActionCodes.Holder, a class related to PageCodes.Holder only through Object. A variable
         * of one Holder type cannot hold another group's INSTANCE.
         */
        @NotNull
        public static final Holder INSTANCE = Holder.INSTANCE;
        /**
         * Several groups declare a member named Holder, so a source file cannot single-type-import
         * two of them without a compile error. Such code must qualify the name, for example
         * ActionCodes.Holder.CODE_A22013, or import the enclosing interfaces instead.
         */
        final class Holder{
            /**
             * Created when ActionCodes.Holder is first initialized, which happens on the first
             * read of this field or of ActionCodes.INSTANCE. Reading any of the four string
             * constants does not trigger it.
             */
            public final static Holder INSTANCE = new Holder();
            /**
             * Equal in text to ActionCodes.CODE_A22015 and, being a literal, the same interned
             * object, so == and equals both return true between the interface form and the Holder
             * form.
             */
            @NotNull
            public static final String CODE_A22015 = "A22015";
            @NotNull
            public static final String CODE_A22013 = "A22013";
            @NotNull
            public static final String CODE_A22014 = "A22014";
            @NotNull
            public static final String CODE_A32040 = "A32040";

            private Holder() {}
        }
    }

    /**
     * BlockCodes holds 20 strings and is the only group whose values begin with a capital B. Every
     * PageCodes, ActionCodes and EventCodes value begins with a capital A, and every ParamKeys
     * value with a lowercase letter, so the first character alone separates block codes from the
     * rest. Most block values have four digits after the B. The Holder below repeats all 20.
     */
    interface BlockCodes {
        /**
         * CODE_B10000 has five digits where the other block values have four, so "B10000".length()
         * is 6 against 5 for "B1005". A length check therefore cannot identify block codes, while
         * the leading 'B' can.
         */
        @NotNull
        String CODE_B10000 = "B10000";
        @NotNull
        String CODE_B1005 = "B1005";
        @NotNull
        String CODE_B1017 = "B1017";
        @NotNull
        String CODE_B1006 = "B1006";
        @NotNull
        String CODE_B1007 = "B1007";
        @NotNull
        String CODE_B1008 = "B1008";
        @NotNull
        String CODE_B1037 = "B1037";
        @NotNull
        String CODE_B1010 = "B1010";
        @NotNull
        String CODE_B1053 = "B1053";
        @NotNull
        String CODE_B1011 = "B1011";
        @NotNull
        String CODE_B1013 = "B1013";
        @NotNull
        String CODE_B1014 = "B1014";
        @NotNull
        String CODE_B1015 = "B1015";
        @NotNull
        String CODE_B1016 = "B1016";
        @NotNull
        String CODE_B1025 = "B1025";
        @NotNull
        String CODE_B1034 = "B1034";
        @NotNull
        String CODE_B1036 = "B1036";
        @NotNull
        String CODE_B1026 = "B1026";
        @NotNull
        String CODE_B1020 = "B1020";
        @NotNull
        String CODE_B1038 = "B1038";
        @NotNull
        public static final Holder INSTANCE = Holder.INSTANCE;
        /**
         * BlockCodes.Holder restates the 20 block strings under identical names and values. Its
         * fields are separate literals, so a code added only to the interface list is reachable as
         * BlockCodes.CODE_... but not through Holder or INSTANCE. A caller that switched to the
         * Holder path for such a code would then fail to compile.
         */
        final class Holder{
            public final static Holder INSTANCE = new Holder();
            @NotNull
            public static final String CODE_B10000 = "B10000";
            @NotNull
            public static final String CODE_B1005 = "B1005";
            @NotNull
            public static final String CODE_B1017 = "B1017";
            @NotNull
            public static final String CODE_B1006 = "B1006";
            @NotNull
            public static final String CODE_B1007 = "B1007";
            @NotNull
            public static final String CODE_B1008 = "B1008";
            @NotNull
            public static final String CODE_B1037 = "B1037";
            @NotNull
            public static final String CODE_B1010 = "B1010";
            @NotNull
            public static final String CODE_B1053 = "B1053";
            @NotNull
            public static final String CODE_B1011 = "B1011";
            @NotNull
            public static final String CODE_B1013 = "B1013";
            @NotNull
            public static final String CODE_B1014 = "B1014";
            @NotNull
            public static final String CODE_B1015 = "B1015";
            @NotNull
            public static final String CODE_B1016 = "B1016";
            @NotNull
            public static final String CODE_B1025 = "B1025";
            @NotNull
            public static final String CODE_B1034 = "B1034";
            @NotNull
            public static final String CODE_B1036 = "B1036";
            @NotNull
            public static final String CODE_B1026 = "B1026";
            @NotNull
            public static final String CODE_B1020 = "B1020";
            @NotNull
            public static final String CODE_B1038 = "B1038";

            private Holder() {}
        }
    }

    /**
     * EventCodes is the largest group, with 252 strings made of a capital A and digits, no
     * suffixes, declared in no numeric order. Thirteen share both name and value with PageCodes
     * entries. A map or set keyed by these strings therefore holds a single entry for each such
     * pair, and keeping the groups apart needs separate maps or a key that includes the group. The
     * Holder below repeats all 252.
     */
    interface EventCodes {
        /**
         * Renaming an event field breaks source callers at compile time. Classes already compiled
         * against it keep working, because each holds its own copy of "A21020" rather than a link
         * to this field.
         */
        @NotNull
        String CODE_A21020 = "A21020";
        @NotNull
        String CODE_A32060 = "A32060";
        @NotNull
        String CODE_A21056 = "A21056";
        @NotNull
        String CODE_A61002 = "A61002";
        @NotNull
        String CODE_A5035 = "A5035";
        @NotNull
        String CODE_A21030 = "A21030";
        @NotNull
        String CODE_A32080 = "A32080";
        @NotNull
        String CODE_A21025 = "A21025";
        @NotNull
        String CODE_A61003 = "A61003";
        @NotNull
        String CODE_A5034 = "A5034";
        @NotNull
        String CODE_A21040 = "A21040";
        @NotNull
        String CODE_A32090 = "A32090";
        @NotNull
        String CODE_A21022 = "A21022";
        @NotNull
        String CODE_A61004 = "A61004";
        @NotNull
        String CODE_A5036 = "A5036";
        @NotNull
        String CODE_A21050 = "A21050";
        @NotNull
        String CODE_A32100 = "A32100";
        @NotNull
        String CODE_A21023 = "A21023";
        @NotNull
        String CODE_A60001 = "A60001";
        @NotNull
        String CODE_A5041 = "A5041";
        @NotNull
        String CODE_A21060 = "A21060";
        @NotNull
        String CODE_A34020 = "A34020";
        @NotNull
        String CODE_A22021 = "A22021";
        @NotNull
        String CODE_A60002 = "A60002";
        @NotNull
        String CODE_A35023 = "A35023";
        @NotNull
        String CODE_A21070 = "A21070";
        @NotNull
        String CODE_A34030 = "A34030";
        @NotNull
        String CODE_A14013 = "A14013";
        @NotNull
        String CODE_A60003 = "A60003";
        @NotNull
        String CODE_A35024 = "A35024";
        @NotNull
        String CODE_A21080 = "A21080";
        @NotNull
        String CODE_A35020 = "A35020";
        @NotNull
        String CODE_A21055 = "A21055";
        @NotNull
        String CODE_A61010 = "A61010";
        @NotNull
        String CODE_A35025 = "A35025";
        @NotNull
        String CODE_A16010 = "A16010";
        @NotNull
        String CODE_A35030 = "A35030";
        @NotNull
        String CODE_A38001 = "A38001";
        @NotNull
        String CODE_A61011 = "A61011";
        @NotNull
        String CODE_A35026 = "A35026";
        @NotNull
        String CODE_A16011 = "A16011";
        @NotNull
        String CODE_A36020 = "A36020";
        @NotNull
        String CODE_A38002 = "A38002";
        @NotNull
        String CODE_A61012 = "A61012";
        @NotNull
        String CODE_A35027 = "A35027";
        @NotNull
        String CODE_A16012 = "A16012";
        @NotNull
        String CODE_A36030 = "A36030";
        @NotNull
        String CODE_A38003 = "A38003";
        @NotNull
        String CODE_A61020 = "A61020";
        @NotNull
        String CODE_A24011 = "A24011";
        /**
         * Same name and value as PageCodes.CODE_A22010. A method that receives only the string
         * "A22010" cannot tell which group supplied it, so where the group matters it has to be
         * passed along with the value.
         */
        @NotNull
        String CODE_A22010 = "A22010";
        @NotNull
        String CODE_A36040 = "A36040";
        @NotNull
        String CODE_A39010 = "A39010";
        @NotNull
        String CODE_A61021 = "A61021";
        @NotNull
        String CODE_A24012 = "A24012";
        @NotNull
        String CODE_A22020 = "A22020";
        @NotNull
        String CODE_A36050 = "A36050";
        @NotNull
        String CODE_A39018 = "A39018";
        @NotNull
        String CODE_A61022 = "A61022";
        @NotNull
        String CODE_A24013 = "A24013";
        @NotNull
        String CODE_A22030 = "A22030";
        @NotNull
        String CODE_A36060 = "A36060";
        @NotNull
        String CODE_A5001 = "A5001";
        @NotNull
        String CODE_A61023 = "A61023";
        @NotNull
        String CODE_A11026 = "A11026";
        @NotNull
        String CODE_A22040 = "A22040";
        @NotNull
        String CODE_A36070 = "A36070";
        @NotNull
        String CODE_A5002 = "A5002";
        @NotNull
        String CODE_A61024 = "A61024";
        @NotNull
        String CODE_A61061 = "A61061";
        @NotNull
        String CODE_A22045 = "A22045";
        @NotNull
        String CODE_A36080 = "A36080";
        @NotNull
        String CODE_A5003 = "A5003";
        @NotNull
        String CODE_A61030 = "A61030";
        @NotNull
        String CODE_A61062 = "A61062";
        @NotNull
        String CODE_A22046 = "A22046";
        @NotNull
        String CODE_A36090 = "A36090";
        @NotNull
        String CODE_A40010 = "A40010";
        @NotNull
        String CODE_A61031 = "A61031";
        @NotNull
        String CODE_A61065 = "A61065";
        @NotNull
        String CODE_A22047 = "A22047";
        @NotNull
        String CODE_A36100 = "A36100";
        @NotNull
        String CODE_A25070 = "A25070";
        @NotNull
        String CODE_A61032 = "A61032";
        @NotNull
        String CODE_A61066 = "A61066";
        @NotNull
        String CODE_A22048 = "A22048";
        @NotNull
        String CODE_A36110 = "A36110";
        @NotNull
        String CODE_A25071 = "A25071";
        @NotNull
        String CODE_A61033 = "A61033";
        @NotNull
        String CODE_A61067 = "A61067";
        @NotNull
        String CODE_A22049 = "A22049";
        @NotNull
        String CODE_A36120 = "A36120";
        @NotNull
        String CODE_A9905 = "A9905";
        @NotNull
        String CODE_A61034 = "A61034";
        @NotNull
        String CODE_A61068 = "A61068";
        @NotNull
        String CODE_A22050 = "A22050";
        @NotNull
        String CODE_A42020 = "A42020";
        @NotNull
        String CODE_A25072 = "A25072";
        @NotNull
        String CODE_A5014 = "A5014";
        @NotNull
        String CODE_A22060 = "A22060";
        @NotNull
        String CODE_A42030 = "A42030";
        @NotNull
        String CODE_A25073 = "A25073";
        @NotNull
        String CODE_A5016 = "A5016";
        @NotNull
        String CODE_A22070 = "A22070";
        @NotNull
        String CODE_A43010 = "A43010";
        @NotNull
        String CODE_A22012 = "A22012";
        @NotNull
        String CODE_A5024 = "A5024";
        @NotNull
        String CODE_A22080 = "A22080";
        @NotNull
        String CODE_A43020 = "A43020";
        @NotNull
        String CODE_A22130 = "A22130";
        @NotNull
        String CODE_A5025 = "A5025";
        @NotNull
        String CODE_A22081 = "A22081";
        @NotNull
        String CODE_A43030 = "A43030";
        @NotNull
        String CODE_A22131 = "A22131";
        @NotNull
        String CODE_A5026 = "A5026";
        @NotNull
        String CODE_A22082 = "A22082";
        @NotNull
        String CODE_A44010 = "A44010";
        @NotNull
        String CODE_A47010 = "A47010";
        @NotNull
        String CODE_A22086 = "A22086";
        @NotNull
        String CODE_A22090 = "A22090";
        @NotNull
        String CODE_A44020 = "A44020";
        @NotNull
        String CODE_A47011 = "A47011";
        @NotNull
        String CODE_A25074 = "A25074";
        @NotNull
        String CODE_A22100 = "A22100";
        @NotNull
        String CODE_A44030 = "A44030";
        @NotNull
        String CODE_A47012 = "A47012";
        @NotNull
        String CODE_A25076 = "A25076";
        @NotNull
        String CODE_A61063 = "A61063";
        @NotNull
        String CODE_A22110 = "A22110";
        @NotNull
        String CODE_A34050 = "A34050";
        @NotNull
        String CODE_A47013 = "A47013";
        @NotNull
        String CODE_A30001 = "A30001";
        @NotNull
        String CODE_A61050 = "A61050";
        /**
         * "A23010", "A23020" and "A23030" here match the last three PageCodes values, while
         * "A23040" a few lines below has no page counterpart. Only the first three of this series
         * collide with that group.
         */
        @NotNull
        String CODE_A23010 = "A23010";
        @NotNull
        String CODE_A34052 = "A34052";
        @NotNull
        String CODE_A47014 = "A47014";
        @NotNull
        String CODE_A32041 = "A32041";
        @NotNull
        String CODE_A61064 = "A61064";
        @NotNull
        String CODE_A23020 = "A23020";
        @NotNull
        String CODE_A15010 = "A15010";
        @NotNull
        String CODE_A47015 = "A47015";
        @NotNull
        String CODE_A61040 = "A61040";
        @NotNull
        String CODE_A61051 = "A61051";
        @NotNull
        String CODE_A23030 = "A23030";
        @NotNull
        String CODE_A15020 = "A15020";
        @NotNull
        String CODE_A47016 = "A47016";
        @NotNull
        String CODE_A22087 = "A22087";
        @NotNull
        String CODE_A61060 = "A61060";
        @NotNull
        String CODE_A23040 = "A23040";
        @NotNull
        String CODE_A15030 = "A15030";
        @NotNull
        String CODE_A47017 = "A47017";
        @NotNull
        String CODE_A22088 = "A22088";
        @NotNull
        String CODE_A11020 = "A11020";
        @NotNull
        String CODE_A24010 = "A24010";
        @NotNull
        String CODE_A15040 = "A15040";
        @NotNull
        String CODE_A47018 = "A47018";
        @NotNull
        String CODE_A5017 = "A5017";
        @NotNull
        String CODE_A11021 = "A11021";
        /**
         * "A24020" collides with PageCodes.CODE_A24020. By contrast, A24010, A24011 to A24016,
         * A24030, A24040, A24041, A24050 and A24060 here, and A24021 in PageCodes, each live in
         * one group only.
         */
        @NotNull
        String CODE_A24020 = "A24020";
        @NotNull
        String CODE_A14051 = "A14051";
        @NotNull
        String CODE_A47019 = "A47019";
        @NotNull
        String CODE_A56600 = "A56600";
        @NotNull
        String CODE_A12010 = "A12010";
        @NotNull
        String CODE_A24030 = "A24030";
        @NotNull
        String CODE_A22005 = "A22005";
        @NotNull
        String CODE_A47030 = "A47030";
        @NotNull
        String CODE_A56601 = "A56601";
        @NotNull
        String CODE_A13010 = "A13010";
        @NotNull
        String CODE_A24040 = "A24040";
        @NotNull
        String CODE_A22007 = "A22007";
        @NotNull
        String CODE_A47040 = "A47040";
        @NotNull
        String CODE_A56602 = "A56602";
        @NotNull
        String CODE_A13040 = "A13040";
        @NotNull
        String CODE_A24041 = "A24041";
        @NotNull
        String CODE_A22008 = "A22008";
        @NotNull
        String CODE_A25080 = "A25080";
        @NotNull
        String CODE_A21090 = "A21090";
        @NotNull
        String CODE_A13050 = "A13050";
        @NotNull
        String CODE_A24050 = "A24050";
        @NotNull
        String CODE_A45010 = "A45010";
        @NotNull
        String CODE_A37010 = "A37010";
        @NotNull
        String CODE_A21091 = "A21091";
        @NotNull
        String CODE_A14010 = "A14010";
        @NotNull
        String CODE_A24060 = "A24060";
        @NotNull
        String CODE_A22038 = "A22038";
        @NotNull
        String CODE_A37011 = "A37011";
        @NotNull
        String CODE_A13020 = "A13020";
        @NotNull
        String CODE_A14011 = "A14011";
        /**
         * Of the A25 values here, A25010, A25020, A25030, A25040, A25050, A25060, A25090 and
         * A25100 also appear in PageCodes. The rest, such as A25061, A25070 or A25085, exist only
         * in this group.
         */
        @NotNull
        String CODE_A25010 = "A25010";
        @NotNull
        String CODE_A9900 = "A9900";
        @NotNull
        String CODE_A5006 = "A5006";
        @NotNull
        String CODE_A25085 = "A25085";
        @NotNull
        String CODE_A14014 = "A14014";
        @NotNull
        String CODE_A25020 = "A25020";
        @NotNull
        String CODE_A9901 = "A9901";
        @NotNull
        String CODE_A5007 = "A5007";
        @NotNull
        String CODE_A25077 = "A25077";
        @NotNull
        String CODE_A14030 = "A14030";
        @NotNull
        String CODE_A25030 = "A25030";
        @NotNull
        String CODE_A9902 = "A9902";
        @NotNull
        String CODE_A5008 = "A5008";
        @NotNull
        String CODE_A25078 = "A25078";
        @NotNull
        String CODE_A14040 = "A14040";
        @NotNull
        String CODE_A25040 = "A25040";
        @NotNull
        String CODE_A9904 = "A9904";
        @NotNull
        String CODE_A5009 = "A5009";
        @NotNull
        String CODE_A25079 = "A25079";
        @NotNull
        String CODE_A14050 = "A14050";
        @NotNull
        String CODE_A25050 = "A25050";
        @NotNull
        String CODE_A45013 = "A45013";
        @NotNull
        String CODE_A5010 = "A5010";
        @NotNull
        String CODE_A25083 = "A25083";
        @NotNull
        String CODE_A21010 = "A21010";
        @NotNull
        String CODE_A25060 = "A25060";
        @NotNull
        String CODE_A22006 = "A22006";
        @NotNull
        String CODE_A5011 = "A5011";
        @NotNull
        String CODE_A25084 = "A25084";
        @NotNull
        String CODE_A21018 = "A21018";
        @NotNull
        String CODE_A25063 = "A25063";
        @NotNull
        String CODE_A22083 = "A22083";
        @NotNull
        String CODE_A5012 = "A5012";
        @NotNull
        String CODE_A24014 = "A24014";
        @NotNull
        String CODE_A21011 = "A21011";
        @NotNull
        String CODE_A25061 = "A25061";
        @NotNull
        String CODE_A55555 = "A55555";
        @NotNull
        String CODE_A5013 = "A5013";
        @NotNull
        String CODE_A24015 = "A24015";
        @NotNull
        String CODE_A21012 = "A21012";
        @NotNull
        String CODE_A25062 = "A25062";
        @NotNull
        String CODE_A22084 = "A22084";
        @NotNull
        String CODE_A5018 = "A5018";
        @NotNull
        String CODE_A24016 = "A24016";
        @NotNull
        String CODE_A21019 = "A21019";
        @NotNull
        String CODE_A25090 = "A25090";
        @NotNull
        String CODE_A22120 = "A22120";
        @NotNull
        String CODE_A5019 = "A5019";
        @NotNull
        String CODE_A35028 = "A35028";
        @NotNull
        String CODE_A21013 = "A21013";
        @NotNull
        String CODE_A25100 = "A25100";
        @NotNull
        String CODE_A22121 = "A22121";
        @NotNull
        String CODE_A61000 = "A61000";
        @NotNull
        String CODE_A35021 = "A35021";
        @NotNull
        String CODE_A21017 = "A21017";
        @NotNull
        String CODE_A31010 = "A31010";
        @NotNull
        String CODE_A21021 = "A21021";
        @NotNull
        String CODE_A61111 = "A61111";
        @NotNull
        String CODE_A35029 = "A35029";
        @NotNull
        String CODE_A21027 = "A21027";
        @NotNull
        String CODE_A32030 = "A32030";
        @NotNull
        String CODE_A21024 = "A21024";
        @NotNull
        String CODE_A61001 = "A61001";
        @NotNull
        String CODE_A35022 = "A35022";
        /**
         * Typed EventCodes.Holder and set during interface initialization from the Holder's own
         * INSTANCE. Holder finishes building that object before this assignment completes, so a
         * read of this field never returns null.
         */
        @NotNull
        public static final Holder INSTANCE = Holder.INSTANCE;
        /**
         * EventCodes.Holder repeats the 252 event strings in the same order as the list above.
         * Nothing ties the two lists together, so an edit to a name or value in one must also be
         * made in the other to keep CODE_A21020 and its Holder twin equal.
         */
        final class Holder{
            public final static Holder INSTANCE = new Holder();
            @NotNull
            public static final String CODE_A21020 = "A21020";
            @NotNull
            public static final String CODE_A32060 = "A32060";
            @NotNull
            public static final String CODE_A21056 = "A21056";
            @NotNull
            public static final String CODE_A61002 = "A61002";
            @NotNull
            public static final String CODE_A5035 = "A5035";
            @NotNull
            public static final String CODE_A21030 = "A21030";
            @NotNull
            public static final String CODE_A32080 = "A32080";
            @NotNull
            public static final String CODE_A21025 = "A21025";
            @NotNull
            public static final String CODE_A61003 = "A61003";
            @NotNull
            public static final String CODE_A5034 = "A5034";
            @NotNull
            public static final String CODE_A21040 = "A21040";
            @NotNull
            public static final String CODE_A32090 = "A32090";
            @NotNull
            public static final String CODE_A21022 = "A21022";
            @NotNull
            public static final String CODE_A61004 = "A61004";
            @NotNull
            public static final String CODE_A5036 = "A5036";
            @NotNull
            public static final String CODE_A21050 = "A21050";
            @NotNull
            public static final String CODE_A32100 = "A32100";
            @NotNull
            public static final String CODE_A21023 = "A21023";
            @NotNull
            public static final String CODE_A60001 = "A60001";
            @NotNull
            public static final String CODE_A5041 = "A5041";
            @NotNull
            public static final String CODE_A21060 = "A21060";
            @NotNull
            public static final String CODE_A34020 = "A34020";
            @NotNull
            public static final String CODE_A22021 = "A22021";
            @NotNull
            public static final String CODE_A60002 = "A60002";
            @NotNull
            public static final String CODE_A35023 = "A35023";
            @NotNull
            public static final String CODE_A21070 = "A21070";
            @NotNull
            public static final String CODE_A34030 = "A34030";
            @NotNull
            public static final String CODE_A14013 = "A14013";
            @NotNull
            public static final String CODE_A60003 = "A60003";
            @NotNull
            public static final String CODE_A35024 = "A35024";
            @NotNull
            public static final String CODE_A21080 = "A21080";
            @NotNull
            public static final String CODE_A35020 = "A35020";
            @NotNull
            public static final String CODE_A21055 = "A21055";
            @NotNull
            public static final String CODE_A61010 = "A61010";
            @NotNull
            public static final String CODE_A35025 = "A35025";
            @NotNull
            public static final String CODE_A16010 = "A16010";
            @NotNull
            public static final String CODE_A35030 = "A35030";
            @NotNull
            public static final String CODE_A38001 = "A38001";
            @NotNull
            public static final String CODE_A61011 = "A61011";
            @NotNull
            public static final String CODE_A35026 = "A35026";
            @NotNull
            public static final String CODE_A16011 = "A16011";
            @NotNull
            public static final String CODE_A36020 = "A36020";
            @NotNull
            public static final String CODE_A38002 = "A38002";
            @NotNull
            public static final String CODE_A61012 = "A61012";
            @NotNull
            public static final String CODE_A35027 = "A35027";
            @NotNull
            public static final String CODE_A16012 = "A16012";
            @NotNull
            public static final String CODE_A36030 = "A36030";
            @NotNull
            public static final String CODE_A38003 = "A38003";
            @NotNull
            public static final String CODE_A61020 = "A61020";
            @NotNull
            public static final String CODE_A24011 = "A24011";
            @NotNull
            public static final String CODE_A22010 = "A22010";
            @NotNull
            public static final String CODE_A36040 = "A36040";
            @NotNull
            public static final String CODE_A39010 = "A39010";
            @NotNull
            public static final String CODE_A61021 = "A61021";
            @NotNull
            public static final String CODE_A24012 = "A24012";
            @NotNull
            public static final String CODE_A22020 = "A22020";
            @NotNull
            public static final String CODE_A36050 = "A36050";
            @NotNull
            public static final String CODE_A39018 = "A39018";
            @NotNull
            public static final String CODE_A61022 = "A61022";
            @NotNull
            public static final String CODE_A24013 = "A24013";
            @NotNull
            public static final String CODE_A22030 = "A22030";
            @NotNull
            public static final String CODE_A36060 = "A36060";
            @NotNull
            public static final String CODE_A5001 = "A5001";
            @NotNull
            public static final String CODE_A61023 = "A61023";
            @NotNull
            public static final String CODE_A11026 = "A11026";
            @NotNull
            public static final String CODE_A22040 = "A22040";
            @NotNull
            public static final String CODE_A36070 = "A36070";
            @NotNull
            public static final String CODE_A5002 = "A5002";
            @NotNull
            public static final String CODE_A61024 = "A61024";
            @NotNull
            public static final String CODE_A61061 = "A61061";
            @NotNull
            public static final String CODE_A22045 = "A22045";
            @NotNull
            public static final String CODE_A36080 = "A36080";
            @NotNull
            public static final String CODE_A5003 = "A5003";
            @NotNull
            public static final String CODE_A61030 = "A61030";
            @NotNull
            public static final String CODE_A61062 = "A61062";
            @NotNull
            public static final String CODE_A22046 = "A22046";
            @NotNull
            public static final String CODE_A36090 = "A36090";
            @NotNull
            public static final String CODE_A40010 = "A40010";
            @NotNull
            public static final String CODE_A61031 = "A61031";
            @NotNull
            public static final String CODE_A61065 = "A61065";
            @NotNull
            public static final String CODE_A22047 = "A22047";
            @NotNull
            public static final String CODE_A36100 = "A36100";
            @NotNull
            public static final String CODE_A25070 = "A25070";
            @NotNull
            public static final String CODE_A61032 = "A61032";
            @NotNull
            public static final String CODE_A61066 = "A61066";
            @NotNull
            public static final String CODE_A22048 = "A22048";
            @NotNull
            public static final String CODE_A36110 = "A36110";
            @NotNull
            public static final String CODE_A25071 = "A25071";
            @NotNull
            public static final String CODE_A61033 = "A61033";
            @NotNull
            public static final String CODE_A61067 = "A61067";
            @NotNull
            public static final String CODE_A22049 = "A22049";
            @NotNull
            public static final String CODE_A36120 = "A36120";
            @NotNull
            public static final String CODE_A9905 = "A9905";
            @NotNull
            public static final String CODE_A61034 = "A61034";
            @NotNull
            public static final String CODE_A61068 = "A61068";
            @NotNull
            public static final String CODE_A22050 = "A22050";
            @NotNull
            public static final String CODE_A42020 = "A42020";
            @NotNull
            public static final String CODE_A25072 = "A25072";
            @NotNull
            public static final String CODE_A5014 = "A5014";
            @NotNull
            public static final String CODE_A22060 = "A22060";
            @NotNull
            public static final String CODE_A42030 = "A42030";
            @NotNull
            public static final String CODE_A25073 = "A25073";
            @NotNull
            public static final String CODE_A5016 = "A5016";
            @NotNull
            public static final String CODE_A22070 = "A22070";
            @NotNull
            public static final String CODE_A43010 = "A43010";
            @NotNull
            public static final String CODE_A22012 = "A22012";
            @NotNull
            public static final String CODE_A5024 = "A5024";
            @NotNull
            public static final String CODE_A22080 = "A22080";
            @NotNull
            public static final String CODE_A43020 = "A43020";
            @NotNull
            public static final String CODE_A22130 = "A22130";
            @NotNull
            public static final String CODE_A5025 = "A5025";
            @NotNull
            public static final String CODE_A22081 = "A22081";
            @NotNull
            public static final String CODE_A43030 = "A43030";
            @NotNull
            public static final String CODE_A22131 = "A22131";
            @NotNull
            public static final String CODE_A5026 = "A5026";
            @NotNull
            public static final String CODE_A22082 = "A22082";
            @NotNull
            public static final String CODE_A44010 = "A44010";
            @NotNull
            public static final String CODE_A47010 = "A47010";
            @NotNull
            public static final String CODE_A22086 = "A22086";
            @NotNull
            public static final String CODE_A22090 = "A22090";
            @NotNull
            public static final String CODE_A44020 = "A44020";
            @NotNull
            public static final String CODE_A47011 = "A47011";
            @NotNull
            public static final String CODE_A25074 = "A25074";
            @NotNull
            public static final String CODE_A22100 = "A22100";
            @NotNull
            public static final String CODE_A44030 = "A44030";
            @NotNull
            public static final String CODE_A47012 = "A47012";
            @NotNull
            public static final String CODE_A25076 = "A25076";
            @NotNull
            public static final String CODE_A61063 = "A61063";
            @NotNull
            public static final String CODE_A22110 = "A22110";
            @NotNull
            public static final String CODE_A34050 = "A34050";
            @NotNull
            public static final String CODE_A47013 = "A47013";
            @NotNull
            public static final String CODE_A30001 = "A30001";
            @NotNull
            public static final String CODE_A61050 = "A61050";
            @NotNull
            public static final String CODE_A23010 = "A23010";
            @NotNull
            public static final String CODE_A34052 = "A34052";
            @NotNull
            public static final String CODE_A47014 = "A47014";
            @NotNull
            public static final String CODE_A32041 = "A32041";
            @NotNull
            public static final String CODE_A61064 = "A61064";
            @NotNull
            public static final String CODE_A23020 = "A23020";
            @NotNull
            public static final String CODE_A15010 = "A15010";
            @NotNull
            public static final String CODE_A47015 = "A47015";
            @NotNull
            public static final String CODE_A61040 = "A61040";
            @NotNull
            public static final String CODE_A61051 = "A61051";
            @NotNull
            public static final String CODE_A23030 = "A23030";
            @NotNull
            public static final String CODE_A15020 = "A15020";
            @NotNull
            public static final String CODE_A47016 = "A47016";
            @NotNull
            public static final String CODE_A22087 = "A22087";
            @NotNull
            public static final String CODE_A61060 = "A61060";
            @NotNull
            public static final String CODE_A23040 = "A23040";
            @NotNull
            public static final String CODE_A15030 = "A15030";
            @NotNull
            public static final String CODE_A47017 = "A47017";
            @NotNull
            public static final String CODE_A22088 = "A22088";
            @NotNull
            public static final String CODE_A11020 = "A11020";
            @NotNull
            public static final String CODE_A24010 = "A24010";
            @NotNull
            public static final String CODE_A15040 = "A15040";
            @NotNull
            public static final String CODE_A47018 = "A47018";
            @NotNull
            public static final String CODE_A5017 = "A5017";
            @NotNull
            public static final String CODE_A11021 = "A11021";
            @NotNull
            public static final String CODE_A24020 = "A24020";
            @NotNull
            public static final String CODE_A14051 = "A14051";
            @NotNull
            public static final String CODE_A47019 = "A47019";
            @NotNull
            public static final String CODE_A56600 = "A56600";
            @NotNull
            public static final String CODE_A12010 = "A12010";
            @NotNull
            public static final String CODE_A24030 = "A24030";
            @NotNull
            public static final String CODE_A22005 = "A22005";
            @NotNull
            public static final String CODE_A47030 = "A47030";
            @NotNull
            public static final String CODE_A56601 = "A56601";
            @NotNull
            public static final String CODE_A13010 = "A13010";
            @NotNull
            public static final String CODE_A24040 = "A24040";
            @NotNull
            public static final String CODE_A22007 = "A22007";
            @NotNull
            public static final String CODE_A47040 = "A47040";
            @NotNull
            public static final String CODE_A56602 = "A56602";
            @NotNull
            public static final String CODE_A13040 = "A13040";
            @NotNull
            public static final String CODE_A24041 = "A24041";
            @NotNull
            public static final String CODE_A22008 = "A22008";
            @NotNull
            public static final String CODE_A25080 = "A25080";
            @NotNull
            public static final String CODE_A21090 = "A21090";
            @NotNull
            public static final String CODE_A13050 = "A13050";
            @NotNull
            public static final String CODE_A24050 = "A24050";
            @NotNull
            public static final String CODE_A45010 = "A45010";
            @NotNull
            public static final String CODE_A37010 = "A37010";
            @NotNull
            public static final String CODE_A21091 = "A21091";
            @NotNull
            public static final String CODE_A14010 = "A14010";
            @NotNull
            public static final String CODE_A24060 = "A24060";
            @NotNull
            public static final String CODE_A22038 = "A22038";
            @NotNull
            public static final String CODE_A37011 = "A37011";
            @NotNull
            public static final String CODE_A13020 = "A13020";
            @NotNull
            public static final String CODE_A14011 = "A14011";
            @NotNull
            public static final String CODE_A25010 = "A25010";
            @NotNull
            public static final String CODE_A9900 = "A9900";
            @NotNull
            public static final String CODE_A5006 = "A5006";
            @NotNull
            public static final String CODE_A25085 = "A25085";
            @NotNull
            public static final String CODE_A14014 = "A14014";
            @NotNull
            public static final String CODE_A25020 = "A25020";
            @NotNull
            public static final String CODE_A9901 = "A9901";
            @NotNull
            public static final String CODE_A5007 = "A5007";
            @NotNull
            public static final String CODE_A25077 = "A25077";
            @NotNull
            public static final String CODE_A14030 = "A14030";
            @NotNull
            public static final String CODE_A25030 = "A25030";
            @NotNull
            public static final String CODE_A9902 = "A9902";
            @NotNull
            public static final String CODE_A5008 = "A5008";
            @NotNull
            public static final String CODE_A25078 = "A25078";
            @NotNull
            public static final String CODE_A14040 = "A14040";
            @NotNull
            public static final String CODE_A25040 = "A25040";
            @NotNull
            public static final String CODE_A9904 = "A9904";
            @NotNull
            public static final String CODE_A5009 = "A5009";
            @NotNull
            public static final String CODE_A25079 = "A25079";
            @NotNull
            public static final String CODE_A14050 = "A14050";
            @NotNull
            public static final String CODE_A25050 = "A25050";
            @NotNull
            public static final String CODE_A45013 = "A45013";
            @NotNull
            public static final String CODE_A5010 = "A5010";
            @NotNull
            public static final String CODE_A25083 = "A25083";
            @NotNull
            public static final String CODE_A21010 = "A21010";
            @NotNull
            public static final String CODE_A25060 = "A25060";
            @NotNull
            public static final String CODE_A22006 = "A22006";
            @NotNull
            public static final String CODE_A5011 = "A5011";
            @NotNull
            public static final String CODE_A25084 = "A25084";
            @NotNull
            public static final String CODE_A21018 = "A21018";
            @NotNull
            public static final String CODE_A25063 = "A25063";
            @NotNull
            public static final String CODE_A22083 = "A22083";
            @NotNull
            public static final String CODE_A5012 = "A5012";
            @NotNull
            public static final String CODE_A24014 = "A24014";
            @NotNull
            public static final String CODE_A21011 = "A21011";
            @NotNull
            public static final String CODE_A25061 = "A25061";
            @NotNull
            public static final String CODE_A55555 = "A55555";
            @NotNull
            public static final String CODE_A5013 = "A5013";
            @NotNull
            public static final String CODE_A24015 = "A24015";
            @NotNull
            public static final String CODE_A21012 = "A21012";
            @NotNull
            public static final String CODE_A25062 = "A25062";
            @NotNull
            public static final String CODE_A22084 = "A22084";
            @NotNull
            public static final String CODE_A5018 = "A5018";
            @NotNull
            public static final String CODE_A24016 = "A24016";
            @NotNull
            public static final String CODE_A21019 = "A21019";
            @NotNull
            public static final String CODE_A25090 = "A25090";
            @NotNull
            public static final String CODE_A22120 = "A22120";
            @NotNull
            public static final String CODE_A5019 = "A5019";
            @NotNull
            public static final String CODE_A35028 = "A35028";
            @NotNull
            public static final String CODE_A21013 = "A21013";
            @NotNull
            public static final String CODE_A25100 = "A25100";
            @NotNull
            public static final String CODE_A22121 = "A22121";
            @NotNull
            public static final String CODE_A61000 = "A61000";
            @NotNull
            public static final String CODE_A35021 = "A35021";
            @NotNull
            public static final String CODE_A21017 = "A21017";
            @NotNull
            public static final String CODE_A31010 = "A31010";
            @NotNull
            public static final String CODE_A21021 = "A21021";
            @NotNull
            public static final String CODE_A61111 = "A61111";
            @NotNull
            public static final String CODE_A35029 = "A35029";
            @NotNull
            public static final String CODE_A21027 = "A21027";
            @NotNull
            public static final String CODE_A32030 = "A32030";
            @NotNull
            public static final String CODE_A21024 = "A21024";
            @NotNull
            public static final String CODE_A61001 = "A61001";
            @NotNull
            public static final String CODE_A35022 = "A35022";

            private Holder() {}
        }
    }

    /**
     * ParamKeys holds 149 identifier strings, each starting with a lowercase letter. Most values
     * are the lower camelCase form of the field name, but several are not, so each value has to be
     * taken from its literal rather than derived from the name. Two fields, LINK_URL and URL, hold
     * the same text. Its Holder repeats all 149, and INSTANCE works as in the other groups.
     */
    interface ParamKeys {
        /**
         * "failBuryTime" shows the usual mapping: split FAIL_BURY_TIME on underscores, lower-case
         * each part, then capitalise every part after the first. Applied to SDK_INT and
         * PHONE_NUMBER, the same rule gives "sdkInt" and "phoneNumber", which differ from the
         * values below, so the rule is only a guide.
         */
        @NotNull
        String FAIL_BURY_TIME = "failBuryTime";
        @NotNull
        String ADVERTISING_TYPE = "advertisingType";
        @NotNull
        String END_POSITION = "endPosition";
        @NotNull
        String REGION = "region";
        @NotNull
        String ADVERTISING_ID = "advertisingId";
        /**
         * Q_ID follows the rule: the parts "q" and "id" become "q" and "Id", giving "qId". A
         * one-letter first part stays lower case.
         */
        @NotNull
        String Q_ID = "qId";
        @NotNull
        String LANGUAGE_CODE = "languageCode";
        @NotNull
        String ACTIVITY_NAME = "activityName";
        @NotNull
        String IOS_CODE = "iosCode";
        /**
         * The value is "sdkint" with no capital letter, so "sdkInt".equals(SDK_INT) is false;
         * String comparison is case-sensitive.
         */
        @NotNull
        String SDK_INT = "sdkint";
        @NotNull
        String EXCHANGE_RATE_SEARCH_KEY = "exchangeRateSearchKey";
        @NotNull
        String SECOND_ANSWER = "secondAnswer";
        @NotNull
        String MODEL = "model";
        @NotNull
        String BANNER_ID = "bannerId";
        @NotNull
        String THIRD_ANSWER = "thirdAnswer";
        /**
         * The field name says CLIENT while the value reads "cjyVersionCode". CLIENT_VERSION_NAME,
         * UPDATE_CLIENT_VERSION, IS_CLIENT_APP, CLIENT_CATEGORY_NAME and CLIENT_SOURCE show the
         * same difference. A text search for where these keys are produced or read must therefore
         * use the string form as well as the field name.
         */
        @NotNull
        String CLIENT_VERSION_CODE = "cjyVersionCode";
        @NotNull
        String ASS_TOKEN = "assToken";
        /**
         * "phonenumber" is all lower case, unlike neighbours such as "phoneLocation", so
         * "phoneNumber".equals(PHONE_NUMBER) is false.
         */
        @NotNull
        String PHONE_NUMBER = "phonenumber";
        @NotNull
        String CLIENT_VERSION_NAME = "cjyVersionName";
        @NotNull
        String AUTH_TOKEN = "authToken";
        @NotNull
        String HW_LOCATION = "hwLocation";
        /**
         * The only value in this group written with underscores, "update_cjy_version", so the
         * camelCase rule yields neither this string nor anything equal to it.
         */
        @NotNull
        String UPDATE_CLIENT_VERSION = "update_cjy_version";
        @NotNull
        String GMAIL = "gmail";
        @NotNull
        String PHONE_LOCATION = "phoneLocation";
        @NotNull
        String CHANNEL = "channel";
        @NotNull
        String GP_ERR_STATUS = "gpErrStatus";
        @NotNull
        String LOCATION_DEVIATION = "locationDeviation";
        @NotNull
        String NETWORK_TYPE = "networkType";
        @NotNull
        String ADDRESS_COUNTRY_CODE = "addressCountryCode";
        @NotNull
        String SIM_COUNTRY_ISO = "simCountryIso";
        @NotNull
        String CF_CONNECTING_IP = "cfConnectingIp";
        @NotNull
        String ADDRESS_ADMIN_AREA = "addressAdminArea";
        @NotNull
        String TARGET_PKG_NAME = "targetPkgName";
        @NotNull
        String BRAND = "brand";
        @NotNull
        String ADDRESS_LOCALITY = "addressLocality";
        @NotNull
        String IS_CLIENT_APP = "isCjyApp";
        @NotNull
        String CREATE_TIME = "createTime";
        @NotNull
        String ADDRESS_SUBLOCALITY = "addressSublocality";
        @NotNull
        String SOC_MODEL = "socModel";
        @NotNull
        String LOAD_TIME = "loadTime";
        @NotNull
        String ADDRESS_LATITUDE = "addressLatitude";
        @NotNull
        String CAM_CUT = "camCut";
        @NotNull
        String USE_LOCATION = "useLocation";
        @NotNull
        String ADDRESS_LONGITUDE = "addressLongitude";
        @NotNull
        String DVC_SCR = "dvcScr";
        @NotNull
        String AREA_NAME = "areaName";
        @NotNull
        String TIME_ZONE_ID = "timeZoneId";
        @NotNull
        String SCR_ORIG = "scrOrig";
        @NotNull
        String CAROUSEL_ID = "carouselId";
        @NotNull
        String EXCEPTION = "exception";
        @NotNull
        String EVENT_RESULT = "eventResult";
        @NotNull
        String CAROUSEL_TIME = "carouselTime";
        @NotNull
        String PID = "pid";
        @NotNull
        String FAIL_REASON = "failReason";
        @NotNull
        String CLIENT_CATEGORY_NAME = "cjyCategoryName";
        @NotNull
        String PROCESS_NAME = "processName";
        @NotNull
        String PARAM_STR1 = "paramStr1";
        @NotNull
        String ARTICLE_ENTRANCE = "articleEntrance";
        @NotNull
        String EXCEPTION_DATA = "exceptionData";
        @NotNull
        String PARAM_STR2 = "paramStr2";
        @NotNull
        String ARTICLE_ID = "articleId";
        @NotNull
        String APP_VERSION = "appVersion";
        @NotNull
        String SERVICE_NAME = "serviceName";
        @NotNull
        String CLASS_NAME = "className";
        @NotNull
        String MAIN_COIN = "mainCoin";
        @NotNull
        String METHOD_NAME = "methodName";
        @NotNull
        String MINOR_COIN = "minorCoin";
        @NotNull
        String FOREGROUND_ACTIVITY = "foregroundActivity";
        @NotNull
        String YX_AREA_NAME = "yxAreaName";
        @NotNull
        String PROCESS_RUNNING_DURATION = "processRunningDuration";
        @NotNull
        String COMMODITY_PAGE_ENTRANCE = "commodityPageEntrance";
        @NotNull
        String PROCESS_FOREGROUND_DURATION = "processForegroundDuration";
        @NotNull
        String APP_SEARCH_KEY = "appSearchKey";
        @NotNull
        String DEVICE_UPTIME = "deviceUptime";
        @NotNull
        String PROJECT = "project";
        @NotNull
        String APP_SEARCH_CHANNEL = "appSearchChannel";
        @NotNull
        String SERVICE_CHANNEL = "serviceChannel";
        @NotNull
        String EVENT_TYPE = "eventType";
        @NotNull
        String APP_SEARCH_IS_RESPON = "appSearchIsRespon";
        @NotNull
        String SERVICE_TYPE = "serviceType";
        @NotNull
        String TASK_TYPE = "taskType";
        @NotNull
        String APP_SEARCH_INDEX = "appSearchIndex";
        @NotNull
        String ERROR_MESSAGE = "errorMessage";
        @NotNull
        String REQUEST_STATE = "requestState";
        @NotNull
        String APP_INSTALL_STATUS = "appInstallStatus";
        @NotNull
        String DPLINK_URL = "dplinkUrl";
        @NotNull
        String EVENT_ID = "eventId";
        @NotNull
        String APP_INSTALL_ENTRANCE = "appInstallEntrance";
        @NotNull
        String DPLINK_IS_RESPON = "dplinkIsRespon";
        @NotNull
        String LABEL_ID = "labelId";
        @NotNull
        String SHARE_APP_INSTALL_STATUS = "shareAppInstallStatus";
        /**
         * LINK_URL holds "url", the same text as URL further down. As equal literals they are the
         * same interned object, so LINK_URL == URL is true and either can be read where the other
         * is expected.
         */
        @NotNull
        String LINK_URL = "url";
        @NotNull
        String APP_NAME = "appName";
        @NotNull
        String APP_SETTING_ENTRANCE = "appSettingEntrance";
        @NotNull
        String VIRTUAL_DEVICE_DISPLAY_NAME = "virtualDeviceDisplayName";
        @NotNull
        String PKG_NAME = "pkgName";
        @NotNull
        String OPEN_APP_ENTRANCE = "openAppEntrance";
        @NotNull
        String VIRTUAL_BRAND = "virtualBrand";
        @NotNull
        String PROCESS_DIED_CAUSE_BY = "processDiedCauseBy";
        @NotNull
        String APP_AREA_NAME = "appAreaName";
        @NotNull
        String VIRTUAL_MODEL = "virtualModel";
        @NotNull
        String PKG_SIZE = "pkgSize";
        @NotNull
        String APP_CLASSIFY_NAME = "appClassifyName";
        @NotNull
        String SIM_OPERATOR = "simOperator";
        /**
         * Shares its value with LINK_URL, so any key-value store keyed by these strings holds one
         * entry for both names. A value put under URL replaces one put under LINK_URL, and reading
         * either returns the latest.
         */
        @NotNull
        String URL = "url";
        @NotNull
        String DOWNLOAD_APP_ENTRANCE = "downloadAppEntrance";
        @NotNull
        String SIM_NETWORK_TYPE = "simNetworkType";
        @NotNull
        String CLIENT_SOURCE = "cjySource";
        @NotNull
        String DOWNLOAD_TYPE = "downloadType";
        @NotNull
        String COLOR_MODE = "colorMode";
        /**
         * "source" is distinct from "cjySource" under CLIENT_SOURCE and from "pageSource" under
         * PAGE_SOURCE. Under equals the three are separate keys, though a test such as
         * "pageSource".contains(SOURCE) is false only because of the capital S.
         */
        @NotNull
        String SOURCE = "source";
        @NotNull
        String INSTALL_APP_ENTRANCE = "installAppEntrance";
        @NotNull
        String IS_FOLDABLE_SCREEN = "isFoldableScreen";
        @NotNull
        String BUILD_PRODUCT = "buildProduct";
        @NotNull
        String UNINSTALL_APP_ENTRANCE = "uninstallAppEntrance";
        @NotNull
        String PAGE_SOURCE = "pageSource";
        @NotNull
        String BUILD_DEVICE = "buildDevice";
        @NotNull
        String UPDATE_APP_ENTRANCE = "updateAppEntrance";
        @NotNull
        String SOLUTION_TYPE = "solutionType";
        @NotNull
        String BUILD_FINGERPRINT = "buildFingerprint";
        @NotNull
        String IS_UPDATE = "isUpdate";
        @NotNull
        String ADS_NAME = "adsName";
        @NotNull
        String BUILD_BOARD = "buildBoard";
        @NotNull
        String HIDE_WINDOW_TYPE = "hideWindowType";
        @NotNull
        String CLICK_ID = "clickId";
        @NotNull
        String BUILD_ID = "buildId";
        @NotNull
        String WX_SHARE_WINDOW_TYPE = "wxShareWindowType";
        @NotNull
        String INSTALLED_VERSION_CODE = "installedVersionCode";
        @NotNull
        String APP_BUILD_ID = "appBuildId";
        @NotNull
        String LOGIN_OUT_ENTRANCE = "loginOutEntrance";
        @NotNull
        String PING_RESULT = "pingResult";
        @NotNull
        String SEARCH_RESULTS = "searchResults";
        @NotNull
        String SUCCESS_UPDATE_PASSWORD_TYPE = "successUpdatePasswordType";
        @NotNull
        String TRACK_EXTRAS = "trackExtras";
        @NotNull
        String DEVICE_KEY = "deviceKey";
        @NotNull
        String UNSUBSCRIBE_WINDOW_TYPE = "unsubscribeWindowType";
        @NotNull
        String APP_INSTALLED_COUNT = "appInstalledCount";
        @NotNull
        String DEVICE_OAID = "deviceOaid";
        @NotNull
        String MESSAGE_TOPIC_MANUFACTURER = "messageTopicManufacturer";
        @NotNull
        String APP_NOT_INSTALLED_COUNT = "appNotInstalledCount";
        @NotNull
        String USER_ID = "userId";
        @NotNull
        String INTO_LOGIN_PAGE_ENTRANCE = "intoLoginPageEntrance";
        @NotNull
        String APP_TOTAL_COUNT = "appTotalCount";
        @NotNull
        String IS_ABROAD = "isAbroad";
        @NotNull
        String SUCCESS_LOGIN_TYPE = "successLoginType";
        @NotNull
        String DESK_TYPE = "deskType";
        @NotNull
        String USE_TIME = "useTime";
        @NotNull
        String ADVERTISING_LOCATION = "advertisingLocation";
        @NotNull
        String START_POSITION = "startPosition";
        /**
         * INSTANCE is declared in the interface, so a class that implements ParamKeys inherits it
         * along with every key. An unqualified INSTANCE in such a class refers to this object, and
         * that class also sees the member type Holder under its simple name.
         */
        @NotNull
        public static final Holder INSTANCE = Holder.INSTANCE;
        /**
         * ParamKeys.Holder repeats the 149 keys with the same spellings, including the irregular
         * ones such as "sdkint", "phonenumber", "cjyVersionCode" and "update_cjy_version". Its
         * fields are independent literals, so a spelling changed in only one of the two lists
         * leaves the other path returning the old key.
         */
        final class Holder{
            public final static Holder INSTANCE = new Holder();
            @NotNull
            public static final String FAIL_BURY_TIME = "failBuryTime";
            @NotNull
            public static final String ADVERTISING_TYPE = "advertisingType";
            @NotNull
            public static final String END_POSITION = "endPosition";
            @NotNull
            public static final String REGION = "region";
            @NotNull
            public static final String ADVERTISING_ID = "advertisingId";
            @NotNull
            public static final String Q_ID = "qId";
            @NotNull
            public static final String LANGUAGE_CODE = "languageCode";
            @NotNull
            public static final String ACTIVITY_NAME = "activityName";
            @NotNull
            public static final String IOS_CODE = "iosCode";
            @NotNull
            public static final String SDK_INT = "sdkint";
            @NotNull
            public static final String EXCHANGE_RATE_SEARCH_KEY = "exchangeRateSearchKey";
            @NotNull
            public static final String SECOND_ANSWER = "secondAnswer";
            @NotNull
            public static final String MODEL = "model";
            @NotNull
            public static final String BANNER_ID = "bannerId";
            @NotNull
            public static final String THIRD_ANSWER = "thirdAnswer";
            @NotNull
            public static final String CLIENT_VERSION_CODE = "cjyVersionCode";
            @NotNull
            public static final String ASS_TOKEN = "assToken";
            @NotNull
            public static final String PHONE_NUMBER = "phonenumber";
            @NotNull
            public static final String CLIENT_VERSION_NAME = "cjyVersionName";
            @NotNull
            public static final String AUTH_TOKEN = "authToken";
            @NotNull
            public static final String HW_LOCATION = "hwLocation";
            @NotNull
            public static final String UPDATE_CLIENT_VERSION = "update_cjy_version";
            @NotNull
            public static final String GMAIL = "gmail";
            @NotNull
            public static final String PHONE_LOCATION = "phoneLocation";
            @NotNull
            public static final String CHANNEL = "channel";
            @NotNull
            public static final String GP_ERR_STATUS = "gpErrStatus";
            @NotNull
            public static final String LOCATION_DEVIATION = "locationDeviation";
            @NotNull
            public static final String NETWORK_TYPE = "networkType";
            @NotNull
            public static final String ADDRESS_COUNTRY_CODE = "addressCountryCode";
            @NotNull
            public static final String SIM_COUNTRY_ISO = "simCountryIso";
            @NotNull
            public static final String CF_CONNECTING_IP = "cfConnectingIp";
            @NotNull
            public static final String ADDRESS_ADMIN_AREA = "addressAdminArea";
            @NotNull
            public static final String TARGET_PKG_NAME = "targetPkgName";
            @NotNull
            public static final String BRAND = "brand";
            @NotNull
            public static final String ADDRESS_LOCALITY = "addressLocality";
            @NotNull
            public static final String IS_CLIENT_APP = "isCjyApp";
            @NotNull
            public static final String CREATE_TIME = "createTime";
            @NotNull
            public static final String ADDRESS_SUBLOCALITY = "addressSublocality";
            @NotNull
            public static final String SOC_MODEL = "socModel";
            @NotNull
            public static final String LOAD_TIME = "loadTime";
            @NotNull
            public static final String ADDRESS_LATITUDE = "addressLatitude";
            @NotNull
            public static final String CAM_CUT = "camCut";
            @NotNull
            public static final String USE_LOCATION = "useLocation";
            @NotNull
            public static final String ADDRESS_LONGITUDE = "addressLongitude";
            @NotNull
            public static final String DVC_SCR = "dvcScr";
            @NotNull
            public static final String AREA_NAME = "areaName";
            @NotNull
            public static final String TIME_ZONE_ID = "timeZoneId";
            @NotNull
            public static final String SCR_ORIG = "scrOrig";
            @NotNull
            public static final String CAROUSEL_ID = "carouselId";
            @NotNull
            public static final String EXCEPTION = "exception";
            @NotNull
            public static final String EVENT_RESULT = "eventResult";
            @NotNull
            public static final String CAROUSEL_TIME = "carouselTime";
            @NotNull
            public static final String PID = "pid";
            @NotNull
            public static final String FAIL_REASON = "failReason";
            @NotNull
            public static final String CLIENT_CATEGORY_NAME = "cjyCategoryName";
            @NotNull
            public static final String PROCESS_NAME = "processName";
            @NotNull
            public static final String PARAM_STR1 = "paramStr1";
            @NotNull
            public static final String ARTICLE_ENTRANCE = "articleEntrance";
            @NotNull
            public static final String EXCEPTION_DATA = "exceptionData";
            @NotNull
            public static final String PARAM_STR2 = "paramStr2";
            @NotNull
            public static final String ARTICLE_ID = "articleId";
            @NotNull
            public static final String APP_VERSION = "appVersion";
            @NotNull
            public static final String SERVICE_NAME = "serviceName";
            @NotNull
            public static final String CLASS_NAME = "className";
            @NotNull
            public static final String MAIN_COIN = "mainCoin";
            @NotNull
            public static final String METHOD_NAME = "methodName";
            @NotNull
            public static final String MINOR_COIN = "minorCoin";
            @NotNull
            public static final String FOREGROUND_ACTIVITY = "foregroundActivity";
            @NotNull
            public static final String YX_AREA_NAME = "yxAreaName";
            @NotNull
            public static final String PROCESS_RUNNING_DURATION = "processRunningDuration";
            @NotNull
            public static final String COMMODITY_PAGE_ENTRANCE = "commodityPageEntrance";
            @NotNull
            public static final String PROCESS_FOREGROUND_DURATION = "processForegroundDuration";
            @NotNull
            public static final String APP_SEARCH_KEY = "appSearchKey";
            @NotNull
            public static final String DEVICE_UPTIME = "deviceUptime";
            @NotNull
            public static final String PROJECT = "project";
            @NotNull
            public static final String APP_SEARCH_CHANNEL = "appSearchChannel";
            @NotNull
            public static final String SERVICE_CHANNEL = "serviceChannel";
            @NotNull
            public static final String EVENT_TYPE = "eventType";
            @NotNull
            public static final String APP_SEARCH_IS_RESPON = "appSearchIsRespon";
            @NotNull
            public static final String SERVICE_TYPE = "serviceType";
            @NotNull
            public static final String TASK_TYPE = "taskType";
            @NotNull
            public static final String APP_SEARCH_INDEX = "appSearchIndex";
            @NotNull
            public static final String ERROR_MESSAGE = "errorMessage";
            @NotNull
            public static final String REQUEST_STATE = "requestState";
            @NotNull
            public static final String APP_INSTALL_STATUS = "appInstallStatus";
            @NotNull
            public static final String DPLINK_URL = "dplinkUrl";
            @NotNull
            public static final String EVENT_ID = "eventId";
            @NotNull
            public static final String APP_INSTALL_ENTRANCE = "appInstallEntrance";
            @NotNull
            public static final String DPLINK_IS_RESPON = "dplinkIsRespon";
            @NotNull
            public static final String LABEL_ID = "labelId";
            @NotNull
            public static final String SHARE_APP_INSTALL_STATUS = "shareAppInstallStatus";
            @NotNull
            public static final String LINK_URL = "url";
            @NotNull
            public static final String APP_NAME = "appName";
            @NotNull
            public static final String APP_SETTING_ENTRANCE = "appSettingEntrance";
            @NotNull
            public static final String VIRTUAL_DEVICE_DISPLAY_NAME = "virtualDeviceDisplayName";
            @NotNull
            public static final String PKG_NAME = "pkgName";
            @NotNull
            public static final String OPEN_APP_ENTRANCE = "openAppEntrance";
            @NotNull
            public static final String VIRTUAL_BRAND = "virtualBrand";
            @NotNull
            public static final String PROCESS_DIED_CAUSE_BY = "processDiedCauseBy";
            @NotNull
            public static final String APP_AREA_NAME = "appAreaName";
            @NotNull
            public static final String VIRTUAL_MODEL = "virtualModel";
            @NotNull
            public static final String PKG_SIZE = "pkgSize";
            @NotNull
            public static final String APP_CLASSIFY_NAME = "appClassifyName";
            @NotNull
            public static final String SIM_OPERATOR = "simOperator";
            /**
             * Holder keeps the overlap as well: its LINK_URL and URL both hold "url", so the two
             * access paths agree on the shared key.
             */
            @NotNull
            public static final String URL = "url";
            @NotNull
            public static final String DOWNLOAD_APP_ENTRANCE = "downloadAppEntrance";
            @NotNull
            public static final String SIM_NETWORK_TYPE = "simNetworkType";
            @NotNull
            public static final String CLIENT_SOURCE = "cjySource";
            @NotNull
            public static final String DOWNLOAD_TYPE = "downloadType";
            @NotNull
            public static final String COLOR_MODE = "colorMode";
            @NotNull
            public static final String SOURCE = "source";
            @NotNull
            public static final String INSTALL_APP_ENTRANCE = "installAppEntrance";
            @NotNull
            public static final String IS_FOLDABLE_SCREEN = "isFoldableScreen";
            @NotNull
            public static final String BUILD_PRODUCT = "buildProduct";
            @NotNull
            public static final String UNINSTALL_APP_ENTRANCE = "uninstallAppEntrance";
            @NotNull
            public static final String PAGE_SOURCE = "pageSource";
            @NotNull
            public static final String BUILD_DEVICE = "buildDevice";
            @NotNull
            public static final String UPDATE_APP_ENTRANCE = "updateAppEntrance";
            @NotNull
            public static final String SOLUTION_TYPE = "solutionType";
            @NotNull
            public static final String BUILD_FINGERPRINT = "buildFingerprint";
            @NotNull
            public static final String IS_UPDATE = "isUpdate";
            @NotNull
            public static final String ADS_NAME = "adsName";
            @NotNull
            public static final String BUILD_BOARD = "buildBoard";
            @NotNull
            public static final String HIDE_WINDOW_TYPE = "hideWindowType";
            @NotNull
            public static final String CLICK_ID = "clickId";
            @NotNull
            public static final String BUILD_ID = "buildId";
            @NotNull
            public static final String WX_SHARE_WINDOW_TYPE = "wxShareWindowType";
            @NotNull
            public static final String INSTALLED_VERSION_CODE = "installedVersionCode";
            @NotNull
            public static final String APP_BUILD_ID = "appBuildId";
            @NotNull
            public static final String LOGIN_OUT_ENTRANCE = "loginOutEntrance";
            @NotNull
            public static final String PING_RESULT = "pingResult";
            @NotNull
            public static final String SEARCH_RESULTS = "searchResults";
            @NotNull
            public static final String SUCCESS_UPDATE_PASSWORD_TYPE = "successUpdatePasswordType";
            @NotNull
            public static final String TRACK_EXTRAS = "trackExtras";
            @NotNull
            public static final String DEVICE_KEY = "deviceKey";
            @NotNull
            public static final String UNSUBSCRIBE_WINDOW_TYPE = "unsubscribeWindowType";
            @NotNull
            public static final String APP_INSTALLED_COUNT = "appInstalledCount";
            @NotNull
            public static final String DEVICE_OAID = "deviceOaid";
            @NotNull
            public static final String MESSAGE_TOPIC_MANUFACTURER = "messageTopicManufacturer";
            @NotNull
            public static final String APP_NOT_INSTALLED_COUNT = "appNotInstalledCount";
            @NotNull
            public static final String USER_ID = "userId";
            @NotNull
            public static final String INTO_LOGIN_PAGE_ENTRANCE = "intoLoginPageEntrance";
            @NotNull
            public static final String APP_TOTAL_COUNT = "appTotalCount";
            @NotNull
            public static final String IS_ABROAD = "isAbroad";
            @NotNull
            public static final String SUCCESS_LOGIN_TYPE = "successLoginType";
            @NotNull
            public static final String DESK_TYPE = "deskType";
            @NotNull
            public static final String USE_TIME = "useTime";
            @NotNull
            public static final String ADVERTISING_LOCATION = "advertisingLocation";
            @NotNull
            public static final String START_POSITION = "startPosition";

            /**
             * Private and empty like the constructors of the other Holder classes. The single
             * object created for INSTANCE is the only ParamKeys.Holder the shown code makes.
             */
            private Holder() {}
        }
    }
}
