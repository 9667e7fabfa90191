package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for the multidex support library, which Maven Central does not serve. On ART (API 21
 * and up, this SDK's minimum) the runtime loads every dex file of the app itself, so there is
 * nothing to install.
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
