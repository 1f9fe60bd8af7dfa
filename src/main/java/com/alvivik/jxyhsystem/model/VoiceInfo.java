package com.alvivik.jxyhsystem.model;

import java.io.Serializable;

/**
 * A voice note: where to play it from and how long it is.
 */
public class VoiceInfo implements Serializable {

    private String voiceURL;
    private String voiceTime;

    public String getVoiceURL() {
        return voiceURL;
    }

    public void setVoiceURL(String voiceURL) {
        this.voiceURL = voiceURL;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }
}
