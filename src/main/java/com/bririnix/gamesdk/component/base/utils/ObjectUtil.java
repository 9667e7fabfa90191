/*
 * Flattens an object into a name-to-text map by reading its fields through reflection.
 */
package com.bririnix.gamesdk.component.base.utils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ObjectUtil {

    /**
     * Each declared field's name and value as text; null fields are left out.
     */
    public static HashMap<String, String> objectToMap(Object object) {
        HashMap<String, String> map = new HashMap<>();
        // getDeclaredFields covers only the object's own class, so inherited fields are absent,
        // while static fields are read too.
        for (Field field : object.getClass().getDeclaredFields()) {
            try {
                // Lets private fields be read; a field that still refuses access is skipped.
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
