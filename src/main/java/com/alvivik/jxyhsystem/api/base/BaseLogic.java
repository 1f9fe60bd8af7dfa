package com.alvivik.jxyhsystem.api.base;

import android.content.Context;

import com.alvivik.baselib.net.OKHttpLogic;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.jxyhsystem.JxyhApplication;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.JxyhApi;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;

/**
 * Base of ApiRequest: the JxyhApi service on the server of the base_url string resource, and the
 * token and user kept after login.
 */
public abstract class BaseLogic extends OKHttpLogic {

    protected Context context;
    protected JxyhApi jxyhApi = create(JxyhApi.class);

    public BaseLogic(Object loadDataInterface, Context context) {
        super(loadDataInterface);
        this.context = context;
    }

    /**
     * Runs inside the OKHttpLogic constructor, before the fields of this class are set, so it
     * reads the application context.
     */
    @Override
    protected String getBaseUrl() {
        return JxyhApplication.getContext().getString(R.string.base_url);
    }

    /**
     * @return 登录时保存的token，没有保存时为token为null的空TokenBean
     */
    public TokenBean getSPToken() {
        Object obj = BaseInfoSP.getInstance().getValueByKey(context, Constants.SP_KEY_LOGIN_TOKEN_INFO);
        if (obj instanceof TokenBean) {
            return (TokenBean) obj;
        }
        return new TokenBean();
    }

    /**
     * @return 登录时保存的用户信息，没有保存时为空的UserBean
     */
    public UserBean getUser() {
        Object obj = BaseInfoSP.getInstance().getValueByKey(context, Constants.SP_KEY_LOGIN_USER_INFO);
        if (obj instanceof UserBean) {
            return (UserBean) obj;
        }
        return new UserBean();
    }
}
