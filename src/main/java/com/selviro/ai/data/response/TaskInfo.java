/*
 * Mutable holder for a task's message, id and status, all kept as strings. Status is free text
 * here, not one of the integer codes used elsewhere.
 */
package com.selviro.ai.data.response;

public class TaskInfo {
    private String message;
    private String taskId;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Each value is quoted, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "TaskInfo{" +
                "message='" + message + '\'' +
                ", taskId='" + taskId + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
