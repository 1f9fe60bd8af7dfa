/*
 * Runs one recording at a time; a non-null recorder means a recording is in progress. startRecord
 * opens the file and the recorder, then starts a poll on the main thread that pushes volume or
 * countdown updates and ends the take at the time limit. A release without cancelling, or the time
 * limit, goes through finishRecord, which drops takes that are too short or could not be stopped
 * and shows a one-second short tip for them. A finished take is first reported to the listener and
 * then fed from its file to the recogniser. Every listener call happens on the main thread.
 */
package com.alvivik.jxyhsystem.util.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alvivik.jxyhsystem.iflytek.IFlyTekRecognizerListener;
import com.alvivik.jxyhsystem.iflytek.InitIFlyTekListener;
import com.alvivik.jxyhsystem.util.common.LogUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hold-to-talk recorder. startRecord records the microphone into a new file under the save path
 * and reports the volume and, in the last ten seconds, the seconds left; at the maximum length the
 * recording ends by itself. willCancelRecord / continueRecord follow the finger leaving and coming
 * back to the button. stopRecord keeps a recording of at least one second, reports it through
 * onFinish and then has it recognised by iFlytek, whose text arrives in onRecognizeAudio.
 */
public class AudioRecordManager {
    /**
     * The constants below are the shortest take kept, the seconds of countdown shown, the poll
     * period and how long the too-short tip stays up.
     */
    private static final String TAG = "AudioRecordManager";
    private static final int MIN_DURATION_MS = 1000;
    private static final int COUNTDOWN_SECONDS = 10;
    private static final long POLL_INTERVAL_MS = 150;
    private static final long SHORT_TIP_MS = 1000;
    // iFlytek parameter naming the audio file to recognise when AUDIO_SOURCE is -2
    private static final String ASR_SOURCE_PATH = "asr_source_path";

    /**
     * One shared instance, so a second caller cannot start a parallel recording.
     */
    private static AudioRecordManager instance;

    private final Context context;
    /**
     * All runnables are posted on the main looper, so the state fields are only touched on that
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener audioRecordListener;
    private int maxVoiceDuration = 60;
    private String audioSavePath;

    private MediaRecorder mediaRecorder;
    private FileOutputStream outputStream;
    private File audioFile;
    private long startTime;
    private boolean isCancel;
    private boolean isShortTipShowing;
    private SpeechRecognizer speechRecognizer;

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // A released recorder stops the loop even if a post was still queued.
            if (mediaRecorder == null) {
                return;
            }
            // Worked example with a 60 s limit. After 50.2 s, left is 60 − 50 = 10, so the
            // countdown shows. After 49.9 s, left is 11, so the volume shows. At 60 s, left is 0
            // and the take ends.
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            int left = maxVoiceDuration - (int) (elapsed / 1000);
            if (left <= 0) {
                finishRecord();
                return;
            }
            // While the finger is outside the button, updates are held back so they do not
            // overwrite the cancel tip.
            if (!isCancel && audioRecordListener != null) {
                if (left <= COUNTDOWN_SECONDS) {
                    audioRecordListener.setTimeoutTipView(left);
                } else {
                    audioRecordListener.onAudioDBChanged(currentDb());
                }
            }
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    private final Runnable destroyTipRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag lets a later destroyRecord close the tip normally.
            isShortTipShowing = false;
            if (audioRecordListener != null) {
                audioRecordListener.destroyTipView();
            }
        }
    };

    private AudioRecordManager(Context context) {
        // The application context is kept because this singleton lives longer than any activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    /**
     * @param seconds 最长录音时间（秒）
     */
    public void setMaxVoiceDuration(int seconds) {
        this.maxVoiceDuration = seconds;
    }

    /**
     * @param dir 录音文件保存的文件夹
     */
    public void setAudioSavePath(String dir) {
        this.audioSavePath = dir;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.audioRecordListener = listener;
    }

