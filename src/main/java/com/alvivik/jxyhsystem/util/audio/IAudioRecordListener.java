package com.alvivik.jxyhsystem.util.audio;

import android.net.Uri;

/**
 * Callbacks of AudioRecordManager: the tip views shown while recording, the recording itself and
 * the speech recognition that follows it. All are called on the main thread.
 */
public interface IAudioRecordListener {

    /**
     * 录音开始时创建提示框
     */
    void initTipView();

    /**
     * 剩余时间倒计时提示，counter 为剩余秒数
     */
    void setTimeoutTipView(int counter);

    /**
     * 正在录音提示
     */
    void setRecordingTipView();

    /**
     * 录音时间太短提示
     */
    void setAudioShortTipView();

    /**
     * 松开手指取消录音提示
     */
    void setCancelTipView();

    /**
     * 关闭提示框
     */
    void destroyTipView();

    void onStartRecord();

    /**
     * 录音完成
     *
     * @param audioPath       录音文件
     * @param audioTimeLength 录音时长（秒）
     */
    void onFinish(Uri audioPath, double audioTimeLength);

    /**
     * 音量变化，0 到 35 左右
     */
    void onAudioDBChanged(int db);

    /**
     * 语音识别结果，失败时 text 为错误描述
     */
    void onRecognizeAudio(boolean isSuccess, String text);
}
