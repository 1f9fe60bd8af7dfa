/*
 * Base class for the app's fragments, tying the view lifecycle to EventBus and to the logic
 * objects. onCreateView inflates getContentView(), binds the views and registers on the bus, then
 * calls initMapInstanceState and init in that order. onDestroyView undoes each of those steps and
 * silences every logic object made through registLogic. Replies arrive in onEventMainThread, which
 * closes the loading dialogs and, going by the what code and the result code, calls
 * onErrorResponse, onResponse or onInvaildToken. The ids of requests that drew a 401 are collected
 * and handed to afterReLoginAction once the re-login screen returns RESULT_OK.
 */
package com.alvivik.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvivik.baselib.R;
import com.alvivik.baselib.net.EventLogic;
import com.alvivik.baselib.net.LogicHelper;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.ui.loading.CustomLoadingDialog;
import com.alvivik.baselib.ui.loading.LoadingDialog;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.baselib.util.CustomTipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment counterpart of BaseActivity: inflates getContentView(), binds the views, keeps its own
 * logic objects and receives every network reply through EventBus. The hosting BaseActivity
 * already toasts network failures and shows the re-login dialog, so this class only routes the
 * replies to onResponse and onErrorResponse.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds every logic made through registLogic so that onDestroyView can unregister them
     * together; a logic made with new alone keeps posting after the view is gone.
     */
    private LogicHelper logicHelper = new LogicHelper();
    /**
     * The what codes of requests whose reply carried code 401, each kept once; the whole list is
     * passed to afterReLoginAction after a successful re-login.
     */
    private List<Integer> invalidRequestIdList = new ArrayList<>();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private CustomLoadingDialog customLoadingDialog;
    /**
     * True when a pager marked this page visible before its view existed. Only the latest hint
     * counts, so a later false clears it.
     */
    private boolean visibleBeforeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered before init so that messages posted from init are delivered. onDestroyView
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initMapInstanceState(savedInstanceState);
        init();
        // A pager marks its first page visible before the page's view exists; that page hears it now.
        if (visibleBeforeView) {
            visibleBeforeView = false;
            setUserVisibleStatus(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in onCreateView, so no reply is delivered to a fragment
        // whose view is gone.
        EventBus.getDefault().unregister(this);
        // init registers new logic objects each time the view is made again.
        logicHelper.unregistAll();
        // Closes both loading dialogs so that neither stays on screen after the view is destroyed.
        hideProgress();
        hideNewProgress();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView skips unbind, which ButterKnife does not allow
            // twice on one binding.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager adapters call this before the page's view exists; such a call is passed on once the
        // view is made.
        if (getView() != null) {
            setUserVisibleStatus(isVisibleToUser);
        } else {
            visibleBeforeView = isVisibleToUser;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden=true reaches subclasses as setUserVisibleStatus(false), and hidden=false as true.
        setUserVisibleStatus(!hidden);
    }

    /**
     * 在fragment里现在logic类，必须先注册，在onDestroyView里解注册
     */
    protected <T extends EventLogic> T registLogic(EventLogic logic) {
        // Returns the same object, cast to the type the caller assigns it to; a mismatched type
        // fails with ClassCastException at that assignment.
        return logicHelper.registLogic(logic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message message) {
        // Logic objects post on the default bus, so every registered screen receives every reply,
        // not only replies to its own requests. Replies that arrive while this fragment has no
        // view are dropped.
        if (!isAdded() || getView() == null) {
            return;
        }
        // Any reply that passes the guard closes both loading dialogs, whatever its outcome.
        hideProgress();
        hideNewProgress();
        // These four what codes go straight to onErrorResponse, and obj is never read for them.
        switch (message.what) {
            case 44444:
            case 333333:
            case 20001:
            case 20004:
                onErrorResponse(message);
                return;
        }

        // A message whose obj is not a BaseResult, and whose what is none of the codes above, is
        // ignored.
        if (message.obj instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) message.obj;
            if (401 == baseResult.getCode()) {
                // Each id is recorded once: two 401 replies for what=7 leave the list as [7].
                if (!invalidRequestIdList.contains(message.what)) {
                    invalidRequestIdList.add(message.what);
                }
                onInvaildToken();
                return;
            }
            // Only 0 and 1000 count as success. Any other code, such as 500, goes to
            // onErrorResponse with the whole message.
            if (0 == baseResult.getCode() || 1000 == baseResult.getCode()) {
                onResponse(message);
            } else {
                onErrorResponse(message);
            }
        }
    }

    protected void onResponse(Message msg) {
        //统一处理网络请求成功
    }

    protected void onErrorResponse(Message msg) {
        //统一处理网络异常
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //           重新登录成功后刷新
        if (requestCode == BaseActivity.RELOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Runs only for RESULT_OK on RELOGIN_REQUEST_CODE; any other result leaves the list as
            // it is.
            afterReLoginAction(invalidRequestIdList);
        }
    }

    public void showProgress() {
        // Created on first use and kept. Each show resets its text to R.string.loading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setLoadingMsg(getResources().getString(R.string.loading));
        loadingDialog.showDialog();
    }

    private void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    public void showNewProgress(String msg) {
        // The previous custom dialog is dismissed first, because the field keeps only the newest
        // one and an older dialog could not be reached later.
        hideNewProgress();
        customLoadingDialog = new CustomLoadingDialog(getActivity(), msg);
        customLoadingDialog.show();
    }

    private void hideNewProgress() {
        if (customLoadingDialog != null && customLoadingDialog.isShowing()) {
            customLoadingDialog.dismiss();
        }
    }

    /**
     * 提示框，两秒后自动关闭
     *
     * @param type   1 成功 2 失败 3 删除
     * @param finish 关闭提示框后是否关闭所在页面
     */
    public void showDialogMsg(String msg, String type, final boolean finish) {
        // Built on getActivity(), so this must be called while the fragment is attached.
        new CustomTipDialog(getActivity()).setMessage(msg).setType(type)
                .setOnTimerListener(new CustomTipDialog.OnTimerListener() {
                    @Override
                    public void onPositiveClick() {
                        // getActivity() is checked again because the timer fires later, when the
                        // fragment may already be detached.
                        if (finish && getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).show();
    }

    /**
     * 调起高德地图规划从当前位置到目的地的路线（坐标为高德坐标）
     */
    public void navigation(Context context, double fromLat, double fromLon, double toLat, double toLon) {
        // Route-plan URI of the amapuri scheme from the start point to the end point, with this
        // app's package as the source; dev and t are always sent as 0.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + fromLat + "&slon=" + fromLon
                + "&dlat=" + toLat + "&dlon=" + toLon + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed app handles the URI. The toast then takes
        // the place of startActivity, which would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            AppUtil.toast(context, "请先安装高德地图");
        }
    }

    /**
     * @return 布局文件resource ID
     */
    public abstract int getContentView();

    /**
     * 第一个入口，控件绑定后调用
     */
    public abstract void init();

    /**
     * 地图相关的，在init之前调用，子类在这里调用MapView的 onCreate()
     */
    public void initMapInstanceState(Bundle savedInstanceState) {
    }

    /**
     * fragment 显示或隐藏时调用
     */
    public abstract void setUserVisibleStatus(boolean isUserVisible);

    /**
     * 重新登录之后的操作  页面请求数据之类的
     */
    protected abstract void afterReLoginAction(List<Integer> invalidRequestIdList);

    /**
     * 请求返回 401 时调用
     */
    protected abstract void onInvaildToken();
}
