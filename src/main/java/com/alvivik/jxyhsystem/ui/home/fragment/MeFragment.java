/*
 * Profile tab: shows the signed-in user's name, department, post and avatar plus the app version,
 * and offers avatar viewing and sign-out. init does nothing; onResume re-reads the stored user
 * every time the fragment resumes and refreshes the views, so the views always follow what
 * BaseInfoSP holds. Clicks on the avatar and the exit button both arrive at onViewClicked.
 * Confirming sign-out removes the stored token and user, resets two static flags in Constants,
 * disables push delivery, opens LoginActivity and finishes the host activity.
 */
package com.alvivik.jxyhsystem.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.base.BaseJxyhFragment;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.SetHeadActivity;
import com.alvivik.jxyhsystem.ui.home.login.LoginActivity;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;
import com.squareup.picasso.Picasso;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我
 */
public class MeFragment extends BaseJxyhFragment {
    @BindView(R.id.iv_head_img)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.stv_personal_version)
    SuperTextView stvVersion;
    private UserBean userBean;
    /**
     * headUrl keeps the last non-empty avatar URL, and reviewPicList holds just that one URL
     * because it is cleared before each add.
     */
    private String headUrl = "";
    private List<String> reviewPicList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.fragment_me;
    }

    @Override
    protected void afterReLoginAction(List<Integer> requestCodes) {

    }

    @Override
    public void init() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the stored value is anything but a UserBean, including nothing stored, the profile
        // views keep their previous content; the version line is still set.
        Object user = BaseInfoSP.getInstance().getValueByKey(getActivity(), Constants.SP_KEY_LOGIN_USER_INFO);
        if (user instanceof UserBean) {
            userBean = (UserBean) user;
            tvName.setText(TextUtils.isEmpty(userBean.getUserName()) ? "" : userBean.getUserName());
            tvPlatform.setText(userBean.getDeptNames());
            // An absent or empty post hides the line entirely instead of leaving a blank row.
            if (userBean.getPostNames() == null || userBean.getPostNames().equals("")) {
                tvOccupation.setVisibility(View.GONE);
            } else {
                tvOccupation.setVisibility(View.VISIBLE);
                tvOccupation.setText(userBean.getPostNames());
            }
            // With no avatar the previous image stays; with one, the list is reset to hold only
            // this URL before loading it.
            if (!TextUtils.isEmpty(userBean.getAvatar())) {
                reviewPicList.clear();
                headUrl = userBean.getAvatar();
                reviewPicList.add(headUrl);
                setUserHead(headUrl);
            }
        }
        // The version text is prefixed with "v" and refreshed on every resume.
        stvVersion.setRightString("v" + AppUtil.getVersionName(getActivity()));

    }

    private void setUserHead(String headimPic) {
        // Picasso shows the default header while loading and also when the URL fails.
        Picasso.with(getActivity()).load(headimPic)
                .error(R.mipmap.ic_mine_default_header)
                .placeholder(R.mipmap.ic_mine_default_header)
                .into(ivHead);
    }

    @OnClick({R.id.iv_head_img, R.id.bt_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_img:
                //查看头像
                Intent intent = new Intent(getActivity(), SetHeadActivity.class);
                getActivity().startActivity(intent);
                // Fade animations replace the default transition into SetHeadActivity.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.bt_exit:
                // Sign-out happens only on the positive button; the negative callback does
                // nothing.
                CustomDialog customDialog = new CustomDialog(getActivity());
                customDialog.setTitle("提示")
                        .setMessage("确定要退出吗？")
                        .setNegative("取消")
                        .setPositive("确定");
                customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Both the token and the user entries are removed, so nothing of the
                        // session remains under these keys.
                        BaseInfoSP.getInstance().removeInfo(getActivity(), Constants.SP_KEY_LOGIN_TOKEN_INFO);
                        BaseInfoSP.getInstance().removeInfo(getActivity(), Constants.SP_KEY_LOGIN_USER_INFO);
                        Constants.SP_KEY_EXIT_LOGIN = "0";
                        Constants.isStop = false;
                        // The application context is captured before finish() because the push
                        // callback can run after the activity is gone.
                        final Context appContext = getActivity().getApplicationContext();
                        PushAgent.getInstance(appContext).disable(new IUmengCallback() {
                            @Override
                            public void onSuccess() {
                                // userBean is null only when onResume found no stored UserBean;
                                // then no alias is added.
                                if (userBean == null) {
                                    return;
                                }
                                // Adds an alias made from the user id, with alias type "jxyh"; the
                                // result callback ignores the outcome.
                                PushAgent.getInstance(appContext).addAlias(userBean.getUserId() + "", "jxyh", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {

                                    }
                                });
                            }

                            @Override
                            public void onFailure(String s, String s1) {

                            }
                        });
                        // Navigation happens right away and does not wait for the push callback.
                        AppUtil.startActivity(getActivity(), LoginActivity.class);
                        getActivity().finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                        .show();
                break;
        }
    }

    @Override
    public void setUserVisibleStatus(boolean isVisible) {

    }
}
