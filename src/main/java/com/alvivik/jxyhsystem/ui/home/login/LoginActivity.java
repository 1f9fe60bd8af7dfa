/*
 * Runs the sign-in screen. On start it loads saved accounts into a drop-down list. It then either
 * shows a privacy-agreement panel or requests a version check, and refills remembered credentials.
 * A login press checks both fields and sends the login request; the success handler stores the
 * token, asks for user info, adds the account to the saved list, binds a push alias and, depending
 * on the device token, uploads it before opening the home screen. Preferences hold the remembered
 * name and password, the comma-joined account lists and the agreement flag. The string flags
 * isSelected and commonAccountType track the remember toggle and the drop-down state.
 */
package com.alvivik.jxyhsystem.ui.home.login;

import android.content.Context;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.ui.loading.CustomLoadingDialog;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseJxyhLocationActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.bean.TokenBean;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.home.bean.VersionBean;
import com.alvivik.jxyhsystem.util.common.SharedPrefsUtil;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomDialog;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomVersionDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginActivity extends BaseJxyhLocationActivity {

    @BindView(R.id.view_stub_user)
    ViewStub viewStub;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_pwd)
    EditText etUserPwd;
    @BindView(R.id.iv_login_remember_pwd)
    ImageView ivRememberPwd;
    @BindView(R.id.iv_account_name_delete)
    ImageView ivAccountNameDelete;
    @BindView(R.id.iv_account_name_arrow)
    ImageView ivAccountNameArrow;
    @BindView(R.id.iv_account_pwd_delete)
    ImageView ivAccountPwdDelete;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private TabLayout tabLayout;
    private WebView webView;
    /**
     * Preference keys: the remember flag, the remembered name and password, the last logged-in
     * name, and two comma-joined lists of saved names and passwords whose entries pair up by
     * position.
     */
    private static final String SP_IS_REMEMBER_PWD = "SP_IS_REMEMBER_PWD";
    private static final String SP_LOCAL_NAME = "SP_LOCAL_NAME";
    private static final String SP_LOCAL_PWD = "SP_LOCAL_PWD";
    private static final String SP_DEFAULT_NAME = "SP_DEFAULT_NAME";
    private static final String SP_LOCAL_LIST_NAME = "SP_LOCAL_LIST_NAME";
    private static final String SP_LOCAL_LIST_PWD = "SP_LOCAL_LIST_PWD";

    private CustomLoadingDialog customLoadingDialog;
    private BaseInfoSP baseInfoSP;
    private TokenBean tokenBean;
    private ApiRequest apiRequest;
    private AccountAdapter accountAdapter;
    /**
     * Backing data for the drop-down adapter, filled once by getLocalAccount and searched after
     * login to decide whether the typed name is already saved.
     */
    private List<AccountBean> list =new ArrayList<>();
    private List<String> nameList =new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void init() {
        // Each request is sent with a resource id as its last argument, and onSuccessResponse and
        // onErrorResponse switch on that same id to tell the replies apart.
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        baseInfoSP = BaseInfoSP.getInstance();
        // Runs before the rest of the setup so the drop-down list and the arrow visibility are
        // ready before any field is filled.
        getLocalAccount();
        customLoadingDialog = new CustomLoadingDialog(mContext, "登录中");
        // Once the agreement flag is stored, only the version check runs. Otherwise the stub is
        // inflated with the agreement panel, and no version request is sent in this path.
        if (SharedPrefsUtil.getValue(mContext, Constants.IS_READ_USRE_PRIVATE, false)) {
            apiRequest.getVersion("2", R.id.get_version);
        } else {
            viewStub.setLayoutResource(R.layout.layout_privacy_user);
            View inflate = viewStub.inflate();
            tabLayout = inflate.findViewById(R.id.layout_tab);
            webView = inflate.findViewById(R.id.web_view);
            TextView textAgreementExit = inflate.findViewById(R.id.text_agreement_exit);
            TextView textViewAgreementPolicy = inflate.findViewById(R.id.text_agreement_policy);
            textAgreementExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finishAffinity closes this task's activities and System.exit then ends the
                    // process, so declining leaves nothing running.
                    finishAffinity();
                    System.exit(0);
                }
            });
            textViewAgreementPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the flag first means the next launch skips the panel; the panel is
                    // then hidden and permissions are requested.
                    SharedPrefsUtil.putValue(mContext, Constants.IS_READ_USRE_PRIVATE, true);
                    viewStub.setVisibility(View.GONE);
                    getPermission();
                }
            });
            initWebView(tabLayout, webView);
        }

        // With remember on, both fields are refilled, the cursor is placed after the name and both
        // clear icons are shown. isSelected "0" marks remember as on and "1" as off.
        if (SharedPrefsUtil.getValue(mContext, SP_IS_REMEMBER_PWD, false)) {
            etUserName.setText(SharedPrefsUtil.getValue(mContext, SP_LOCAL_NAME, ""));
            etUserName.setSelection(etUserName.getText().toString().length());
            etUserPwd.setText(SharedPrefsUtil.getValue(mContext, SP_LOCAL_PWD, ""));
            ivAccountNameDelete.setVisibility(View.VISIBLE);
            ivAccountPwdDelete.setVisibility(View.VISIBLE);
            isSelected = "0";
        } else {
            isSelected = "1";
            // SP_KEY_EXIT_LOGIN is a static field. When it reads "0", the last logged-in name is
            // filled and the password gets focus. It is reset to "" so this refill happens only
            // once per "0".
            if (Constants.SP_KEY_EXIT_LOGIN.equals("0")) {
                etUserName.setText(SharedPrefsUtil.getValue(mContext, SP_DEFAULT_NAME, ""));
                etUserPwd.requestFocus();
                Constants.SP_KEY_EXIT_LOGIN = "";
            }
        }
        // The check icon is shown only while remember is on, mirroring isSelected.
        if (isSelected.equals("0")) {
            ivRememberPwd.setVisibility(View.VISIBLE);
        } else {
            ivRememberPwd.setVisibility(View.GONE);
        }

        etUserPwd.setOnEditorActionListener(onEditorActionListener);
        etUserName.addTextChangedListener(textWatcher);
        etUserPwd.addTextChangedListener(textWatcher2);


        // The arrow toggles the saved-account drop-down. commonAccountType "1" means closed, "0"
        // means open, and the arrow image is swapped to match.
        ivAccountNameArrow.setOnClickListener(v -> {
            if (commonAccountType.equals("1")) {
                commonAccountType = "0";
                ivAccountNameArrow.setImageResource(R.mipmap.ic_option_gray_arrow_2);
                cardView.setVisibility(View.VISIBLE);

            } else {
                commonAccountType = "1";
                ivAccountNameArrow.setImageResource(R.mipmap.ic_option_gray_arrow);
                cardView.setVisibility(View.GONE);
            }
        });
    }

    private String saveUserName = "";
    private String saveUserPwd = "";
    /**
     * Splits the two stored lists on commas and pairs entries by index. For example, names "a,b"
     * with passwords "p1,p2" give the accounts (a,p1) and (b,p2). A list with no comma gives a
     * single account, and an empty names list hides the arrow. The strings read here are kept in
     * saveUserName and saveUserPwd so saveCommonAccount can append to them later.
     */
    public void getLocalAccount(){
        saveUserName = SharedPrefsUtil.getValue(mContext, SP_LOCAL_LIST_NAME, "");
        saveUserPwd = SharedPrefsUtil.getValue(mContext, SP_LOCAL_LIST_PWD, "");
        if(!saveUserName.equals("")){
            if(saveUserName.indexOf(",") != -1){

                String[] usernameArr = saveUserName.split(",");
                String[] passwordArr = saveUserPwd.split(",");
                for(int i = 0;i<usernameArr.length;i++){
                    AccountBean bean =new AccountBean();
                    bean.name = usernameArr[i];
                    bean.pwd = passwordArr[i];
                    list.add(bean);
                    nameList.add(usernameArr[i]);
                }
            }else{
                AccountBean bean =new AccountBean();
                bean.name = saveUserName;
                bean.pwd = saveUserPwd;
                list.add(bean);
                nameList.add(saveUserName);
            }
            ivAccountNameArrow.setVisibility(View.VISIBLE);
        }else{
            ivAccountNameArrow.setVisibility(View.GONE);
        }
        accountAdapter = new AccountAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setNewData(list);
        // Picking an account fills both fields and moves the cursor to the end of the password. It
        // then hides the keyboard and closes the drop-down, leaving it in the same state as a
        // second arrow press.
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.size()>0){
                    etUserName.setText(list.get(position).name);
                    etUserPwd.setText(list.get(position).pwd);
                    etUserPwd.requestFocus();
                    etUserPwd.setSelection(etUserPwd.getText().toString().length());
                    hideInput();
                    commonAccountType = "1";
                    ivAccountNameArrow.setImageResource(R.mipmap.ic_option_gray_arrow);
                    cardView.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Appends the current name and password to the lists read at startup, or starts the lists if
     * none were stored. For example, stored "a" plus typed "b" becomes "a,b". The base strings are
     * not re-read, so each call builds on the startup values.
     */
    public void saveCommonAccount(){
        if(saveUserName.equals("")){
            //保存
            SharedPrefsUtil.putValue(mContext, SP_LOCAL_LIST_NAME, etUserName.getText().toString());
            SharedPrefsUtil.putValue(mContext, SP_LOCAL_LIST_PWD, etUserPwd.getText().toString());

        }else{
                //保存
                SharedPrefsUtil.putValue(mContext, SP_LOCAL_LIST_NAME, saveUserName+","+etUserName.getText().toString());
                SharedPrefsUtil.putValue(mContext, SP_LOCAL_LIST_PWD, saveUserPwd+","+etUserPwd.getText().toString());
        }
    }

    /**
     * Both flags start as "1": remember off and drop-down closed. init overwrites isSelected from
     * preferences.
     */
    private String isSelected = "1";
    private String commonAccountType = "1";

    /**
     * Clicks on these four views are wired through the binding class.
     */
    @OnClick({R.id.iv_account_name_delete, R.id.iv_account_pwd_delete, R.id.ll_remember_pwd, R.id.bt_login_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The clear icon is hidden here as well as by the text watcher, which hides it again
            // once the field is empty.
            case R.id.iv_account_name_delete:
                etUserName.setText("");
                ivAccountNameDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_account_pwd_delete:
                etUserPwd.setText("");
                ivAccountPwdDelete.setVisibility(View.GONE);
                break;
            // Turning remember off clears the stored name and password. Turning it on saves the
            // current fields, and the text watchers then keep those stored values in step with
            // later edits.
            case R.id.ll_remember_pwd:
                if (isSelected.equals("0")) {
                    isSelected = "1";
                    ivRememberPwd.setVisibility(View.GONE);
                    SharedPrefsUtil.putValue(mContext, SP_IS_REMEMBER_PWD, false);
                    SharedPrefsUtil.putValue(mContext, SP_LOCAL_NAME, "");
                    SharedPrefsUtil.putValue(mContext, SP_LOCAL_PWD, "");
                } else {
                    isSelected = "0";
                    ivRememberPwd.setVisibility(View.VISIBLE);
                    SharedPrefsUtil.putValue(mContext, SP_IS_REMEMBER_PWD, true);
                    SharedPrefsUtil.putValue(mContext, SP_LOCAL_NAME, etUserName.getText().toString());
                    SharedPrefsUtil.putValue(mContext, SP_LOCAL_PWD, etUserPwd.getText().toString());
                }
                break;
            case R.id.bt_login_account:
                verifyAccountLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void getMapLocation(AMapLocation aMapLocation) {
    }

    /**
     * Only the send action starts a login, but the listener returns true for every action id, so
     * all editor actions on the password field are consumed.
     */
    public TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                verifyAccountLogin();
            }
            return true;
        }
    };
    /**
     * Name-field watcher: shows the clear icon only while the text is non-empty. While remember is
     * on, it writes each change to SP_LOCAL_NAME.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().equals("")) {
                ivAccountNameDelete.setVisibility(View.GONE);
            } else {
                ivAccountNameDelete.setVisibility(View.VISIBLE);
            }
            if (isSelected.equals("0")) {
                SharedPrefsUtil.putValue(mContext, SP_LOCAL_NAME, charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Password-field watcher, matching the name watcher: it toggles its clear icon and, while
     * remember is on, stores each change under SP_LOCAL_PWD.
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.toString().equals("")) {
                ivAccountPwdDelete.setVisibility(View.GONE);
            } else {
                ivAccountPwdDelete.setVisibility(View.VISIBLE);
            }
            if (isSelected.equals("0")) {
                SharedPrefsUtil.putValue(mContext, SP_LOCAL_PWD, charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Success replies form a chain. The login reply stores the token and requests user info, and
     * the user-info reply finishes the login. The version reply only decides whether to show an
     * update dialog.
     */
    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        switch (msg.what) {
            case R.id.login_by_name_pwd:
                tokenBean = (TokenBean) result.getData();
                baseInfoSP.saveInfo(mContext, Constants.SP_KEY_LOGIN_TOKEN_INFO, tokenBean);
                apiRequest.getUserInfo(R.id.get_user_info);
                break;
            case R.id.get_user_info:

                UserBean userBean = (UserBean) result.getData();
                baseInfoSP.saveInfo(mContext, Constants.SP_KEY_LOGIN_USER_INFO, userBean);
                // The account is added to the saved lists only when no entry has exactly the typed
                // name, or when the list is empty. A name already present is never duplicated, and
                // its stored password is not replaced.
                if(list.size()>0){
                    boolean bool = false;
                    for(int i = 0;i<list.size();i++){
                        if(etUserName.getText().toString().equals(list.get(i).name)){
                            //存在
                            bool = true;
                            break;
                        }
                    }
                    if(bool){
                        //存在
                    }else{
                        //不存在
                        saveCommonAccount();
                    }
                }else{
                    //保存
                    saveCommonAccount();
                }
                // Stored so the name can be refilled after a logout, through the SP_KEY_EXIT_LOGIN
                // check in init.
                SharedPrefsUtil.putValue(mContext, SP_DEFAULT_NAME, etUserName.getText().toString());
                // When the device token equals a single space, login finishes here. Otherwise the
                // token is uploaded, and the update_umeng_token reply dismisses the dialog and
                // opens the home screen. initAlias runs in both paths.
                if (Constants.UMENG_DEVICE_TOKEN.equals(" ")) {
                    initAlias();
                    customLoadingDialog.dismiss();
                    AppUtil.toast(mContext, "登录成功");
                    AppUtil.startActivity(LoginActivity.this, HomeActivity.class);
                    finish();
                } else {
                    apiRequest.updateUmToken(Constants.UMENG_DEVICE_TOKEN, R.id.update_umeng_token);
                    initAlias();
                }
                break;

            case R.id.get_version:
                VersionBean versionBean = (VersionBean) result.getData();
                // A dialog appears only when the server code is greater than the installed version
                // code. force "0" gives a dialog with a cancel button; any other value gives one
                // with only the update button.
                if (AppUtil.getVersionCode(mContext) < versionBean.code) {
                    if (versionBean.force.equals("0")) {
                        new CustomDialog(mContext).setTitle("新版本")
                                .setMessage(versionBean.description)
                                .setPositive("立即更新")
                                .setNegative("取消")
                                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        showDownloadProgressDialog(versionBean.url);
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                }).show();
                    } else {
                        new CustomVersionDialog(mContext).setTitle("新版本").setMessage(versionBean.description).setPositive("立即更新").setOnClickBottomListener(new CustomVersionDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                showDownloadProgressDialog(versionBean.url);
                            }
                        }).show();
                    }
                }
                break;
            case R.id.update_umeng_token:
                customLoadingDialog.dismiss();
                AppUtil.toast(mContext, "登录成功");
                AppUtil.startActivity(LoginActivity.this, HomeActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every failed request dismisses the loading dialog, if it exists, and shows the server's
     * message, so the user can retry the login.
     */
    @Override
    public void onErrorResponse(Message msg) {
        super.onErrorResponse(msg);
        BaseResult result = (BaseResult) msg.obj;

        if (customLoadingDialog != null) {
            customLoadingDialog.dismiss();
        }
        AppUtil.toast(mContext, result.getMsg());
    }

    /**
     * Reads back the user info saved by the user-info reply, so it must run after that save. Push
     * is enabled, then the user id is bound as an alias of type "jxyh". Both outcomes are only
     * logged, and nothing happens if the stored value is not a UserBean.
     */
    public void initAlias() {
        Object info = BaseInfoSP.getInstance().getValueByKey(mContext, Constants.SP_KEY_LOGIN_USER_INFO);
        if (info instanceof UserBean) {
            UserBean userBean = (UserBean) info;
            PushAgent.getInstance(mContext).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    PushAgent.getInstance(getApplicationContext()).addAlias("" + userBean.getUserId(), "jxyh", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {
                            Log.i("dogllf", s);
                        }
                    });
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.i("dog", s + s1);
                }
            });
        }

    }


    @Override
    protected void onInvalidToken() {

    }

    @Override
    protected void afterReLoginAction(List<Integer> requestIds) {

    }

    /**
     * Stops with a toast when either field is empty. Otherwise it shows the loading dialog, which
     * is later dismissed by the error handler or by one of the two finishing paths.
     */
    public void verifyAccountLogin() {
        String userName = etUserName.getText().toString();
        String userPwd = etUserPwd.getText().toString();
        if (AppUtil.isEmpty(userName)) {
            AppUtil.toast(this, "请输入用户名");
            return;
        }
        if (AppUtil.isEmpty(userPwd)) {
            AppUtil.toast(this, "请输入密码");
            return;
        }
        customLoadingDialog.show();
        apiRequest.loginByNamePwd(userName, userPwd, R.id.login_by_name_pwd);


    }

    /**
     * peekDecorView returns null when the window has no decor view yet; in that case the keyboard
     * is left alone.
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


}
