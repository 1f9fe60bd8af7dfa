/*
 * Base for network logic classes. Each subclass names a base URL, gets a Retrofit from
 * RetrofitManager in the constructor, builds service interfaces with create, and runs their
 * Observables through sendRequest. sendRequest reports every outcome through the inherited
 * onResult: a BaseResult arrives under the caller's what code, and a failure arrives under a
 * NetConfig code with a user-facing message. getBaseUrl is called from this constructor, so a
 * subclass implementation runs before that subclass's own fields are initialised.
 */
package com.alvivik.baselib.net;

import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.util.NetUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Retrofit;

public abstract class OKHttpLogic extends EventLogic {
    protected Retrofit retrofit;

    public OKHttpLogic(Object object) {
        super(object);
        retrofit = RetrofitManager.getInstance().getRetrofit(getBaseUrl());
    }

    public <T> T create(Class<T> instance) {
        return retrofit.create(instance);
    }

    /**
     * what is handed to onResult only for a BaseResult; failures replace it with a NetConfig code,
     * so the receiver cannot tell from the code alone which request failed.
     */
    public void sendRequest(Observable observable, final int what) {

        // Checked before subscribing, so nothing is sent when offline, and this result is
        // delivered at once on the caller's thread.
        if(!NetUtil.isNetworkAvailable()){
            onResult(NetConfig.NETWORK_IS_UNAVAILABLE,"网络请求失败，请检查您的网络设置");
            return;
        }


        // The request runs on an io thread, and results arrive on RxJava's single shared
        // background thread, not the Android main thread.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object object) {
                        // Any other response type is reported as a retrieval error instead of
                        // being passed on.
                        if (object instanceof BaseResult) {
                            onResult(what, object);
                        } else {
                            onResult(NetConfig.RESPONSE_CODE_GET_RESULT_ERROR, "数据获取失败，请稍候重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // SocketTimeoutException extends InterruptedIOException rather than
                        // SocketException, so the timeout branch is still reachable after the
                        // SocketException check.
                        if (e instanceof UnknownHostException) {
                            onResult(NetConfig.RESPONSE_CODE_UNKNOW_HOST, "服务器不给力，请稍候重试");
                        } else if (e instanceof SocketException) {
                            onResult(NetConfig.RESPONSE_CODE_SOCKET_EXCEPTION, "服务器连接异常，请稍候重试");
                        } else if (e instanceof SocketTimeoutException) {
                            onResult(NetConfig.RESPONSE_CODE_SOCKET_TIME_OUT, "服务器连接超时，请稍候重试");
                        } else {
                            onResult(NetConfig.RESPONSE_CODE_UNKNOW_ERROR, "未知错误，请稍候重试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 获取baseurl的地址
     */
    protected abstract String getBaseUrl();
}
