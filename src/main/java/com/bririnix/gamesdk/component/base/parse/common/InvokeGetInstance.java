package com.bririnix.gamesdk.component.base.parse.common;

import com.bririnix.gamesdk.component.base.utils.LogUtil;

/**
 * Creates the class a config bean names through its public static getInstance().
 */
public class InvokeGetInstance<T> {

    private static final String TAG = "InvokeGetInstance";

    /**
     * Returns the instance after handing it the bean, or null when the class can't be loaded,
     * has no getInstance() or isn't a ConfigCommon.
     */
    @SuppressWarnings("unchecked")
    public T invokeGetInstance(ConfigCommonBean bean) {
        try {
            Class<?> clazz = Class.forName(bean.getClassName());
            Object instance = clazz.getMethod("getInstance").invoke(null);
            ((ConfigCommon) instance).setConfigBean(bean);
            return (T) instance;
        } catch (Exception e) {
            LogUtil.e(TAG, bean.getClassName() + " getInstance exception: " + e);
            return null;
        }
    }
}
