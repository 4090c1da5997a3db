package hk.gov.alvilio.mobile.common.db;

/**
 * Holds no state; every call goes to DBFactory.Companion.getFactory().
 */
public final class DBFactoryHolder {

    public static final hk.gov.alvilio.mobile.common.db.DBFactoryHolder INSTANCE = new hk.gov.alvilio.mobile.common.db.DBFactoryHolder();

    public final DBFactory getFactory() {
        return hk.gov.alvilio.mobile.common.db.DBFactory.Companion.getFactory();
    }
}
