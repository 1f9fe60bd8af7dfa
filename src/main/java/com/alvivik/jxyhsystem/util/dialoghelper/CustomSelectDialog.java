/*
 * Dialog for choosing one string from a searchable list, or typing a value by hand, then
 * confirming with a commit button. The search watcher narrows the adapter to matching items and
 * records each match's index in the full list. A row tap marks that row in the adapter. Commit
 * reports either the typed text or the picked item with its full-list index. The listener and
 * options are read when events fire or at creation, so set them through the chained setters before
 * show.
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

import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.adapter.DialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的弹窗helper,用来显示单个元素,选择后提交,也出来手动输入
 */
public class CustomSelectDialog extends Dialog{

    private EditText etSearch;
    private EditText etWrite;
    private RecyclerView rcContent;
    private TextView tvCommit,tvTitle;
    private DialogAdapter dialogAdapter;
    private List<String> listStr;
    private int selectPos;
    private String title;
    /**
     * Text of the marked row. "" means nothing is picked, which blocks commit.
     */
    private String selectContent = "";
    private List<String> updateStr = new ArrayList<>();
    /**
     * Runs alongside updateStr: updateIndex.get(k) is the listStr index of filtered row k.
     */
    private List<Integer> updateIndex = new ArrayList<>();
    /**
     * When true, refreshView hides the manual input, so only list items can be committed.
     */
    private boolean isSingle = false;
    private Context mContext;

    public CustomSelectDialog(Context context,List<String> list) {
        super(context, R.style.CustomDialog);
        mContext = context;
        listStr = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);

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
        etWrite = (EditText) findViewById(R.id.et_write);
        rcContent = (RecyclerView) findViewById(R.id.rc_select);
        tvCommit = (TextView) findViewById(R.id.tv_commit);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text takes priority over any marked row and is reported with position -1,
                // which tells receivers it did not come from listStr.
                if(!etWrite.getText().toString().equals("")){
                    onClickCommitListener.onSelectItem(-1,etWrite.getText().toString());
                    dismiss();
                }else{
                    // A search change clears the pick, so a row must be picked again after
                    // filtering.
                    if(selectContent.equals("")){
                        AppUtil.toast(mContext,"请选择一条数据或手动输入");
                    }else{
                        // selectPos is the position the adapter reported. After a search it is
                        // mapped back to a listStr index, as in CustomClickDialog.
                        int pos = etSearch.getText().toString().equals("") ? selectPos : updateIndex.get(selectPos);
                        onClickCommitListener.onSelectItem(pos,selectContent);
                        dismiss();
                    }
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the current pick, because the row it named may no longer be at
                // that position.
                selectContent = "";
                // Matching is a case-sensitive substring test on the untrimmed query, and an empty
                // query restores the full list.
                if(s.toString().equals("")){
                    dialogAdapter.update(listStr);
                }else{
                    updateStr.clear();
                    updateIndex.clear();
                    // For listStr ["A1","B2","A3"] and query "A", the rows become ["A1","A3"] with
                    // updateIndex [0,2]. Tapping the second row gives selectPos 1, which commit
                    // reports as index 2.
                    for (int i = 0; i <listStr.size(); i++) {
                        if(listStr.get(i).contains(s.toString())){
                            updateStr.add(listStr.get(i));
                            updateIndex.add(i);
                        }
                    }
                    dialogAdapter.update(updateStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Called only from onCreate, so setTitle and setSingle must be applied before the first show.
     * A new adapter over the full list replaces any earlier one.
     */
    public void refreshView(){
        dialogAdapter = new DialogAdapter(mContext,listStr);
        rcContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcContent.setAdapter(dialogAdapter);
        dialogAdapter.getCurrent(new DialogAdapter.DialogSelectListener() {
            @Override
            public void getCurrent(int pos, String content) {
                selectPos  = pos;
                selectContent = content;
                // The position is stored in the adapter and every row is rebound, so the rows can
                // show the new mark.
                dialogAdapter.setSelectPosition(pos);
                dialogAdapter.notifyDataSetChanged();
            }
        });
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        // This only hides the field. With isSingle false, the layout's own visibility stands.
        if(isSingle){
            etWrite.setVisibility(View.GONE);
        }

    }

    public OnClickCommitListener onClickCommitListener;

    public CustomSelectDialog setOnClickCommitListener(OnClickCommitListener onClickCommitListener) {
        this.onClickCommitListener = onClickCommitListener;
        return this;
    }

    public interface OnClickCommitListener {
        void onSelectItem(int pos,String content);
    }

    public String getTitle() {
        return title;
    }

    public CustomSelectDialog setTitle(String  title) {
        this.title = title;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public CustomSelectDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
