/*
 * Builds one session's DAOs from the master's configs. Each config is cloned and given its own
 * identity scope, a DAO is created on that copy, and registerDao lets the base class find the DAO
 * by entity class. clear empties all three scopes together.
 */
package com.talnonia.service.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.talnonia.service.greendao.entity.MaterialData;
import com.talnonia.service.greendao.entity.Notice;
import com.talnonia.service.greendao.entity.Yield;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig materialDataDaoConfig;
    private final DaoConfig noticeDaoConfig;
    private final DaoConfig yieldDaoConfig;

    private final MaterialDataDao materialDataDao;
    private final NoticeDao noticeDao;
    private final YieldDao yieldDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache; without it, sessions built from one
        // DaoMaster would share cached entities.
        materialDataDaoConfig = daoConfigMap.get(MaterialDataDao.class).clone();
        materialDataDaoConfig.initIdentityScope(type);

        noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
        noticeDaoConfig.initIdentityScope(type);

        yieldDaoConfig = daoConfigMap.get(YieldDao.class).clone();
        yieldDaoConfig.initIdentityScope(type);

        materialDataDao = new MaterialDataDao(materialDataDaoConfig, this);
        noticeDao = new NoticeDao(noticeDaoConfig, this);
        yieldDao = new YieldDao(yieldDaoConfig, this);

        // Session calls that take an entity object, such as insert, find the right DAO through
        // this class-to-DAO mapping.
        registerDao(MaterialData.class, materialDataDao);
        registerDao(Notice.class, noticeDao);
        registerDao(Yield.class, yieldDao);
    }
    
    public void clear() {
        // Only cached objects are dropped; rows stay in the database, and entities loaded
        // afterwards are new objects.
        materialDataDaoConfig.clearIdentityScope();
        noticeDaoConfig.clearIdentityScope();
        yieldDaoConfig.clearIdentityScope();
    }

    public MaterialDataDao getMaterialDataDao() {
        return materialDataDao;
    }

    public NoticeDao getNoticeDao() {
        return noticeDao;
    }

    public YieldDao getYieldDao() {
        return yieldDao;
    }

}
