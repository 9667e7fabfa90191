package com.bririnix.gamesdk.component.base.interfaces;

/**
 * Result of one asynchronous SDK step: data on success, an error code and message on failure.
 */
public interface CallBackListener<T> {

    void onSuccess(T data);

    void onFailure(int code, String message);
}
