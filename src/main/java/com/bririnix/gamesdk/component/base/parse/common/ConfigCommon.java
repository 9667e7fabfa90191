package com.bririnix.gamesdk.component.base.parse.common;

/**
 * A class named in a config asset: InvokeGetInstance hands it the bean it was created from.
 */
public interface ConfigCommon {

    void setConfigBean(ConfigCommonBean bean);
}
