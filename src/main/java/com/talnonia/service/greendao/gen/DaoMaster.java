/*
 * Sets up the local database for the three entities. The static helpers run each DAO's create or
 * drop statement in a fixed order, and the constructor registers the DAO classes whose configs
 * every DaoSession copies. The nested helpers create the tables for a new file, and DevOpenHelper
 * rebuilds them when the version differs.
 */
package com.talnonia.service.greendao.gen;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper drop and recreate every table on the next open, losing all
     * stored MaterialData, Notice and Yield rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MaterialDataDao.createTable(db, ifNotExists);
        NoticeDao.createTable(db, ifNotExists);
        YieldDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MaterialDataDao.dropTable(db, ifExists);
        NoticeDao.dropTable(db, ifExists);
        YieldDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession uses must be registered here. An unregistered one has no entry
        // in daoConfigMap, so DaoSession's lookup would return null before clone is called on it.
        registerDaoClass(MaterialDataDao.class);
        registerDaoClass(NoticeDao.class);
        registerDaoClass(YieldDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one entity object per key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database file is new. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops and re-creates all tables when SCHEMA_VERSION changes. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing ifExists as true lets the upgrade go on when a table is missing; onCreate
            // can then pass false, because every table was just dropped.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
