/*
 * An EditText that ignores touches until setInterceptEvent(true) is called: isInterceptEvent
 * starts false, so onTouchEvent returns false without passing the event to the base class.
 * Separately, addListener attaches a TextWatcher to the given field. Whenever EmotionUtils reports
 * an emoticon in that field's text, the watcher clears the whole text and shows a toast saying
 * emoticons are not allowed.
 */
package com.alvivik.jxyhsystem.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.JxyhApplication;
import com.alvivik.jxyhsystem.util.common.EmotionUtils;

public class NoInterceptEventEditText extends AppCompatEditText {
    /**
     * The field that the watcher clears. It is set only by addListener and may be a different
     * instance from this one.
     */
    private NoInterceptEventEditText eventEditText;

    public NoInterceptEventEditText(Context context) {
        super(context);
    }

    public NoInterceptEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoInterceptEventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the flag false, the base class never sees the touch, so a tap does not move the
        // cursor through this path.
        return isInterceptEvent && super.onTouchEvent(event);
    }

    private boolean isInterceptEvent;
    public void setInterceptEvent(boolean value) {
        isInterceptEvent = value;
    }


    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(EmotionUtils.containsEmotion(s.toString())){
                // Clears all the text, not only the offending characters.
                eventEditText.setText("");
                AppUtil.toast(JxyhApplication.getContext(),"输入框中不能带有表情");
            }

        }
    };

    /**
     * Must be called for the emoticon check to run; until then the watcher is attached to nothing.
     */
    public void addListener(NoInterceptEventEditText editText){
        eventEditText=editText;
        eventEditText.addTextChangedListener(textWatcher);
    }
}
