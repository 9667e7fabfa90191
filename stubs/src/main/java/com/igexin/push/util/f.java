package com.igexin.push.util;

/**
 * A plain stand-in for the push SDK's internals, which can't be had here. ac calls a() once its
 * writes are done; nothing in that call (no argument, no result) asks for more, so it does nothing.
 */
public final class f {

    private f() {
    }

    public static void a() {
    }
}
