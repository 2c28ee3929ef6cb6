/*
 * Builds one greenDAO session over a database that owns four DAOs, one per entity type, each with
 * its own copy of the shared config. The constructor copies each DAO's config from the passed map,
 * sets up its identity scope, builds the DAO against this session and registers it under its
 * entity class. clear() empties those scopes, and the getters return the same DAO instances for
 * the session's whole life.
 */
package net.telvevio.xiaobihuan.gen;

import java.util.Map;

import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.entity.CarPartInfoListJsonStr;
import net.telvevio.xiaobihuan.common.entity.CarSecondBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the map; they hold the identity scopes that clear()
     * empties.
     */
    private final DaoConfig carSecondBeanDaoConfig;
    private final DaoConfig carPartInfoListJsonStrDaoConfig;
    private final DaoConfig brandListBeanDaoConfig;
    private final DaoConfig epcSubPartBeanDaoConfig;

    private final CarSecondBeanDao carSecondBeanDao;
    private final CarPartInfoListJsonStrDao carPartInfoListJsonStrDao;
    private final BrandListBeanDao brandListBeanDao;
    private final EpcSubPartBeanDao epcSubPartBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that each session gets its own identity scope instead of sharing the map's
        // instance; if the map has no entry for this DAO class, get() returns null and the
        // constructor fails with a NullPointerException.
        carSecondBeanDaoConfig = daoConfigMap.get(CarSecondBeanDao.class).clone();
        carSecondBeanDaoConfig.initIdentityScope(type);

        carPartInfoListJsonStrDaoConfig = daoConfigMap.get(CarPartInfoListJsonStrDao.class).clone();
        carPartInfoListJsonStrDaoConfig.initIdentityScope(type);

        brandListBeanDaoConfig = daoConfigMap.get(BrandListBeanDao.class).clone();
        brandListBeanDaoConfig.initIdentityScope(type);

        epcSubPartBeanDaoConfig = daoConfigMap.get(EpcSubPartBeanDao.class).clone();
        epcSubPartBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope set, because the
        // greenDAO DAO constructor takes its scope from the config it is given.
        carSecondBeanDao = new CarSecondBeanDao(carSecondBeanDaoConfig, this);
        carPartInfoListJsonStrDao = new CarPartInfoListJsonStrDao(carPartInfoListJsonStrDaoConfig, this);
        brandListBeanDao = new BrandListBeanDao(brandListBeanDaoConfig, this);
        epcSubPartBeanDao = new EpcSubPartBeanDao(epcSubPartBeanDaoConfig, this);

        // Registering under the entity class lets the session's generic insert, load and delete
        // calls find the right DAO from an entity's class.
        registerDao(CarSecondBean.class, carSecondBeanDao);
        registerDao(CarPartInfoListJsonStr.class, carPartInfoListJsonStrDao);
        registerDao(BrandListBean.class, brandListBeanDao);
        registerDao(EpcSubPartBean.class, epcSubPartBeanDao);
    }
    
    /**
     * Drops the cached entities from each identity scope so that later reads go to the database;
     * the DAOs and the table contents stay as they are.
     */
    public void clear() {
        carSecondBeanDaoConfig.clearIdentityScope();
        carPartInfoListJsonStrDaoConfig.clearIdentityScope();
        brandListBeanDaoConfig.clearIdentityScope();
        epcSubPartBeanDaoConfig.clearIdentityScope();
    }

    public CarSecondBeanDao getCarSecondBeanDao() {
        return carSecondBeanDao;
    }

    public CarPartInfoListJsonStrDao getCarPartInfoListJsonStrDao() {
        return carPartInfoListJsonStrDao;
    }

    public BrandListBeanDao getBrandListBeanDao() {
        return brandListBeanDao;
    }

    public EpcSubPartBeanDao getEpcSubPartBeanDao() {
        return epcSubPartBeanDao;
    }

}
