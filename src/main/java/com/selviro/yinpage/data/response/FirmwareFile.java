/*
 * Holds the facts of one firmware file, and ProductInfo lists these in firmwareList. Every field
 * is a plain value with a getter and setter; nothing here downloads, sizes or checks the file.
 */
package com.selviro.yinpage.data.response;

/**
 * One firmware file offered for a product.
 */
public class FirmwareFile {

    private String name;

    private String version;

    private String url;

    /**
     * A long, so sizes beyond the int range are kept whole; it is 0 until set.
     */
    private long size;

    /**
     * Kept as text only; no code in this class compares it with any file.
     */
    private String md5;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "FirmwareFile{name=" + name + ", version=" + version + ", url=" + url + ", size=" + size + ", md5=" + md5 + "}";
    }
}
