package com.alvivik.jxyhsystem.model;

import java.io.Serializable;

/**
 * Detail of a plan with its voice note; the voice is null when the plan has none.
 */
public class PlanDetailInfo implements Serializable {

    private VoiceInfo planVoice;

    public VoiceInfo getPlanVoice() {
        return planVoice;
    }
}
