/*
 * Wraps one AppController; onDeviceFound calls updateDeviceInfo on it for each registered holder.
 */
package app.audio;

import app.core.AppController;

public final class RecordDaoHolder {
    public final AppController recordDao;

    public RecordDaoHolder(final AppController recordDao) {
        this.recordDao = recordDao;
    }
}
