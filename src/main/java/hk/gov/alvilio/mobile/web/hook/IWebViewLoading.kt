package hk.gov.alvilio.mobile.web.hook

/**
 * What shows a page's loading: told when loading starts, of each progress step (0-100) and when
 * it stops.
 */
interface IWebViewLoading {
    fun onProgressChanged(newProgress: Int)

    fun startLoading()

    fun stopLoading()
}
