/*
 * Adds hold-to-talk voice recording and voice playback to a screen. initAudioRecordManager binds
 * the label, icon, root view and text field and configures the shared AudioRecordManager. Its
 * listener drives a tip popup and, when a recording ends, uploads the file or posts it as MsgEvent
 * 40. setListener must run afterwards, since it returns early while the icon is unset, and a press
 * on the icon records or plays depending on the label text. Playback goes through MediaUtil, whose
 * callbacks land here, and MyCountDownTimer animates an icon for the clip length; isOnclickPlay
 * and hasAudio pick which icon is animated and reset.
 */
package com.alvivik.jxyhsystem.base;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.api.base.BaseAudioTakeActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.constants.MsgEvent;
import com.alvivik.jxyhsystem.util.audio.AudioRecordManager;
import com.alvivik.jxyhsystem.util.audio.IAudioRecordListener;
import com.alvivik.jxyhsystem.util.common.ListUtil;
import com.alvivik.jxyhsystem.util.common.LogUtils;
import com.alvivik.jxyhsystem.util.common.MediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BasicAudioActivity extends BaseAudioTakeActivity implements MediaUtil.PlayCallBack{

    private static final String TAG = "BasicAudioActivity";

    /**
     * 是否能录音标识
     */
    boolean isAudioRecord = false;

    /**
     * 语音时长
     */
    public long voiceDuration;

    /**
     * Created in init. onFinish uploads recordings through it, so init must have run before a
     * recording ends.
     */
    public ApiRequest apiRequest;

    @Override
    public void init() {
        apiRequest = (ApiRequest)registLogic(new ApiRequest(this, mContext));
        // Routes MediaUtil playback events to OnBuffering, OnPlaying and OnPlayError below.
        MediaUtil.getInstance(this).setPlayCallBack(this);
    }

    @Override
    protected void initToolbar() {
    }

    /**
     * Left empty, unlike the other base activities in this package, so this screen does not open
     * the login screen on an invalid token.
     */
    @Override
    protected void onInvalidToken() {

    }

    @Override
    protected void afterReLoginAction(List<Integer> logics) {

    }

    /**
     * AudioManager
     */
    private TextView mTvAudio;
    /**
     * The hold-to-talk icon. setListener attaches nothing while it is null, and once a recording
     * exists it also serves as the play icon.
     */
    private ImageView mIvAudio;
    /**
     * Set when a recording finishes; while it is null, a play press falls through to network
     * playback.
     */
    private Uri mAudioPath;
    /**
     * 语音动画
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * At most one timer exists, because startTimer cancels and nulls the old one before creating a
     * new one.
     */
    private MyCountDownTimer timer;//语音播放倒计时
    private EditText etContent;
    /*
    *单独播放的图片（消息播放）
     */
    private ImageView mIvAudioPlay;

    /**
     * 是否点击的播放
     */
    private boolean isOnclickPlay = false;

    /**
     * Returns mIvAudioPlay, the icon set through setIvAudio, not the hold-to-talk icon.
     */
    public ImageView getIvAudio() {
        return mIvAudioPlay;
    }

    /**
     * With isPlay true, the timer, the buffering spinner and resetUI target this icon instead of
     * mIvAudio; a local play press sets the flag back to false.
     */
    public void setIvAudio(ImageView imageView,boolean isPlay) {
        this.mIvAudioPlay = imageView;
        this.isOnclickPlay = isPlay;
    }

    /**
     * 语音的网络路径
     */
    public String onlinVoice;
    /**
     * 播放动画
     */
    private AnimationDrawable mPlayAnimationDrawable;


    /**
     * 初始化
     * @param mTvAudio
     * @param mIvAudio
     */
    public void initAudioRecordManager(final TextView mTvAudio, final ImageView mIvAudio, final View mRootView, final EditText etContent) {
        //初始化语音
        this.mTvAudio = mTvAudio;
        this.mIvAudio = mIvAudio;
        this.etContent = etContent;
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);
        // Recordings are saved in an "audio" folder at the root of external storage, which is
        // created if it is missing.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"audio"+ File.separator;
        File path = new File(filePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(path.getAbsolutePath());

        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            // These popup views exist only between initTipView and destroyTipView. Each tip method
            // checks mRecordWindow first, so a call outside that span does nothing.
            private PopupWindow mRecordWindow;
            private ImageView mStateIV;
            private TextView mStateTV;
            private TextView mTimerTV;

            @Override
            public void initTipView() {
                try {
                    View view = View.inflate(BasicAudioActivity.this, R.layout.popup_audio_wi_vo, null);
                    mStateIV = (ImageView) view.findViewById(R.id.rc_audio_state_image);
                    mStateTV = (TextView) view.findViewById(R.id.rc_audio_state_text);
                    mTimerTV = (TextView) view.findViewById(R.id.rc_audio_timer);
                    // The popup fills the screen but is neither focusable nor touchable, so the
                    // held finger's events keep reaching the icon underneath and MOVE and UP still
                    // drive the recording.
                    mRecordWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mRecordWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                    mRecordWindow.setFocusable(false);
                    mRecordWindow.setOutsideTouchable(true);
                    mRecordWindow.setTouchable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartRecord() {
            }

            @Override
            public void setTimeoutTipView(int counter) {
                // Replaces the volume image with the remaining count; for example, counter 5 shows
                // "5" in the timer text.
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.mipmap.ic_audio_bg_popup);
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
                // Changes only the image and the text, keeping whatever visibility the previous
                // tip left.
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
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onFinish(Uri audioPath, double audioTimeLength) {
                // The new label "重新录入" turns the next press on the icon into playback. hasAudio
                // lets the timer and the resets restore the play image on mIvAudio.
                hasAudio = true;
                mTvAudio.setText("重新录入");
                mTvAudio.setTextColor(getResources().getColor(R.color.main_blue));
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                mAudioPath = audioPath;
                File file = new File(mAudioPath.getPath());
                if (file.exists()) {
                    // voiceDuration is updated only when the file exists; otherwise it keeps its
                    // previous value. The MsgEvent 40 subscribers read it while the event is posted.
                    voiceDuration = MediaUtil.getInstance(mContext).getDuration(audioPath.getPath());
                    // A one-element list; both branches below send only this path.
                    List<String> uploadList = new ArrayList<>();
                    uploadList.add(audioPath.getPath());
                    // With BASIC_AUDIO_INFO empty, the file is uploaded here under the "voice_"
                    // prefix with request id R.id.upload_voice while progress is shown. Otherwise
                    // the path is posted as MsgEvent 40 for subscribers to handle.
                    if(Constants.BASIC_AUDIO_INFO.equals("")) {
                        showProgress();
                        apiRequest.uploadTypeFiles(uploadList, "voice_", R.id.upload_voice);
                    }else{
                        //通过事件发送录音文件路径
                        EventBus.getDefault().post(new MsgEvent(40, uploadList.get(0)));
                    }
                    Log.e("TAG","获取语音时长----------- "+voiceDuration);
                }else {
                    AppUtil.toast(mContext, "文件不存在");
                }
            }


            @Override
            public void onAudioDBChanged(int db) {
                // Volume maps to eight images in steps of five. For example, db 3 gives image 0,
                // 12 gives image 2, 34 gives image 6, and 35 or more falls to the default image 7.
                // Integer division turns -3 into case 0, while -7 gives -1 and also takes the
                // default.
                switch ((db / 5)) {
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
            public void onRecognizeAudio(boolean isSuccess, final String word) {
                LogUtils.d("isSuccess: " + isSuccess +","+word);
                // Only a successful result replaces the field's text, with the cursor moved to the
                // end; a failure leaves the text as it was.
                if (isSuccess){
                    etContent.setText(word);
                    etContent.setSelection(word.length());
                }
            }
        });
    }

    /**
     * 判断录音权限
     */
    public void isAudioPermissions(){
        // Both permissions are requested together. The callbacks only record the outcome in
        // isAudioRecord, and no recording starts from here.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                isAudioRecord = true;
            }
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                isAudioRecord = false;
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO , Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 判断按住说话的位置是否有效
     * @param v
     * @param event
     * @return
     */
    private boolean isCancelled(View v, MotionEvent event) {
        // The cancel zone is left or right of the view, or more than 40 px above its top; moving
        // below the view never cancels. For a view at (100, 500) with width 200, a finger at (250,
        // 480) keeps recording and one at (250, 450) cancels.
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        return event.getRawX() < location[0] || event.getRawX() > location[0] + v.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    /**
     * By default a screen records only while FORM_ADD_LAYOUT is empty, so read-only forms only play.
     */
    protected boolean isRecordEnabled() {
        return Constants.FORM_ADD_LAYOUT.equals("");
    }

    public void setListener(final NestedScrollView scrollView) {
        // initAudioRecordManager must have run first, otherwise no listener is attached.
        if (mIvAudio == null){
            return;
        }
        mIvAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The label picks the mode: "按住说话" records, and any other text plays.
                        // Recording also requires isRecordEnabled().
                        if (mTvAudio.getText().toString().equals("按住说话")) {
                            // When recording is disabled, a press on the "按住说话" label does
                            // nothing.
                            if(isRecordEnabled()) {
                                if (isAudioRecord) {
                                    AudioRecordManager.getInstance(BasicAudioActivity.this).startRecord();
                                } else {
                                    // Without permission the press only asks for it, so the user
                                    // must press again to record.
                                    isAudioPermissions();
                                }
                            }
                        } else {
                            // 播放本地语音
                            if (mAudioPath != null && Constants.IS_PLAY_LOCAL.equals("")) {
                                File file = new File(mAudioPath.getPath());
                                if (file.exists()) {
                                    try {
                                        // A press during playback acts as a stop toggle and also
                                        // cancels the animation timer.
                                        if (MediaUtil.getInstance(BasicAudioActivity.this).getPlayer().isPlaying()) {
                                            MediaUtil.getInstance(BasicAudioActivity.this).stop();
                                            mIvAudio.setImageResource(R.mipmap.ic_audio_play);
                                            cancelTimer();
                                        } else {
                                            // Local playback animates mIvAudio, so the flag is
                                            // cleared before the timer is built.
                                            isOnclickPlay = false;
                                            FileInputStream fileInputStream = new FileInputStream(file);
                                            // The animation-list drawable must be in place before
                                            // startTimer, because MyCountDownTimer casts the
                                            // icon's drawable to AnimationDrawable.
                                            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                                            MediaUtil.getInstance(BasicAudioActivity.this).play(fileInputStream);
                                            // Local clips take their length from
                                            // getResetVoiceInfo, whereas network clips get it from
                                            // getVoiceInfo in OnPlaying.
                                            if (ListUtil.getInstance().getResetVoiceInfo() != null) {
                                                //开启定时器，时长从数据中拿到，单位（秒）
                                                startTimer(ListUtil.getInstance().getResetVoiceInfo().getVoiceTime());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any failure while opening or playing the file is handled
                                        // the same way as a player error.
                                        e.printStackTrace();
                                        cancelTimer();
                                        OnPlayError();
                                    }
                                }
                            }else{
                                //播放网络语音
                                if(Constants.BASIC_AUDIO_INFO.equals("")) {
                                    // In this mode only a value starting with "http" is played; an
                                    // empty or other value shows a toast instead.
                                    if (!TextUtils.isEmpty(onlinVoice)&&onlinVoice.startsWith("http")){
                                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                                        // Marking this icon as the click-played one sends the
                                        // buffering spinner and the timer to it.
                                        setIvAudio(mIvAudio, true);
                                        MediaUtil.getInstance(mContext).play(onlinVoice, mIvAudio);
                                    }else{
                                        AppUtil.toast(mContext,getString(R.string.voice_null));
                                    }
                                }else{
                                        // When BASIC_AUDIO_INFO is set, onlinVoice is played
                                        // without the URL check.
                                        mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
                                        setIvAudio(mIvAudio, true);
                                        MediaUtil.getInstance(mContext).play(onlinVoice, mIvAudio);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (scrollView != null) {
                            // Stops the scroll view from taking over the gesture while the finger
                            // is held on the icon.
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }

                        if (isCancelled(v, event)) {
                            //手势上划至语音取消发送范围
                            AudioRecordManager.getInstance(BasicAudioActivity.this).willCancelRecord();
                        } else {
                            //继续录音
                            AudioRecordManager.getInstance(BasicAudioActivity.this).continueRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (scrollView != null) {
                            // Hands touch handling back to the scroll view once the finger lifts.
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        }

                        // Up, cancel and every other action stop and release the recorder the same
                        // way, including after a press that only started playback.
                        AudioRecordManager.getInstance(BasicAudioActivity.this).stopRecord();
                        AudioRecordManager.getInstance(BasicAudioActivity.this).destroyRecord();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        AudioRecordManager.getInstance(BasicAudioActivity.this).stopRecord();
                        AudioRecordManager.getInstance(BasicAudioActivity.this).destroyRecord();
                        break;
                    default:
                        AudioRecordManager.getInstance(BasicAudioActivity.this).stopRecord();
                        AudioRecordManager.getInstance(BasicAudioActivity.this).destroyRecord();
                        break;
                }
                // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
                return true;
            }
        });
    }


    /**
     * 开启倒计时
     */
    public void startTimer(String reTime) {

        try {
            // The length is in seconds and gets rounded: "3.6" gives 4, which makes a 4000 ms
            // timer ticking every second, and "2.4" gives 2.
            float faTime = Float.parseFloat(reTime);
            long millisInFuture = Math.round(faTime);
            // cancelTimer nulls the field, so the null check below always passes and a fresh timer
            // with this length is built.
            cancelTimer();
            if (timer == null) {
                timer = new MyCountDownTimer(millisInFuture * 1000L, 1000L);
            }
            timer.start();
        }catch (NumberFormatException e){
            // An unparsable length starts no timer, and the play image comes back only if a
            // recording exists.
            if (hasAudio){
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            }
            e.printStackTrace();
        }

    }



    /**
     * 自定义倒计时
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    单位毫秒
         * @param countDownInterval 倒计时间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Construction itself starts the animation on the icon chosen by isOnclickPlay and
            // stops the other icon's animation, so only one animates. The chosen icon must already
            // hold an AnimationDrawable, or the cast fails.
            if(isOnclickPlay){
                if(mIvAudioPlay != null) {
                    mPlayAnimationDrawable = (AnimationDrawable) mIvAudioPlay.getDrawable();
                    mPlayAnimationDrawable.start();
                    if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                        mAnimationDrawable.stop();
                    }
                }
            }else{
                if(mIvAudio != null) {
                    mAnimationDrawable = (AnimationDrawable) mIvAudio.getDrawable();
                    mAnimationDrawable.start();
                    if (mPlayAnimationDrawable != null && mPlayAnimationDrawable.isRunning()) {
                        mPlayAnimationDrawable.stop();
                    }
                }
            }
        }

        /**
         * Ticks are ignored, because only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //当倒计时结束时触发
            cancelTimer();
            // Both animations are stopped, since either icon may have been running.
            if (mPlayAnimationDrawable != null) {
                mPlayAnimationDrawable.stop();
            }
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            if (mIvAudioPlay != null) {
                mIvAudioPlay.setImageResource(R.mipmap.ic_audio_play);
            }
            // mIvAudio gets the play image back only when a recording exists in this activity;
            // otherwise it keeps its current image.
            if (mIvAudio != null && hasAudio) {
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            }
        }
    }


    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        // Nulling the field lets startTimer build a new timer with the next clip's length.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



    /**
     * 关闭播放声音的动画
     */
    public void resetAnimation() {
        // Called from OnPlaying: clears the loading spinner started in OnBuffering and puts the
        // animation list back so the timer can start it.
        if (isOnclickPlay) {
            mIvAudioPlay.clearAnimation();
            mIvAudioPlay.setImageResource(R.drawable.aduio_animation_play_list);
        }else {
            mIvAudio.clearAnimation();
            mIvAudio.setImageResource(R.drawable.aduio_animation_play_list);
        }
    }

    public void resetUI(){
        // Called after a play error. It restores the play image on the icon that isOnclickPlay
        // selects, and on mIvAudio only if a recording exists.
        if (isOnclickPlay) {
            mIvAudioPlay.clearAnimation();
            mIvAudioPlay.setImageResource(R.mipmap.ic_audio_play);
        }else {
            if (hasAudio) {
                mIvAudio.clearAnimation();
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            }
        }
    }

    /**
     * Becomes true once a recording finishes here and is never set back to false in this class; it
     * guards restoring mIvAudio to the play image.
     */
    private boolean hasAudio = false;
    @Override
    public void OnBuffering() {
        // Always targets mIvAudioPlay, which network playback sets through setIvAudio before
        // calling play.
        mIvAudioPlay.setImageResource(R.mipmap.ic_audio_loading);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotateloading);
        mIvAudioPlay.startAnimation(rotateAnimation);
    }

    @Override
    public void OnPlaying() {
        //关闭动画
        resetAnimation();
        // Without voice info no timer starts, so the icon is not switched back by the timer.
        if (ListUtil.getInstance().getVoiceInfo() != null) {
            //开启定时器，时长从数据中拿到，单位（秒）
            startTimer(ListUtil.getInstance().getVoiceInfo().getVoiceTime());
        }
    }

    @Override
    public void OnPlayError() {
        AppUtil.toast(mContext,getString(R.string.voice_play_error));
        resetUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If playback outlives the screen, it is stopped, the icon is reset, and the timer is
        // cancelled so it cannot fire later.
        if (MediaUtil.getInstance(this).getPlayer().isPlaying()) {
            MediaUtil.getInstance(this).stop();
            if (mIvAudio != null){
                mIvAudio.setImageResource(R.mipmap.ic_audio_play);
            }
            cancelTimer();
        }
    }
}
