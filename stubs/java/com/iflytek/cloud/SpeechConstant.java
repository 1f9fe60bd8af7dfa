/*
 * Plain stand-in for the iFlytek speech cloud's SpeechConstant: parameter names and values (no speech
 * service here).
 */
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String APPID = "appid";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String RESULT_TYPE = "result_type";
    public static final String AUDIO_SOURCE = "audio_source";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
    public static final String ASR_SOURCE_PATH = "asr_source_path";
}
