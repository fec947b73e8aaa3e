// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): one RCSP command or its reply.
package com.jieli.bluetooth.bean.base;

public abstract class CommandBase {
    /** The sender waits for a reply to a command of this type. */
    public static final int TYPE_NEED_RESPONSE = 2;
    /** A reply, or a command that gets no reply. */
    public static final int TYPE_NO_RESPONSE = 0;

    private final int id;
    private int type;
    private int status;

    protected CommandBase(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
