/*
 * Declares operations on stored BlockRecord rows, keyed by address. updateBlockTime changes only
 * the time stored for one address and returns an int.
 */
package com.galvozo.devicemanager.db;

/** Access to the block_record table (BlockRecordDao_Impl). */
public interface BlockRecordDao {
    void insertBlockRecord(BlockRecord record);

    void deleteBlockRecord(String address);

    void deleteAll();

    void deleteBlockRecord(BlockRecord record);

    void updateBlockRecord(BlockRecord record);

    int updateBlockTime(String address, long blockTime);

    BlockRecord getBlockRecord(String address);
}
