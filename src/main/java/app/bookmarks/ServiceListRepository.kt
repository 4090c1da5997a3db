/*
 * Abstracts where the service layout list comes from; the local-file and network fetchers in this
 * package implement it.
 */
package app.bookmarks

import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3

interface ServiceListRepository {
    suspend fun getServices(id: String): BaseResponse3<List<LayoutData<LayoutInfo>>>?
}
