/*
 * Base fragment that turns one image button into a press-and-hold voice recorder and, once audio
 * exists, into a play/stop toggle, with a popup that shows recording state and an animation timed
 * to the clip length. Call initAudioRecordManager before setListener, because the touch listener
 * reads the views that it stores. init requests record and storage permission and registers this
 * fragment as MediaUtil's playback callback. A finished recording stores its Uri and changes the
 * label, so later presses play the local file, or fall back to the server url from setVoiceUrl.
 * MyCountDownTimer runs the frame animation for the voice length and restores the play icon when
 * it ends.
 */
package com.alvivik.jxyhsystem.base;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.alvivik.baselib.base.BaseFragment;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.util.audio.AudioRecordManager;
import com.alvivik.jxyhsystem.util.audio.IAudioRecordListener;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.LogUtils;
import com.alvivik.jxyhsystem.util.common.MediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Implements MediaUtil.PlayCallBack so that MediaUtil's singleton can report buffering, playing
 * and errors back into this fragment's UI state.
 */
public class BasicAudioFragment extends BaseFragment implements MediaUtil.PlayCallBack {

    /**
     * 权限
     **/
    boolean isAudioRecord = false;
    private TextView mTvAudio;
    private ImageView mIvAudio;
    /**
     * Set only in onFinish, so a non-null value means a recording made on this device exists and
     * playback tries that file before the server url.
     */
    private Uri mAudioPath;
    /**
     * Optional second play image supplied through setIvAudio; OnBuffering always draws on it, and
     * the other playback callbacks use it only while isOnclickPlay is true.
     */
    private ImageView mIvAudioPlay;
    private EditText mEdContent;
    /**
     * Selects which image the playback animation and reset logic act on: true targets
     * mIvAudioPlay, false targets mIvAudio.
     */
    private boolean isOnclickPlay = false;
    /**
     * True after a recording finishes or server playback starts; resetUI, the timer and
     * startTimer's error path restore mIvAudio's play icon only when it is set.
     */
    private boolean hasAudio = false;
    /**
     * The running frame animations for mIvAudio and mIvAudioPlay; each is kept so starting one can
     * stop the other.
     */
    private AnimationDrawable mAnimationDrawable;
    private AnimationDrawable mPlayAnimationDrawable;


    public void setIvAudio(ImageView imageView, boolean isPlay) {
        mIvAudioPlay = imageView;
        isOnclickPlay = isPlay;
    }

    @Override
    public void init() {
        // The permission result comes back through a callback, so isAudioRecord may still be false
        // on an early press; that press re-requests instead of recording.
        isAudioPermissions();
        MediaUtil.getInstance(getActivity()).setPlayCallBack(this);
    }


