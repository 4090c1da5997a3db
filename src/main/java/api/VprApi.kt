/*
 * Declares the POST calls under /vpr_api for sign-out, token refresh, messages, announcements,
 * device registration, history and bookmarks. Every call takes a ready-made OkHttp RequestBody
 * instead of typed parameters, so the caller builds the payload, such as one from encryptToBody,
 * and the interface does not check its fields. Each reply is an ApiResult that wraps BaseResponse2
 * around the payload type.
 */
package api

import hk.gov.alvilio.mobile.auth.data.model.UserModel
import hk.gov.alvilio.mobile.message.data.model.AncPageData
import hk.gov.alvilio.mobile.message.data.model.MessageUnread
import hk.gov.alvilio.mobile.message.data.model.MyMsgPageData
import hk.gov.alvilio.mobile.services.data.model.BookmarkData
import hk.gov.alvilio.mobile.services.data.model.HistoryData
import hk.gov.alvilio.network.response.BaseResponse2
import hk.gov.alvilio.network.result.ApiResult

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface VprApi {

    @POST("/vpr_api/logout")
    suspend fun logout(@Body body: RequestBody): ApiResult<BaseResponse2<Boolean>>

    /**
     * The reply carries a full UserModel, not just a token value.
     */
    @POST("/vpr_api/refreshToken")
    suspend fun refreshToken(@Body body: RequestBody): ApiResult<BaseResponse2<UserModel>>


    /**
     * Unread counts come back as a MessageUnread model.
     */
    @POST("/vpr_api/home/countUnReadForLogin")
    suspend fun countUnreadOnLogin(@Body body: RequestBody): ApiResult<BaseResponse2<MessageUnread>>


    // Announcement
    @POST("/vpr_api/announcement/list")
    suspend fun listAnnouncements(@Body requestBody: RequestBody): ApiResult<BaseResponse2<AncPageData>>



    // Push Notification
    @POST("/vpr_api/add/device")
    suspend fun addDevice(@Body body: RequestBody): ApiResult<BaseResponse2<Boolean>>

    /**
     * The list calls return page models such as MyMsgPageData, so any paging parameters must
     * travel inside the request body.
     */
    @POST("/vpr_api/myMessage/list")
    suspend fun listMyMessages(@Body requestBody: RequestBody): ApiResult<BaseResponse2<MyMsgPageData>>

    /**
     * Delete, unRead, browse, isBookmark and record all reply with a bare Boolean inside
     * BaseResponse2.
     */
    @POST("/vpr_api/myMessage/delete")
    suspend fun deleteMessage(@Body body: RequestBody): ApiResult<BaseResponse2<Boolean>>

    @POST("/vpr_api/myMessage/unRead")
    suspend fun markMessageRead(@Body body: RequestBody): ApiResult<BaseResponse2<Boolean>>

    // History
    @POST("/vpr_api/services/getHistoryList")
    suspend fun getHistoryList(@Body requestBody: RequestBody): ApiResult<BaseResponse2<HistoryData>>

    @POST("/vpr_api/services/browse")
    suspend fun browseService(@Body body: RequestBody): ApiResult<BaseResponse2<Boolean>>

    // Bookmark
    @POST("/vpr_api/services/getBookmarkList")
    suspend fun getBookmarkList(@Body requestBody: RequestBody): ApiResult<BaseResponse2<BookmarkData>>

    @POST("/vpr_api/services/isBookmark")
    suspend fun isBookmarked(@Body body: RequestBody): ApiResult<BaseResponse2<Boolean>>

    @POST("/vpr_api/services/record")
    suspend fun recordService(@Body requestBody: RequestBody): ApiResult<BaseResponse2<Boolean>>

}
