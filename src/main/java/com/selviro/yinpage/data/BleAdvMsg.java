package com.selviro.yinpage.data;

import java.util.Locale;

/**
 * The manufacturer data of the earbuds' BLE advertisement, parsed. Layout (after the company id,
 * which Android strips): brand id (1 byte), product id (2 bytes, big endian), EDR MAC (6 bytes),
 * EDR connect state (1 byte, 1 = connected), licence (the remaining bytes, as hex text). A message
 * shorter than a field leaves that field at its default.
 */
public class BleAdvMsg {
    private int bid;

    private int pid;

    private String edrMac;

    private int edrConnectState;

    private String license;

    public BleAdvMsg() {
    }

    public BleAdvMsg(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length >= 1) {
            bid = data[0] & 0xFF;
        }
        if (data.length >= 3) {
            pid = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        }
        if (data.length >= 9) {
            StringBuilder mac = new StringBuilder();
            for (int i = 3; i < 9; i++) {
                if (i > 3) {
                    mac.append(':');
                }
                mac.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
            }
            edrMac = mac.toString();
        }
        if (data.length >= 10) {
            edrConnectState = data[9] & 0xFF;
        }
        if (data.length > 10) {
            StringBuilder hex = new StringBuilder();
            for (int i = 10; i < data.length; i++) {
                hex.append(String.format(Locale.US, "%02x", data[i] & 0xFF));
            }
            license = hex.toString();
        }
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getEdrMac() {
        return edrMac;
    }

    public void setEdrMac(String edrMac) {
        this.edrMac = edrMac;
    }

    public int getEdrConnectState() {
        return edrConnectState;
    }

    public void setEdrConnectState(int edrConnectState) {
        this.edrConnectState = edrConnectState;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    @Override
    public String toString() {
        return "BleAdvMsg{bid=" + bid + ", pid=" + pid + ", edrMac=" + edrMac + ", edrConnectState=" + edrConnectState + ", license=" + license + "}";
    }
}
