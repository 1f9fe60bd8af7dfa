/*
 * Activity layer between BaseActivity and the screens. requestPermission takes the permission list
 * from a GrantPermissionListener, hands it to PermissionsUtil and maps the two outcomes onto
 * grantPermission and denyPermission. It also offers a timed tip dialog that can close the screen,
 * and a toast. getEngineType maps a unit string to a handbook id, and getTotalPrice rounds an
 * amount to two decimals.
 */
package com.alvivik.baselib.base.permission;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.baselib.util.CustomTipDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.math.BigDecimal;

/**
 * Adds runtime permission requests and the small helpers shared by every screen: tip dialogs,
 * toasts and the metering conversions.
 */
public abstract class BasePermissionActivity extends BaseActivity {

    /**
     * 申请权限，全部允许后回调 grantPermission，否则回调 denyPermission
     */
    public void requestPermission(final GrantPermissionListener listener) {
        // The permission list is read from the listener once, when the request starts.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                listener.grantPermission();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                listener.denyPermission();
            }
        }, listener.initPermissionList());
    }

    /**
     * 提示框，两秒后自动关闭
     *
     * @param type   1 成功 2 失败 3 删除
     * @param finish 关闭提示框后是否关闭当前页面
     */
    public void showDialogMsg(String msg, String type, final boolean finish) {
        new CustomTipDialog(mContext).setMessage(msg).setType(type)
                .setOnTimerListener(new CustomTipDialog.OnTimerListener() {
                    @Override
                    public void onPositiveClick() {
                        if (finish) {
                            // Closes this activity when the tip's timer listener fires, not when
                            // the tip appears.
                            finish();
                        }
                    }
                }).show();
    }

    public void showToast(String msg) {
        AppUtil.toast(mContext, msg);
    }

    /**
     * 根据单位得到主手册id：含 "^3" 为 3，含 "^2" 为 2，其余含 "m"（"m³·km" 除外）为 1，其它单位为 0，空为 -1
     */
    public int getEngineType(String metree) {
        // The order of checks matters, since "m^3" and "m^2" also contain "m". So "m^3" gives 3,
        // "m^2" gives 2, "km" gives 1, "m³·km" gives 0, "t" gives 0, and null or "" gives -1.
        if (!TextUtils.isEmpty(metree)) {
            if (metree.contains("^3")) {
                return 3;
            } else if (metree.contains("^2")) {
                return 2;
            } else if (metree.contains("m") && !metree.contains("m³·km")) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    //保留两位小数（四舍五入）
    public Double getTotalPrice(Double CountWorkAmount) {
        // valueOf goes through the double's shortest decimal string, so 2.675 becomes 2.68,
        // whereas new BigDecimal(2.675) would hold 2.67499… and give 2.67. A null argument throws
        // NullPointerException when it is unboxed.
        BigDecimal bg = BigDecimal.valueOf(CountWorkAmount);
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    /**
     * Supplies the permissions to ask for and receives the outcome of requestPermission.
     */
    public interface GrantPermissionListener {
        /**
         * @return 需要申请的权限
         */
        String[] initPermissionList();

        void grantPermission();

        void denyPermission();
    }
}
