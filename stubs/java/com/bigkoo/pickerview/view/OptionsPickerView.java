/*
 * Small replacement of Android-PickerView's OptionsPickerView, written for this app's callers: a one-column
 * choice list (items are Strings or IPickerViewData) in the custom layout's "optionspicker" ViewGroup;
 * returnData() hands the checked row's index to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final ArrayAdapter<String> adapter;
    private final ListView listView;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             boolean outSideCancelable, OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView = new ListView(context);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        findPickerGroup("optionspicker").addView(listView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Shows the items and checks the first one.
     */
    public void setPicker(List<T> items) {
        adapter.clear();
        for (T item : items) {
            adapter.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        listView.clearChoices();
        if (!items.isEmpty()) {
            listView.setItemChecked(0, true);
        }
    }

    public void setSelectOptions(int option1) {
        listView.setItemChecked(option1, true);
        listView.setSelection(option1);
    }

    /**
     * Hands the checked row to the listener; with no rows there is nothing to hand.
     */
    public void returnData() {
        int position = listView.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION) {
            listener.onOptionsSelect(position, 0, 0, null);
        }
    }
}
