/*
 * Defines string identifiers for page and event reporting as compile-time constants, split into
 * two nested holders. PageIds values are "P" plus a five-digit zero-padded number, and EventIds
 * values are "E" plus the same pattern, each matching the digits in its constant's name. Numbers
 * are sparse, so a number that is skipped simply has no constant here. Because the fields are
 * static final literals, the compiler copies them into each caller, and a changed value takes
 * effect only in code recompiled against it. The outer class only namespaces the two holders and
 * has no members of its own.
 */
package com.dravano.platform.config;

/**
 * 页面和事件报点码定义
 */
public final class PageEventCodes {

    /**
     * 页面ID定义
     */
    public static final class PageIds {
        /**
         * Page ids start at P00001. The constant name carries the same digits as the value, e.g.
         * PAGE_00005 holds "P00005", so a new id should keep both in step and keep the padding to
         * five digits.
         */
        public static final String PAGE_00001 = "P00001";
        public static final String PAGE_00002 = "P00002";
        public static final String PAGE_00003 = "P00003";
        public static final String PAGE_00004 = "P00004";
        public static final String PAGE_00005 = "P00005";
        public static final String PAGE_00006 = "P00006";
        public static final String PAGE_00007 = "P00007";
        public static final String PAGE_00008 = "P00008";
        public static final String PAGE_00009 = "P00009";
        /**
         * Numbering jumps from 00009 to 00012, so there are no page constants for 00010 or 00011;
         * the list stays in ascending order across the gap.
         */
        public static final String PAGE_00012 = "P00012";
        public static final String PAGE_00013 = "P00013";
        public static final String PAGE_00014 = "P00014";
        public static final String PAGE_00015 = "P00015";
        /**
         * Jumps from 00015 to 00019, leaving 00016 to 00018 without a constant.
         */
        public static final String PAGE_00019 = "P00019";
        /**
         * Jumps again, from 00019 to 00021.
         */
        public static final String PAGE_00021 = "P00021";
        public static final String PAGE_00022 = "P00022";
        public static final String PAGE_00023 = "P00023";
        /**
         * Highest page id defined; a higher one belongs below it to keep the ascending order.
         */
        public static final String PAGE_00024 = "P00024";
    }
    
