/*
 * Declares adding, looking up by device tag and custom index, removing and listing EqInfoEntity
 * records.
 */
package com.selviro.yinpage.database.dao;

import com.selviro.yinpage.database.entity.EqInfoEntity;

import java.util.List;

/**
 * 描述：EQ
 */
public interface EqInfoDao {

    void addEqInfo(EqInfoEntity eqInfo);

    EqInfoEntity getEqInfo(String deviceTag, int customIndex);

    void removeEqInfo(EqInfoEntity eqInfo);

    List<EqInfoEntity> getEqInfoList();
}
