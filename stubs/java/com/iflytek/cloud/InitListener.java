/*
 * Plain stand-in for the iFlytek speech cloud's InitListener (no speech service here).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
