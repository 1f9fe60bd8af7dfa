/*
 * Receives speech-recognition callbacks, gathers the text from each partial result and reports to
 * an IAudioRecordListener once. On the final result it sends true with the whole text. On error it
 * sends false with the error description. The volume, begin, end and event callbacks only log or
 * do nothing.
 */
package com.alvivik.jxyhsystem.iflytek;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.alvivik.jxyhsystem.util.audio.IAudioRecordListener;
import com.alvivik.jxyhsystem.util.common.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 语音识别监听器
 */
public class IFlyTekRecognizerListener implements RecognizerListener {

    private static final String TAG = "IFlyTekRecognizerListener";
    /**
     * Grows with every onResult and is never reset, so if one instance is reused for another
     * session the earlier text stays at the front.
     */
    private StringBuffer recognizeText;

    private IAudioRecordListener audioRecordListener;

    public IFlyTekRecognizerListener(IAudioRecordListener audioRecordListener) {
        this.audioRecordListener = audioRecordListener;
        recognizeText = new StringBuffer();
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        LogUtils.d(TAG, "返回音频数据：" + bytes.length);
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        LogUtils.d(TAG, recognizerResult.getResultString());
        String text = parseResult(recognizerResult);
        recognizeText.append(text);
        // Partial results only append. The listener is called once, when isLast is true, with all
        // segments joined, for example "hello" then "world" gives "helloworld".
        if (isLast && audioRecordListener != null) {
            audioRecordListener.onRecognizeAudio(true, recognizeText.toString());
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        LogUtils.e(TAG, speechError.getErrorDescription());
        if (speechError.getErrorCode() == 10118) {
            LogUtils.e(TAG, "error：用户没有说话，或者录音权限被关");
        }
        // The same callback as for success, but with false and the error text in place of
        // recognized speech.
        if (audioRecordListener != null) {
            audioRecordListener.onRecognizeAudio(false, speechError.getErrorDescription());
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }

    /**
     * Extracts the text with JsonParser.parseIatResult and separately reads the "sn" field. The
     * map is created fresh on each call and holds a single entry, so the returned string always
     * equals that text. If the JSON fails to parse, sn stays null; LinkedHashMap accepts a null
     * key, so the text is still returned.
     */
    private String parseResult(RecognizerResult recognizerResult) {
        String text = JsonParser.parseIatResult(recognizerResult.getResultString());
        LogUtils.d(TAG, text);
        Map<String, String> mIatResults = new LinkedHashMap<>();
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

}
