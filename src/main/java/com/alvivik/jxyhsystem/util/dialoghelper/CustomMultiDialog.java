/*
 * Multi-select dialog over a list of CheckPersonBean items, each with a string checked flag that
 * row taps toggle between "0" and "1". The toggle changes the caller's own list objects and
 * redraws, so the caller's data changes even if the dialog closes without a commit. The search box
 * only passes the trimmed query to the adapter, which decides what to show. The commit button
 * returns the whole list, checked and unchecked alike, so the receiver must filter by checked
 * itself.
 */
package com.alvivik.jxyhsystem.util.dialoghelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.adapter.DialogMultiAdapter;
import com.alvivik.jxyhsystem.ui.home.repaircheck.bean.CheckPersonBean;

import java.util.List;

/**
 * 自定义的多选弹窗  根据传入的数据 返回一个需要复选
 */
public class CustomMultiDialog extends Dialog {

    private EditText etSearch;
    private RecyclerView rcContent;
    private TextView tvTitle,tvCommit;
    private DialogMultiAdapter multiAdapter;
    private String title;
    /**
     * Last query passed to the adapter, already trimmed.
     */
    private String selectContent = "";

    private List<CheckPersonBean> list;
    private Context mContext;

    public CustomMultiDialog(Context context,List<CheckPersonBean> datas) {
        super(context, R.style.CustomDialog);
        mContext = context;
        list = datas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mult);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        initView();
        refreshView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.title);
        etSearch = (EditText) findViewById(R.id.et_search);
        rcContent = (RecyclerView) findViewById(R.id.rc_select);
        tvCommit = (TextView) findViewById(R.id.tv_commit);

        // onClickCommitListener must be set beforehand. It receives the same list instance that
        // was given to the constructor.
        tvCommit.setOnClickListener(v -> {
            onClickCommitListener.onSelectItem(list);
            dismiss();
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches feed the adapter. A query of only spaces trims to "" and behaves
                // like an empty one.
                if(s.toString().equals("")){
                    selectContent = "";
                    multiAdapter.setContent(selectContent);
                }else{
                    selectContent = s.toString().trim();
                    multiAdapter.setContent(selectContent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs only from onCreate, so the title must be set before the first show; it also needs the
     * views from initView.
     */
    public void refreshView(){
        multiAdapter = new DialogMultiAdapter(mContext,list);
        rcContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcContent.setAdapter(multiAdapter);
        multiAdapter.getCurrent(new DialogMultiAdapter.DialogSelectListener() {
            @Override
            public void getCurrent(int pos, String content) {
                //更新数据
                if(list.get(pos).checked.equals("0")){
                    list.get(pos).checked = "1";
                }else{
                    list.get(pos).checked = "0";
                }
                // Rebinds every row so the flipped flag shows.
                multiAdapter.notifyDataSetChanged();
            }
        });
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
    }

    public OnClickCommitListener onClickCommitListener;

    public CustomMultiDialog setOnClickCommitListener(OnClickCommitListener onClickCommitListener) {
        this.onClickCommitListener = onClickCommitListener;
        return this;
    }

    public interface OnClickCommitListener {
        void onSelectItem(List<CheckPersonBean> selectList);
    }

    public String getTitle() {
        return title;
    }

    public CustomMultiDialog setTitle(String  title) {
        this.title = title;
        return this;
    }
}
