/*
 * A loading dialog with an upload message by default; setMessage replaces that text and returns
 * the dialog for chaining.
 */
package com.alvivik.jxyhsystem.util.dialoghelper;

import android.content.Context;

import com.alvivik.baselib.ui.loading.LoadingDialog;

/**
 * 上传/加载中对话框
 */
public class CustomUploadDialog extends LoadingDialog {

    public CustomUploadDialog(Context context) {
        super(context);
        // Set in the constructor, so a caller that never calls setMessage still shows the upload
        // text.
        setLoadingMsg("正在上传,请稍后..");
    }

    public CustomUploadDialog setMessage(String message) {
        setLoadingMsg(message);
        return this;
    }
}
