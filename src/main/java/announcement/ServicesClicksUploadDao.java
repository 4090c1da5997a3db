/*
 * Declares bulk insertion, clearing and full reading of click upload entities.
 */
package announcement;

import hk.gov.alvilio.mobile.common.db.entity.ServicesClicksUploadEntity;

import java.util.List;

public interface ServicesClicksUploadDao {
    void insertAll(List<ServicesClicksUploadEntity> servicesClicksUpload);

    void clear();

    List<ServicesClicksUploadEntity> getAll();
}
