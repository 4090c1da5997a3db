package layout.remote

import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3

/**
 * One place the promotion layout of a version comes from; null when it has none.
 */
interface LayoutLoader {
    suspend fun load(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>?

    companion object {
        /** The copy stored from the last download. */
        val local: LayoutLoader = RemoteLayoutLoader()

        /** The copy bundled with the app. */
        val builtIn: LayoutLoader = BundledLayoutLoader()

        /** The server. */
        val remote: LayoutLoader = ServiceLayoutLoader()
    }
}
