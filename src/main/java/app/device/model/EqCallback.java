/*
 * Reports the outcome of an EQ load: the loaded config or a failure.
 */
package app.device.model;

import com.selviro.yinpage.database.entity.EqInfoEntity;

/**
 * 均衡器回调：加载成功与失败。
 */
public interface EqCallback {
    void onEqLoaded(EqInfoEntity config);
    void onFail();
}
