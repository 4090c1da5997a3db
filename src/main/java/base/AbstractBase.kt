package base

/**
 * Common base of the home banner items.
 */
abstract class AbstractBase {

}
