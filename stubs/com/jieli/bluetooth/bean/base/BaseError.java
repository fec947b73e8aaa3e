// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): an error reported by the SDK or the earbuds.
package com.jieli.bluetooth.bean.base;

public class BaseError {
    private final int subCode;
    private final String message;
    private int opCode = -1;

    public BaseError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public int getOpCode() {
        return opCode;
    }

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{subCode=" + subCode + ", opCode=" + opCode + ", message='" + message + "'}";
    }
}
