package com.selviro.ai.data;

import task.VoiceAssistantTaskType;

/**
 * A voice assistant command. COMMON tasks carry a task code (and, for a command followed by more
 * words, content filled in from what was said); JUMP_ACTIVITY tasks name the screen to open.
 */
public class VoiceAssistantTask {

    private final VoiceAssistantTaskType voiceAssistantTaskType;
    private int taskCode;
    /** 1 when the command word is followed by content (such as a name to call). */
    private int contentFlag;
    private Class<?> targetActivityClass;
    private String content;

    public VoiceAssistantTask(VoiceAssistantTaskType type, int taskCode) {
        this.voiceAssistantTaskType = type;
        this.taskCode = taskCode;
    }

    public VoiceAssistantTask(VoiceAssistantTaskType type, int taskCode, int contentFlag) {
        this.voiceAssistantTaskType = type;
        this.taskCode = taskCode;
        this.contentFlag = contentFlag;
    }

    public VoiceAssistantTask(VoiceAssistantTaskType type, Class<?> targetActivityClass) {
        this.voiceAssistantTaskType = type;
        this.targetActivityClass = targetActivityClass;
    }

    public VoiceAssistantTaskType getVoiceAssistantTaskType() {
        return voiceAssistantTaskType;
    }

    public int getTaskCode() {
        return taskCode;
    }

    public int getContentFlag() {
        return contentFlag;
    }

    public Class<?> getTargetActivityClass() {
        return targetActivityClass;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "VoiceAssistantTask{type=" + voiceAssistantTaskType + ", taskCode=" + taskCode + ", contentFlag="
                + contentFlag + ", targetActivityClass=" + targetActivityClass + ", content='" + content + "'}";
    }
}
