/*
 * Describes one product as plain fields; ProductInfoResponse carries one of these and
 * ProductInfoListResponse carries a list. The firmware fields give the latest version as text with
 * its description, while firmwareList holds the downloadable files as FirmwareFile entries.
 * Nothing here compares versions or picks a file.
 */
package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * A product as the server describes it: name, images, manual page and latest firmware.
 */
public class ProductInfo {

    /**
     * Text id under the same name as the pid fields of FeedbackData, QuestionData and VideoData.
     */
    private String pid;

    /**
     * A second, numeric id kept apart from pid; it is 0 until set.
     */
    private int productId;

    private String name;

    /**
     * A list, so one product can carry several image strings.
     */
    private List<String> image;

    private String instructionsPage;

    /**
     * Text only; this class neither parses nor orders versions.
     */
    private String firmwareVersion;

    private String firmwareUpdateDesc;

    /**
     * Null until set; each entry carries its own name, version, url, size and md5.
     */
    private List<FirmwareFile> firmwareList;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getInstructionsPage() {
        return instructionsPage;
    }

    public void setInstructionsPage(String instructionsPage) {
        this.instructionsPage = instructionsPage;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareUpdateDesc() {
        return firmwareUpdateDesc;
    }

    public void setFirmwareUpdateDesc(String firmwareUpdateDesc) {
        this.firmwareUpdateDesc = firmwareUpdateDesc;
    }

    public List<FirmwareFile> getFirmwareList() {
        return firmwareList;
    }

    public void setFirmwareList(List<FirmwareFile> firmwareList) {
        this.firmwareList = firmwareList;
    }

    @Override
    public String toString() {
        return "ProductInfo{pid=" + pid + ", productId=" + productId + ", name=" + name + ", image=" + image + ", instructionsPage=" + instructionsPage + ", firmwareVersion=" + firmwareVersion + ", firmwareUpdateDesc=" + firmwareUpdateDesc + ", firmwareList=" + firmwareList + "}";
    }
}
