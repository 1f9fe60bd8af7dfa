/*
 * Plain stand-in for the Umeng push service's UMessage, a push message (none arrive: no push service here).
 */
package com.umeng.message.entity;

public class UMessage {
}
