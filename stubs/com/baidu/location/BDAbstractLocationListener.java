// Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu location SDK): the listener a
// LocationClient delivers its fixes to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }

    public void onReceiveLocString(String locString) {
    }

    public void onReceiveVdrLocation(BDLocation location) {
    }
}
