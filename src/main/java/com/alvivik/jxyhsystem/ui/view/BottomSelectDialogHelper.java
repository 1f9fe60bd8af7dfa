/*
 * Builds a bottom-anchored dialog with three choices (gallery, take photo, record video) on the
 * first call to showAddPictureDialog and keeps it in bottomDialog. Each later call toggles it: a
 * showing dialog is dismissed and a hidden one is shown. Each choice calls the matching
 * OnDialogItemClickListener method and then closes the dialog through dismissDialog. The click
 * handlers are bound only while bottomDialog is still null, so the listener given on the first
 * call is the one used for the helper's lifetime, and listeners passed later are ignored.
 */
package com.alvivik.jxyhsystem.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivik.baselib.util.DisplayUtil;
import com.alvivik.jxyhsystem.R;

public class BottomSelectDialogHelper {
    /**
     * Null until the first showAddPictureDialog call; after that, the same Dialog and its click
     * handlers are reused.
     */
    private Dialog bottomDialog = null;
    private Context mContext;

    public interface OnDialogItemClickListener {
        void onTakePhoto();

        void onSelectPicture();

        void recordVideo();
    }

    public BottomSelectDialogHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void showAddPictureDialog(final OnDialogItemClickListener onDialogItemClickListener) {
        if (bottomDialog == null) {
            bottomDialog = new Dialog(mContext, R.style.BottomDialog);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_content, null);
            TextView tvpickImage = contentView.findViewById(R.id.tv_gallery);
            TextView tvTakePhoto = contentView.findViewById(R.id.tv_take_photo);
            TextView tvRecordVideo = contentView.findViewById(R.id.tv_record_video);
            tvpickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed: the tap still closes the dialog.
                    if (null != onDialogItemClickListener) {
                        onDialogItemClickListener.onSelectPicture();
                    }
                    dismissDialog();
                }
            });

            tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onDialogItemClickListener) {
                        onDialogItemClickListener.onTakePhoto();
                    }
                    dismissDialog();
                }
            });

            tvRecordVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onDialogItemClickListener) {
                        onDialogItemClickListener.recordVideo();
                    }
                    dismissDialog();
                }
            });
            bottomDialog.setContentView(contentView);
            bottomDialog.setCanceledOnTouchOutside(true);
            // Inflating with a null root leaves the view without layout parameters, so this read
            // must come after setContentView above, which gives the view its parameters inside the
            // dialog.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // Width is the screen width minus 16 dp as converted by DisplayUtil.dpTopx. For
            // example, on a 1080 px wide screen where 16 dp is 48 px, the content is 1032 px wide.
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dpTopx(mContext, 16);
            layoutParams.bottomMargin = DisplayUtil.dpTopx(mContext, 8);
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
        // Calling again while the dialog is up closes it instead of showing it a second time.
        if (bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        } else {
            bottomDialog.show();
        }

    }

    /**
     * Guards both the never-built case and an already closed dialog, so item taps can call it
     * without checks.
     */
    private void dismissDialog() {
        if (null != bottomDialog && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }


}
