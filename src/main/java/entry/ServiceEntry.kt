package entry

/**
 * A row of a service list: a single service (ServiceItem) or a collapsible group (ServiceGroupItem).
 */
abstract class ServiceEntry
