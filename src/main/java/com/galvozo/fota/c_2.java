package com.galvozo.fota;

/**
 * TaskDispatcher under the name its callers use: {@code new c_2(taskId, target)} runs the same
 * task.
 */
public final class c_2 extends TaskDispatcher {
    public c_2(int taskId, Object target) {
        super(taskId, target);
    }
}
