/*
 * Plain stand-in for the iFlytek speech cloud's ErrorCode (no speech service here).
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    public static final int ERROR_NO_NETWORK = 20001;
}