    public void startRecord() {
        // Ignored while already recording or with no listener, because the listener is called
        // below without null checks.
        if (mediaRecorder != null || audioRecordListener == null) {
            return;
        }
        // Cancels a pending close left by a previous too-short take, which would otherwise shut
        // this new tip.
        handler.removeCallbacks(destroyTipRunnable);
        isShortTipShowing = false;
        isCancel = false;
        audioRecordListener.initTipView();
        try {
            File dir = new File(audioSavePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file is named after the current time in milliseconds. It is written through a
            // stream that stays open until releaseRecorder.
            audioFile = new File(dir, System.currentTimeMillis() + ".amr");
            outputStream = new FileOutputStream(audioFile);
            mediaRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then format, then encoder, then the
            // output, and finally prepare before start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSamplingRate(8000);
            mediaRecorder.setOutputFile(outputStream.getFD());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Any failure undoes the partial setup. releaseRecorder and deleteAudioFile both cope
            // with parts that were never created.
            LogUtils.e(TAG, "录音启动失败：" + e.getMessage());
            releaseRecorder();
            deleteAudioFile();
            audioRecordListener.destroyTipView();
            return;
        }
        // The clock starts only after start() succeeds, so the duration covers the real recording
        // time.
        startTime = SystemClock.elapsedRealtime();
        audioRecordListener.setRecordingTipView();
        audioRecordListener.onStartRecord();
        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    /**
     * 手指移出按钮：松开时将取消本次录音
     */
    public void willCancelRecord() {
        // The guard keeps repeated finger moves from re-sending the same tip.
        if (mediaRecorder == null || isCancel) {
            return;
        }
        isCancel = true;
        audioRecordListener.setCancelTipView();
    }

    /**
     * 手指移回按钮：继续录音
     */
    public void continueRecord() {
        if (mediaRecorder == null || !isCancel) {
            return;
        }
        isCancel = false;
        audioRecordListener.setRecordingTipView();
    }

    /**
     * 松开手指：取消、太短或完成
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        // A cancelled take is deleted without onFinish and without recognition.
        if (isCancel) {
            releaseRecorder();
            deleteAudioFile();
            audioRecordListener.destroyTipView();
        } else {
            finishRecord();
        }
    }

    /**
     * 手势结束后清理，过短提示会再停留一秒
     */
    public void destroyRecord() {
        // A recorder still running at gesture end is discarded, not kept.
        if (mediaRecorder != null) {
            releaseRecorder();
            deleteAudioFile();
        }
        // While the too-short tip is up, it is left for destroyTipRunnable to close a second
        // later.
        if (!isShortTipShowing && audioRecordListener != null) {
            audioRecordListener.destroyTipView();
        }
    }

    private void finishRecord() {
        // The duration is measured before release. A take of 800 ms counts as too short, and so
        // does a stop that fails, which releaseRecorder reports as false.
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = releaseRecorder();
        if (!stopped || duration < MIN_DURATION_MS) {
            deleteAudioFile();
            isShortTipShowing = true;
            audioRecordListener.setAudioShortTipView();
            handler.postDelayed(destroyTipRunnable, SHORT_TIP_MS);
            return;
        }
        audioRecordListener.destroyTipView();
        File file = audioFile;
        // The field is cleared before the callbacks so that a later deleteAudioFile cannot remove
        // the file that was handed over.
        audioFile = null;
        // The length is given in seconds with a fraction: 2350 ms becomes 2.35.
        audioRecordListener.onFinish(Uri.fromFile(file), duration / 1000.0);
        recognize(file);
    }

    /**
     * Stops and frees the recorder.
     *
     * @return false when the recorder had nothing usable to stop
     */
    private boolean releaseRecorder() {
        handler.removeCallbacks(pollRunnable);
        // Returns true when there was no recorder to stop.
        boolean stopped = true;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                stopped = false;
            }
            // release runs even when stop threw, so the native recorder is always freed.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        outputStream = null;
        return stopped;
    }

    private void deleteAudioFile() {
        if (audioFile != null) {
            audioFile.delete();
            audioFile = null;
        }
    }

    /**
     * 0 for silence up to about 35 at full volume.
     */
    private int currentDb() {
        // Integer division by 600 gives the ratio. At full amplitude 32767, the ratio is 54 and
        // 20·log10(54) gives 34. Any ratio of 0 or 1 gives 0.
        int ratio = mediaRecorder.getMaxAmplitude() / 600;
        return ratio > 1 ? (int) (20 * Math.log10(ratio)) : 0;
    }

    private void recognize(File file) {
        // The recogniser is created once and reused, but its parameters are set again on every
        // call.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createRecognizer(context, new InitIFlyTekListener());
        }
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // -2: the audio is read from the recorded file instead of the microphone.
        speechRecognizer.setParameter(SpeechConstant.AUDIO_SOURCE, "-2");
        speechRecognizer.setParameter(ASR_SOURCE_PATH, file.getAbsolutePath());
        // The current listener is wrapped for the results. A start failure is only logged, and no
        // callback is sent for it here.
        int code = speechRecognizer.startListening(new IFlyTekRecognizerListener(audioRecordListener));
        if (code != ErrorCode.SUCCESS) {
            LogUtils.e(TAG, "识别启动失败，错误码：" + code);
        }
    }
}
