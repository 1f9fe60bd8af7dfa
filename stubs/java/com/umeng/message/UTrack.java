/*
 * Plain stand-in for the Umeng push service's UTrack: only its alias callback type (no push service here).
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
