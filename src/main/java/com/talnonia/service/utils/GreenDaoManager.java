/*
 * Opens the local greenDAO database once and hands every caller the same DaoSession. The first
 * getInstance call opens the database, so BaseApplication.appContext must already be set by then.
 */
package com.talnonia.service.utils;

import com.talnonia.service.base.BaseApplication;
import com.talnonia.service.greendao.gen.DaoMaster;
import com.talnonia.service.greendao.gen.DaoSession;

/**
 * 本地数据库 (greenDAO): 购物车材料, 已读通知, 服务费比例.
 * Opened once with the application context; every caller shares the one DaoSession.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "service.db";

    private static GreenDaoManager instance;

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private GreenDaoManager() {
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
        // when the schema version rises, discarding the stored rows.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.appContext, DB_NAME);
        // getWritableDb opens or creates the database file on the calling thread.
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
