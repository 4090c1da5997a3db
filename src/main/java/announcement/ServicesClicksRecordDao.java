/*
 * Declares writing one click record, clearing all records and reading them back as a list.
 */
package announcement;

import hk.gov.alvilio.mobile.common.db.entity.ServicesClicksRecordEntity;

import java.util.List;

public interface ServicesClicksRecordDao {
    void insert(ServicesClicksRecordEntity servicesClicksRecord);

    void clear();

    List<ServicesClicksRecordEntity> getAll();
}