    public void initAudioRecordManager(final TextView mTvAudio, final ImageView mIvAudio, final View mRootView, EditText mEdContent) {
        this.mTvAudio = mTvAudio;
        this.mIvAudio = mIvAudio;
        this.mEdContent = mEdContent;
        // Passes 60 as the manager's maximum voice duration; the manager counts down toward it
        // through setTimeoutTipView.
        AudioRecordManager.getInstance(getActivity()).setMaxVoiceDuration(60);
        final File destDir = new File(Constants.AUDIO_SAVE_DIR);
        // The directory is created ahead of time so the manager has an existing folder to write
        // into; the result of mkdirs is not checked.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        AudioRecordManager.getInstance(getActivity()).setAudioSavePath(destDir.getAbsolutePath());
        AudioRecordManager.getInstance(getActivity()).setAudioRecordListener(new IAudioRecordListener() {

            private PopupWindow mRecordWindow;
            private ImageView mStateIV;
            private TextView mStateTV;
            private TextView mTimerTV;

            @Override
            public void initTipView() {

                try {
                    View view = View.inflate(getActivity(), R.layout.popup_audio_wi_vo, null);
                    mStateIV = view.findViewById(R.id.rc_audio_state_image);
                    mStateTV = view.findViewById(R.id.rc_audio_state_text);
                    mTimerTV = view.findViewById(R.id.rc_audio_timer);
                    // -1 is MATCH_PARENT for both width and height, so the tip window covers the
                    // whole screen, centred over mRootView.
                    mRecordWindow = new PopupWindow(view, -1, -1);
                    mRecordWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                    mRecordWindow.setFocusable(false);
                    mRecordWindow.setOutsideTouchable(true);
                    mRecordWindow.setTouchable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordWindow != null) {

                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.mipmap.ic_audio_bg_popup);
                    // The remaining count is shown as a plain number next to the recording text,
                    // with the volume image hidden.
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {


                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_audio_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.mipmap.ic_audio_bg_popup);
                    mTimerTV.setVisibility(View.GONE);
                }


            }

            @Override
            public void setAudioShortTipView() {

                // Only the image and text change here; visibility is left as the recording tip set
                // it.
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.mipmap.ic_audio_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }

            }

            @Override
            public void setCancelTipView() {


                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.circle_chat_voice_return);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                    mStateTV.setBackgroundResource(R.drawable.audio_corner_voice_style);
                }
            }

            @Override
            public void destroyTipView() {


                // The views are cleared along with the window so a later tip call finds
                // mRecordWindow null and does nothing until initTipView runs again.
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }

            }

            @Override
            public void onStartRecord() {
            }

            @Override
            public void onFinish(Uri audioPath, double audioTimeLength) {
                // Changing the label text means the next ACTION_DOWN no longer matches the literal
                // in setListener, so the button switches from recording to playback.
                hasAudio = true;
                mTvAudio.setText("重新录入");
                mTvAudio.setTextColor(getResources().getColor(R.color.main_blue));
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                mAudioPath = audioPath;
                // The Uri path is checked on disk only to pick which toast to show; mAudioPath is
                // stored either way.
                File file = new File(audioPath.getPath());
                if (file.exists()) {
                    AppUtil.toast(getActivity(), getString(R.string.loading_text));
                } else {
                    AppUtil.toast(getActivity(), "文件不存在");
                }
            }

            @Override
            public void onAudioDBChanged(int db) {


                // Integer division buckets the level five units at a time: db 0 to 4 shows image
                // 0, db 12 shows image 2, and 35 or more falls to default image 7; -4 to -1 also
                // gives 0, and -5 or lower gives a negative bucket and falls to default.
                switch (db / 5) {


                    case 0:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_0);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_1);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_2);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_3);

                        break;
                    case 4:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_4);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_5);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_6);
                        break;
                    default:
                        mStateIV.setImageResource(R.mipmap.circle_chat_voice_7);

                        break;


                }
            }

            @Override
            public void onRecognizeAudio(boolean isSuccess, String text) {
                LogUtils.d("isSuccess: " + isSuccess + "," + text);
                // Only a successful recognition replaces the editor text, and the cursor is moved
                // to its end; a failure leaves existing text untouched.
                if (isSuccess) {
                    mEdContent.setText(text);
                    mEdContent.setSelection(text.length());
                }

            }


        });

    }

    /**
     * 录音及存储权限
     */
    public void isAudioPermissions() {
        // Both permissions are requested together; a denial leaves isAudioRecord false so the next
        // press asks again.
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                isAudioRecord = true;

            }

            @Override
            public void permissionDenied(String[] permissions) {
                isAudioRecord = false;
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Reports a cancel when the finger leaves the button's horizontal span or rises more than 40
     * px above its top; moving below it never cancels. With the view at x=100, width 200, rawX 350
     * cancels, while rawX 250 at the button's own height continues.
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] ||
                event.getRawX() > location[0] + view.getWidth() ||
                event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    /**
     * sv may be null; when given, it is told not to intercept touches while the finger drags over
     * the button.
     */
    public void setListener(final ScrollView sv) {
        mIvAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The exact label literal decides the mode: while it matches, a press
                        // records (or re-asks permission); after onFinish changes it, presses play
                        // back.
                        if (mTvAudio.getText().toString().equals("按住说话")) {
                            if (isAudioRecord) {
                                AudioRecordManager.getInstance(getActivity()).startRecord();
                            } else {
                                isAudioPermissions();
                            }
                        } else {
                            // A local file found at mAudioPath takes priority; only when there is
                            // none does the server url get played.
                            File file = null;
                            if (mAudioPath != null) {
                                file = new File(mAudioPath.getPath());
                            }
                            try {
                                if (file != null && file.exists()) {
                                    //本地回放
                                    if (MediaUtil.getInstance(getActivity()).getPlayer().isPlaying()) {
                                        MediaUtil.getInstance(getActivity()).stop();
                                        mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                                        cancelTimer();
                                    } else {
                                        // Local playback always animates mIvAudio, so
                                        // isOnclickPlay is cleared before the timer reads it.
                                        isOnclickPlay = false;
                                        FileInputStream fis = new FileInputStream(file);
                                        MediaUtil.getInstance(getActivity()).play(fis);
                                        // The animation-list drawable must be in place before
                                        // startTimer, because MyCountDownTimer's constructor casts
                                        // the view's drawable to AnimationDrawable.
                                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                                        if (ListUtil.getInstance().getResetVoiceInfo() != null) {
                                            startTimer(ListUtil.getInstance().getResetVoiceInfo().getVoiceTime());
                                        }

                                    }
                                } else if (!TextUtils.isEmpty(url)) {
                                    //服务器回放
                                    hasAudio = true;
                                    MediaUtil.getInstance(getActivity()).play(url, mIvAudio);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (sv != null) {
                            // Stops the scroll view from taking over vertical drags, which would
                            // cancel the gesture mid-recording.
                            sv.requestDisallowInterceptTouchEvent(true);
                        }
                        if (isCancelled(v, event)) {
                            AudioRecordManager.getInstance(getActivity()).willCancelRecord();
                        } else {
                            AudioRecordManager.getInstance(getActivity()).continueRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        if (sv != null) {
                            sv.requestDisallowInterceptTouchEvent(false);
                        }
                        // Runs on every release, including presses that started playback rather
                        // than recording, and finishes by tearing the recorder down.
                        AudioRecordManager.getInstance(getActivity()).stopRecord();
                        AudioRecordManager.getInstance(getActivity()).destroyRecord();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        AudioRecordManager.getInstance(getActivity()).stopRecord();
                        AudioRecordManager.getInstance(getActivity()).destroyRecord();
                        break;
                    default:
                        AudioRecordManager.getInstance(getActivity()).stopRecord();
                        AudioRecordManager.getInstance(getActivity()).destroyRecord();
                }
                return true;
            }
        });

    }


    /**
     * Called when playback starts; it puts the animation-list drawable back on the view chosen by
     * isOnclickPlay so the timer constructor can start it.
     */
    public void resetAnimation() {
        if (isOnclickPlay) {
            mIvAudioPlay.clearAnimation();
            mIvAudioPlay.setImageResource(R.drawable.aduio_animation_play_list);
        } else {
            mIvAudio.clearAnimation();
            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
        }


    }

    /**
     * 重置UI
     */
    public void resetUI() {
        // mIvAudioPlay is always reset, but mIvAudio only once hasAudio is true, so a button that
        // never had audio keeps its recording image.
        if (isOnclickPlay) {
            mIvAudioPlay.clearAnimation();
            mIvAudioPlay.setImageResource(R.mipmap.ic_audio_play);
        } else {
            if (hasAudio) {
                mIvAudio.clearAnimation();
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            }
        }

    }


    @Override
    public void OnBuffering() {
        mIvAudioPlay.setImageResource(R.mipmap.ic_audio_loading);
        mIvAudioPlay.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotateloading));
    }


    /**
     * Holds no timing logic of its own: the constructor starts the frame animation, onTick does
     * nothing, and onFinish fires after the voice length to stop it.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            if (isOnclickPlay) {
                if (mIvAudioPlay != null) {
                    // Only one of the two animations runs at a time; starting this one stops the
                    // other if it is still running.
                    mPlayAnimationDrawable = (AnimationDrawable) mIvAudioPlay.getDrawable();
                    mPlayAnimationDrawable.start();
                    if (mAnimationDrawable != null) {
                        if (mAnimationDrawable.isRunning()) {
                            mAnimationDrawable.stop();
                        }
                    }
                }

            } else {

                if (mIvAudio != null) {
                    mAnimationDrawable = (AnimationDrawable) mIvAudio.getDrawable();
                    mAnimationDrawable.start();

                    if (mPlayAnimationDrawable != null) {
                        if (mPlayAnimationDrawable.isRunning()) {

                            mPlayAnimationDrawable.stop();
                        }
                    }

                }

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Clearing the field lets the next startTimer build a new timer instead of reusing
            // this finished one.
            cancelTimer();
            if (mPlayAnimationDrawable != null) {
                mPlayAnimationDrawable.stop();
            }
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            if (mIvAudioPlay != null) {
                mIvAudioPlay.setImageResource(R.mipmap.ic_audio_play);
            }
            if (mIvAudio != null) {
                if (hasAudio) {
                    mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                }
            }

        }
    }


    @Override
    public void OnPlaying() {

        resetAnimation();
        // Server playback takes its duration from getVoiceInfo, while local playback in
        // setListener uses getResetVoiceInfo.
        if (ListUtil.getInstance().getVoiceInfo() != null) {
            startTimer(ListUtil.getInstance().getVoiceInfo().getVoiceTime());
        }
    }

    @Override
    public void OnPlayError() {
        resetUI();
    }

    private MyCountDownTimer timer;

    /**
     * The seconds string is rounded to whole seconds and ticks every 1000 ms: "12.6" becomes 13
     * and a 13000 ms timer. A value that is not a number throws NumberFormatException, so no timer
     * starts and mIvAudio shows the play icon if audio exists.
     */
    public void startTimer(String totalsecond) {
        try {
            long second = Math.round(Float.parseFloat(totalsecond));
            // cancelTimer nulls the field, so the check that follows always passes and every call
            // builds a new timer, which restarts the animation in its constructor.
            cancelTimer();
            if (timer == null) {
                timer = new MyCountDownTimer(second * 1000, 1000);
            }
            timer.start();
        } catch (NumberFormatException e) {
            if (hasAudio) {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            }
            e.printStackTrace();
        }

    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private String url;
    private String time;

    /**
     * The url is kept for the ACTION_DOWN branch, which plays it only when no local recording file
     * exists.
     */
    public void setVoiceUrl(String url, String time) {
        this.url = url;
        this.time = time;
    }


    @Override
    public int getContentView() {
        return 0;
    }


    @Override
    protected void afterReLoginAction(List<Integer> list) {

    }

    @Override
    protected void onInvaildToken() {

    }

    @Override
    public void setUserVisibleStatus(boolean isVisibleToUser) {

    }
}
