package com.alvivik.jxyhsystem.util.common;

import com.alvivik.jxyhsystem.model.VoiceInfo;

/**
 * Keeps the voice being played, so the play animation can be timed from its length: voiceInfo for
 * a voice played from the server, resetVoiceInfo for a local recording.
 */
public class ListUtil {

    private static ListUtil listUtil;
    private VoiceInfo voiceInfo;
    private VoiceInfo resetVoiceInfo;

    private ListUtil() {
    }

    public static synchronized ListUtil getInstance() {
        if (listUtil == null) {
            listUtil = new ListUtil();
        }
        return listUtil;
    }

    public VoiceInfo getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(VoiceInfo voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    public VoiceInfo getResetVoiceInfo() {
        return resetVoiceInfo;
    }
}
