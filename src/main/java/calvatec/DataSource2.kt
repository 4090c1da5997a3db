package calvatec

import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3

/**
 * One source of a layout response (network, cached file or bundled asset). Null means this source
 * has none.
 */
interface DataSource2 {
    suspend fun load(key: String = ""): BaseResponse3<List<LayoutData<LayoutInfo>>>?
}
