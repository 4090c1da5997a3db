package base

/**
 * Sealed, so it cannot be subclassed outside its own module.
 */
sealed class AbstractBase {

}
