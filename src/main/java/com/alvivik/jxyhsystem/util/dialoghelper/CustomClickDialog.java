/*
 * Shows a searchable list of strings in a dialog and reports one picked item. The constructor
 * keeps the caller's list. onCreate finds the views, and refreshView then builds the adapter and
 * wires its row callback. The search watcher switches the adapter's data between the full list and
 * a filtered copy. A row tap maps the tapped text back to its index in the full list, passes both
 * to the commit listener and closes the dialog, so there is no separate confirm step.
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
import com.alvivik.jxyhsystem.ui.home.adapter.DialogClickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的弹窗helper,用来显示列表,根据需要选择展示的元素,选择单个元素
 */
public class CustomClickDialog extends Dialog{

    private EditText etSearch;
    private RecyclerView rcContent;
    private TextView tvTitle;
    private DialogClickAdapter dialogClickAdapter;
    private List<String> listStr;
    private int selectPos;
    private String title;
    /**
     * Text of the last tapped row; every search change clears it.
     */
    private String selectContent = "";
    /**
     * Reused buffer for filter results, cleared and refilled on each non-empty query.
     */
    private List<String> updateStr = new ArrayList<>();
    private Context mContext;

    public CustomClickDialog(Context context,List<String> list) {
        super(context, R.style.CustomDialog);
        mContext = context;
        listStr = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_click);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        // initView must run first, because refreshView fills the views it looks up.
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

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectContent = "";
                // An empty query restores the full list. Otherwise the kept rows are those whose
                // text contains the query, case-sensitively and untrimmed, so " " matches only
                // items that contain a space.
                if(s.toString().equals("")){
                    dialogClickAdapter.update(listStr);
                }else{
                    updateStr.clear();
                    for (int i = 0; i <listStr.size(); i++) {
                        if(listStr.get(i).contains(s.toString())){
                            updateStr.add(listStr.get(i));
                        }
                    }
                    dialogClickAdapter.update(updateStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each call builds a new adapter over the full list, so it needs the views from initView and
     * drops any filtering the adapter was showing. The title is read here, and this runs only from
     * onCreate, so setTitle must be called before the first show.
     */
    public void refreshView(){
        dialogClickAdapter = new DialogClickAdapter(mContext,listStr);
        rcContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcContent.setAdapter(dialogClickAdapter);
        dialogClickAdapter.getCurrent(new DialogClickAdapter.DialogSelectListener() {
            @Override
            public void getCurrent(int pos, String content) {
                selectPos  = pos;
                selectContent = content;
                // The adapter's position may refer to the filtered list, so the index is recovered
                // by text. With listStr ["ab","cd"] and query "c", the row reports pos 0 and this
                // loop finds "cd" at index 1. Duplicate texts resolve to the first match; if
                // nothing matches, the adapter's position is kept.
                for (int i = 0 ; i<listStr.size();i++){
                   if(selectContent.equals(listStr.get(i))){
                       selectPos = i;
                       break;
                   }
                }

                // The listener must be set before any row is tapped; the dialog closes right after
                // reporting.
                onClickCommitListener.onSelectItem(selectPos,selectContent);
                dismiss();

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

    /**
     * Returns this so setters can be chained before show.
     */
    public CustomClickDialog setOnClickCommitListener(OnClickCommitListener onClickCommitListener) {
        this.onClickCommitListener = onClickCommitListener;
        return this;
    }

    public interface OnClickCommitListener {
        void onSelectItem(int pos,String content);
    }

    public String getTitle() {
        return title;
    }

    public CustomClickDialog setTitle(String  title) {
        this.title = title;
        return this;
    }
}
