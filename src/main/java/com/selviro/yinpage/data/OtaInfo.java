/*
 * Mutable holder that pairs the device's current firmware version with the upgrade offered by the
 * server. It only stores text and compares nothing.
 */
package com.selviro.yinpage.data;

/**
 * Firmware state of the connected device: its version, and the version, notes and file URL offered by the server.
 */
public class OtaInfo {

    private String version;

    /**
     * Kept exactly as set; nothing here checks that it is newer than version.
     */
    private String upgradableVersion;

    private String firmwareUpgradeDesc;

    /**
     * Stored as plain text and not parsed as a URL.
     */
    private String firmwareFileUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpgradableVersion() {
        return upgradableVersion;
    }

    public void setUpgradableVersion(String upgradableVersion) {
        this.upgradableVersion = upgradableVersion;
    }

    public String getFirmwareUpgradeDesc() {
        return firmwareUpgradeDesc;
    }

    public void setFirmwareUpgradeDesc(String firmwareUpgradeDesc) {
        this.firmwareUpgradeDesc = firmwareUpgradeDesc;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    public void setFirmwareFileUrl(String firmwareFileUrl) {
        this.firmwareFileUrl = firmwareFileUrl;
    }

    @Override
    public String toString() {
        // Prints all four strings, with null shown as "null".
        return "OtaInfo{version=" + version + ", upgradableVersion=" + upgradableVersion + ", firmwareUpgradeDesc=" + firmwareUpgradeDesc + ", firmwareFileUrl=" + firmwareFileUrl + "}";
    }
}
