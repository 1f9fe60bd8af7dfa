/*
 * Plain stand-in for the Umeng push service's IUmengCallback (no push service here).
 */
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String s, String s1);
}
