/*
 * Base class for the app's screens: each activity built on it reports app start to the Umeng push
 * agent when created. An invalid token opens LoginActivity as the only screen of a new task, which
 * clears the back stack.
 */
package com.alvivik.jxyhsystem.base;

import android.content.Intent;
import android.os.Bundle;

import com.alvivik.baselib.base.permission.BasePermissionActivity;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.umeng.message.PushAgent;

public abstract class BaseJxyhActivity extends BasePermissionActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }


    @Override
    protected void onInvalidToken() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
