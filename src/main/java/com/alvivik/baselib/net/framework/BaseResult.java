package com.alvivik.baselib.net.framework;

/**
 * Envelope of every server reply: code (0 or 1000 success, 401 token invalid), msg, error (used
 * when msg is null) and the data of the call.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private String error;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
