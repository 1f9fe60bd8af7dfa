/*
 * Input dialog for a two-part pile number: a kilometre field and a metre field held in an
 * OptionLayout. refreshView copies the values from setStartZhKm and setStartZhM into the fields at
 * creation and on every show, and empty values clear the fields. Each show therefore starts from
 * the stored pair, not from what was last typed. Commit checks the two texts and passes them
 * unchanged to the listener; the delete icon only closes the dialog.
 */
package com.alvivik.jxyhsystem.util.dialoghelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.view.OptionLayout;

/**
 * 桩号输入弹窗  校验通过后点击提交返回输入内容
 */
public class CustomPileDialog extends Dialog {
    private EditText etStartPile;
    private OptionLayout etEndPile;
    private TextView tvCommit;
    private ImageView ivDelete;
    private String startZhKm;
    private String startZhM;
    private Context mContext;

    public CustomPileDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pile_no);
        // Outside taps do not close it, so the delete icon and a valid commit are the on-screen
        // ways out.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        etStartPile = (EditText) findViewById(R.id.et_start_pile);
        etEndPile = (OptionLayout) findViewById(R.id.et_end_pile);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(v -> dismiss());

        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. Nothing is trimmed, so a single space counts as
                // filled.
                if(etStartPile.getText().toString().equals("") || etEndPile.getEditText().equals("")){
                    AppUtil.toast(mContext,"请填写完整！");
                }else{
                    // The metre value may have at most three digits before any decimal point.
                    // "123" and "123.45" pass; "1234" and "1234.5" show the length message and
                    // keep the dialog open. Only the integer part is measured, so the decimals
                    // have no limit.
                    if(!etEndPile.getEditText().contains(".")){
                        if(etEndPile.getEditText().length()>3){
                            AppUtil.toast(mContext,"单位(m)不能大于3位");
                        }else {
                           // Values are passed as typed, with no parsing, and the listener must be
                           // set before commit.
                           onClickCommitListener.onSelectItem(etStartPile.getText().toString(),etEndPile.getEditText().toString());
                           dismiss();
                        }
                    }else{
                        if(etEndPile.getEditText().contains(".") ){
                            if(etEndPile.getEditText().substring(0,etEndPile.getEditText().indexOf(".")).length()>3){
                                AppUtil.toast(mContext,"单位(m)不能大于3位");
                            }else {
                                onClickCommitListener.onSelectItem(etStartPile.getText().toString(),etEndPile.getEditText().toString());
                                dismiss();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Null or empty stored values clear the fields.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(startZhKm)) {
            etStartPile.setText(startZhKm);
        } else{
            etStartPile.setText("");
        }
        if (!TextUtils.isEmpty(startZhM)){
            etEndPile.setEditText(startZhM);
        } else{
            etEndPile.setEditText("");
        }
    }


    public OnClickCommitListener onClickCommitListener;

    public CustomPileDialog setOnClickCommitListener(OnClickCommitListener onClickCommitListener) {
        this.onClickCommitListener = onClickCommitListener;
        return this;
    }

    public interface OnClickCommitListener {
        void onSelectItem(String startZhKm,String startZhM);
    }

    public String getStartZhKm() {
        return startZhKm;
    }

    public CustomPileDialog setStartZhKm(String startZhKm) {
        this.startZhKm = startZhKm;
        return this;
    }

    public String getStartZhM() {
        return startZhM;
    }

    public CustomPileDialog setStartZhM(String startZhM) {
        this.startZhM = startZhM;
        return this;
    }
}
