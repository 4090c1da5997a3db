package announcement;

/**
 * Common type of the database's DAOs; the database lists it among the DAO classes that take no
 * type converters.
 */
public interface BaseDao {
}
