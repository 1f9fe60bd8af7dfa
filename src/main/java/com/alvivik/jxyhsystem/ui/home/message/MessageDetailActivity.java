/*
 * Shows one message passed in the starting intent under the key msg_bean, which MessageActivity
 * supplies. init maps the message type code to a title and fills the date and content. For type
 * "9" it also shows an image that opens the message url in CommonWebActivity. onSuccessResponse
 * handles a get_msg_info reply with its own shorter type-to-title table and overwrites the same
 * three text views.
 */
package com.alvivik.jxyhsystem.ui.home.message;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivik.baselib.base.BaseActivity;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgRowsBean;
import com.alvivik.jxyhsystem.ui.web.CommonWebActivity;

import java.util.List;

import butterknife.BindView;

public class MessageDetailActivity extends BaseJxyhActivity {
    @BindView(R.id.tv_msg_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg_date)
    TextView tvDate;
    @BindView(R.id.tv_msg_content)
    TextView tvContent;
    @BindView(R.id.iv_read)
    ImageView ivRead;

    private ApiRequest apiRequest;
    MsgRowsBean msgRowsBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_message_info;
    }

    @Override
    public void init() {
        // Writes a shared static value; the same "MESSAGE" tag is also passed to
        // CommonWebActivity.start below.
        Constants.WEB_FROM = "MESSAGE";
        // The extras must hold a MsgRowsBean under msg_bean, or this line throws; MessageActivity
        // puts it there.
        msgRowsBean = (MsgRowsBean) (getIntent().getExtras().getSerializable("msg_bean"));
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        // Codes outside "1" to "9" leave the title as the layout sets it.
        switch (msgRowsBean.type) {
            case "1":
                tvTitle.setText("病害下派");
                break;
            case "2":
                tvTitle.setText("工程补录");
                break;
            case "3":
                tvTitle.setText("维修验收");
                break;
            case "4":
                tvTitle.setText("维修抽验");
                break;
            case "5":
                tvTitle.setText("维修超时");
                break;
            case "6":
                tvTitle.setText("日常保养");
                break;
            case "7":
                tvTitle.setText("验收确认");
                break;
            case "8":
                tvTitle.setText("抽验确认");
                break;
            case "9":
                tvTitle.setText("日报");
                // Only type "9" makes the image visible, so only those messages can open the web
                // page.
                ivRead.setVisibility(View.VISIBLE);
                break;
        }
        tvDate.setText(msgRowsBean.createTime);
        tvContent.setText(msgRowsBean.content);
        ivRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.start(mContext, msgRowsBean.url, "", "MESSAGE");
            }
        });
    }

    @Override
    protected void afterReLoginAction(List<Integer> requestIdList) {

    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
        BaseResult result = (BaseResult) msg.obj;
        // Replies with a non-zero code are ignored.
        if (result.getCode() == 0) {
            switch (msg.what) {
                case R.id.get_msg_info:
                    MsgRowsBean msgBean = (MsgRowsBean) result.getData();
                    // This table covers only codes "1" to "4", and codes "3" and "4" get different
                    // titles than in init; any other code keeps the title already shown.
                    switch (msgBean.type) {
                        case "1":
                            tvTitle.setText("病害下派");
                            break;
                        case "2":
                            tvTitle.setText("工程补录");
                            break;
                        case "3":
                            tvTitle.setText("维修预警超时");
                            break;
                        case "4":
                            tvTitle.setText("维修复检抽验消息通知");
                            break;
                    }
                    tvDate.setText(msgBean.createTime);
                    tvContent.setText(msgBean.content);
                    break;
            }
        }
    }

    @Override
    protected void initToolbar() {
        new BaseActivity.TitleBuilder(mContext).setTitle("消息详情")
                .setShowToolbar(true).setShowBackEnable(true).build();
    }
}
