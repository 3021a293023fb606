/*
 * Provides one session with the ROLL_DATA DAO. It is built from the master's shared configuration,
 * using the identity scope the caller picks; the application asks for none.
 */
package com.selvobex.teacherrollcaller.greenDao;

import com.selvobex.teacherrollcaller.Enity.RollData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig rollDataDaoConfig;

    private final RollDataDao rollDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope set up below private to this session instead of changing the
        // master's shared config.
        rollDataDaoConfig = daoConfigMap.get(RollDataDao.class).clone();
        rollDataDaoConfig.initIdentityScope(type);

        rollDataDao = new RollDataDao(rollDataDaoConfig, this);

        // Registering the entity class lets generic session calls such as insertOrReplace(object)
        // and loadAll(RollData.class) find this DAO.
        registerDao(RollData.class, rollDataDao);
    }

    public RollDataDao getRollDataDao() {
        return rollDataDao;
    }
}
