// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the battery broadcast of the earbuds.
package com.jieli.bluetooth.bean.device;

public class DevBroadcastMsg {
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;

    public DevBroadcastMsg(int left, int right, int chargingBin) {
        this.leftDeviceQuantity = left;
        this.rightDeviceQuantity = right;
        this.chargingBinQuantity = chargingBin;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    @Override
    public String toString() {
        return "DevBroadcastMsg{left=" + leftDeviceQuantity + ", right=" + rightDeviceQuantity
                + ", chargingBin=" + chargingBinQuantity + "}";
    }
}
