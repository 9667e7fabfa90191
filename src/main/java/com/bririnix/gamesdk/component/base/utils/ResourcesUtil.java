package com.bririnix.gamesdk.component.base.utils;

import android.content.Context;

/**
 * Finds resource ids by name in the context's package; 0 when there is no such resource.
 */
public class ResourcesUtil {

    private static int findIdWithName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int findViewIdWithName(Context context, String name) {
        return findIdWithName(context, name, "id");
    }

    public static int findLayoutIdWithName(Context context, String name) {
        return findIdWithName(context, name, "layout");
    }

    public static int findStringIdWithName(Context context, String name) {
        return findIdWithName(context, name, "string");
    }
}
