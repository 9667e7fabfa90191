package com.igexin.push.core;

/**
 * A plain stand-in for the push SDK's internals, which can't be had here: the runtime values that
 * com.igexin.push.core.c.aa and ac store. Plain fixed values of the stand-in's own.
 */
public class f {

    /** Stored as plain text. */
    public static String y = "standin-client-id";

    /** Stored encrypted, as the text of String.valueOf. */
    public static long q_2 = 1700000000L;

    /** Stored encrypted. */
    public static String r = "standin-runtime-value";

    private f() {
    }
}