    /**
     * 事件ID定义
     */
    public static final class EventIds {
        /**
         * Event ids follow the page pattern with an "E" prefix, e.g. EVENT_00017 holds "E00017".
         * The list is sorted ascending but is not contiguous.
         */
        public static final String EVENT_00001 = "E00001";
        public static final String EVENT_00002 = "E00002";
        public static final String EVENT_00003 = "E00003";
        public static final String EVENT_00004 = "E00004";
        public static final String EVENT_00005 = "E00005";
        public static final String EVENT_00006 = "E00006";
        public static final String EVENT_00007 = "E00007";
        public static final String EVENT_00008 = "E00008";
        /**
         * Skips from 00008 to 00017, leaving 00009 to 00016 without constants.
         */
        public static final String EVENT_00017 = "E00017";
        public static final String EVENT_00018 = "E00018";
        public static final String EVENT_00019 = "E00019";
        public static final String EVENT_00020 = "E00020";
        public static final String EVENT_00021 = "E00021";
        public static final String EVENT_00022 = "E00022";
        public static final String EVENT_00023 = "E00023";
        public static final String EVENT_00024 = "E00024";
        public static final String EVENT_00025 = "E00025";
        public static final String EVENT_00026 = "E00026";
        public static final String EVENT_00027 = "E00027";
        public static final String EVENT_00028 = "E00028";
        public static final String EVENT_00029 = "E00029";
        public static final String EVENT_00030 = "E00030";
        public static final String EVENT_00031 = "E00031";
        public static final String EVENT_00032 = "E00032";
        public static final String EVENT_00033 = "E00033";
        public static final String EVENT_00034 = "E00034";
        public static final String EVENT_00035 = "E00035";
        public static final String EVENT_00036 = "E00036";
        public static final String EVENT_00037 = "E00037";
        public static final String EVENT_00038 = "E00038";
        public static final String EVENT_00039 = "E00039";
        public static final String EVENT_00040 = "E00040";
        public static final String EVENT_00041 = "E00041";
        public static final String EVENT_00042 = "E00042";
        /**
         * 00043 is skipped between 00042 and 00044.
         */
        public static final String EVENT_00044 = "E00044";
        public static final String EVENT_00045 = "E00045";
        public static final String EVENT_00046 = "E00046";
        public static final String EVENT_00047 = "E00047";
        /**
         * Skips 00048 to 00051 before resuming at 00052.
         */
        public static final String EVENT_00052 = "E00052";
        public static final String EVENT_00053 = "E00053";
        public static final String EVENT_00054 = "E00054";
        public static final String EVENT_00055 = "E00055";
        public static final String EVENT_00056 = "E00056";
        public static final String EVENT_00057 = "E00057";
        public static final String EVENT_00058 = "E00058";
        public static final String EVENT_00059 = "E00059";
        public static final String EVENT_00060 = "E00060";
        public static final String EVENT_00061 = "E00061";
        public static final String EVENT_00062 = "E00062";
        public static final String EVENT_00063 = "E00063";
        public static final String EVENT_00064 = "E00064";
        public static final String EVENT_00065 = "E00065";
        public static final String EVENT_00066 = "E00066";
        public static final String EVENT_00067 = "E00067";
        public static final String EVENT_00068 = "E00068";
        public static final String EVENT_00069 = "E00069";
        public static final String EVENT_00070 = "E00070";
        /**
         * Skips 00071 to 00079 before resuming at 00080.
         */
        public static final String EVENT_00080 = "E00080";
        public static final String EVENT_00081 = "E00081";
        public static final String EVENT_00082 = "E00082";
        public static final String EVENT_00083 = "E00083";
        public static final String EVENT_00084 = "E00084";
        public static final String EVENT_00085 = "E00085";
        public static final String EVENT_00086 = "E00086";
        public static final String EVENT_00087 = "E00087";
        public static final String EVENT_00088 = "E00088";
        public static final String EVENT_00089 = "E00089";
        public static final String EVENT_00090 = "E00090";
        public static final String EVENT_00091 = "E00091";
        public static final String EVENT_00092 = "E00092";
        public static final String EVENT_00093 = "E00093";
        public static final String EVENT_00094 = "E00094";
        public static final String EVENT_00095 = "E00095";
        /**
         * Skips 00096 to 00102.
         */
        public static final String EVENT_00103 = "E00103";
        public static final String EVENT_00104 = "E00104";
        public static final String EVENT_00105 = "E00105";
        public static final String EVENT_00106 = "E00106";
        /**
         * Skips 00107 to 00109.
         */
        public static final String EVENT_00110 = "E00110";
        public static final String EVENT_00111 = "E00111";
        /**
         * Skips 00112 to 00119.
         */
        public static final String EVENT_00120 = "E00120";
        public static final String EVENT_00121 = "E00121";
        public static final String EVENT_00122 = "E00122";
        public static final String EVENT_00123 = "E00123";
        public static final String EVENT_00124 = "E00124";
        public static final String EVENT_00125 = "E00125";
        public static final String EVENT_00126 = "E00126";
        public static final String EVENT_00127 = "E00127";
        public static final String EVENT_00128 = "E00128";
        public static final String EVENT_00129 = "E00129";
        public static final String EVENT_00130 = "E00130";
        /**
         * Largest jump, from 00130 straight to 00214, with nothing defined in between.
         */
        public static final String EVENT_00214 = "E00214";
        public static final String EVENT_00215 = "E00215";
        public static final String EVENT_00216 = "E00216";
        /**
         * Highest event id defined; a new higher id goes below it to keep the list ascending.
         */
        public static final String EVENT_00217 = "E00217";

    }
}
