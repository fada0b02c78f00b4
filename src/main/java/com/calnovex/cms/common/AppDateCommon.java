/*
 * Singleton holding shared, publicly mutable app state: a parent column list, a background flag
 * and an ACache on the application.
 */
package com.calnovex.cms.common;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.core.cache.ACache;

import java.util.ArrayList;

public class AppDateCommon {
    private static volatile AppDateCommon instance;
    public ArrayList<NewColumn> parentColumns = new ArrayList<NewColumn>();
    public boolean isBackground = false;
    /**
     * Created on the first getInstance call, so the application instance must exist by then.
     */
    public ACache mCache = ACache.get(ReaderApplication.getInstace());

    private AppDateCommon() {
    }

    public static AppDateCommon getInstance() {
        if (instance == null) {
            synchronized (AppDateCommon.class) {
                if (instance == null) {
                    instance = new AppDateCommon();
                }
            }
        }
        return instance;
    }
}
