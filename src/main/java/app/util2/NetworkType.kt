package app.util2

/**
 * 网络类型密封类
 *
 * @property code 网络类型的整型代码，wifi为1，mobile为0，none为-1
 */
sealed class NetworkType(val code: Int) {
    /**
     * wifi网络
     */
    data object Wifi : NetworkType(1)

    /**
     * 移动网络
     */
    data object Mobile : NetworkType(0)

    /**
     * 无网络
     */
    data object None : NetworkType(-1)

    /**
     * Empty companion object. Extensions can be declared on NetworkType.Companion.
     */
    companion object
}
