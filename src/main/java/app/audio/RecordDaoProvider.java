/*
 * One shared AppController, built with 0 when the class first loads.
 */
package app.audio;

import app.core.AppController;

public abstract class RecordDaoProvider {
    public static final AppController recordDao;
    
    static {
        recordDao = new AppController(0);
    }
}
