/*
 * Declares a MeizuPushReceiver subclass that adds nothing and keeps all inherited behavior.
 */
package com.alvivik.jxyhsystem.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
