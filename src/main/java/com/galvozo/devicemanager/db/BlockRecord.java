package com.galvozo.devicemanager.db;

/**
 * An address the comm layer blocks (table block_record) and when it was blocked (ms).
 */
public class BlockRecord {
    private final String address;
    private final long blockTime;

    public BlockRecord(String address, long blockTime) {
        this.address = address;
        this.blockTime = blockTime;
    }

    public String getAddress() {
        return address;
    }

    public long getBlockTime() {
        return blockTime;
    }
}
