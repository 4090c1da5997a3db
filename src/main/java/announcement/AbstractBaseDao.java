/*
 * Gives subclasses a static getConverters that always returns an empty list.
 */
package announcement;

import java.util.Collections;
import java.util.List;

public abstract class AbstractBaseDao implements BaseDao {
    public static List getConverters() {
        return Collections.emptyList();
    }
}
