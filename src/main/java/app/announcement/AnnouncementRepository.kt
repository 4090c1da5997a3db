/*
 * Stores announcements fetched as AncData in a local buffer table and reads them back in pages. It
 * converts field by field between AncData and the buffer entity in both directions. Every call
 * switches to the IO dispatcher before touching the dao, so callers may call it from the main
 * thread. Insert order is kept through the orderBy value each new row receives.
 */
package app.announcement

import announcement.AnnouncementBufferDao
import hk.gov.alvilio.mobile.common.db.entity.AnnouncementBufferEntity
import hk.gov.alvilio.mobile.message.data.model.AncData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnnouncementRepository(
    private val dao: AnnouncementBufferDao
) : AnnouncementBuffer {

    override suspend fun insertAll(items: List<AncData>) = withContext(Dispatchers.IO) {
        //need a stable seq order 旧在前新在后
        val current = dao.count()
        val entities = items.mapIndexed { index, ancData ->
            AnnouncementBufferEntity(
                messageId = ancData.messageId,
                id = ancData.id,
                messageCategory = ancData.messageCategory,
                displayDate = ancData.displayDate,
                isAlarm = ancData.isAlarm,
                title = ancData.title,
                content = ancData.content,
                url = ancData.url,
                presentMethods = ancData.presentMethods,
                iOSLink = ancData.linkForIos,
                androidLink = ancData.linkForAos,
                huaweiLink = ancData.linkForHuawei,
                packageName = ancData.packageName,
                customScheme = ancData.customScheme,
                miniAppId = ancData.miniAppId,
                miniAppPath = ancData.miniAppPath,
                isDirectLogin = ancData.isDirectLogin,
                usePkce = ancData.usePkce,
                clientId = ancData.clientId,
                servicesUrl = ancData.servicesUrl,
                orderBy = current + index
            )
        }
        dao.insertAll(entities)
    }

    override suspend fun getAllIds(): List<String> = withContext(Dispatchers.IO) {
        dao.getAllIds()
    }

    /**
     * The result is success(true) whenever the dao call returns; an exception thrown by the dao
     * leaves this method instead of becoming a failure Result.
     */
    override suspend fun deleteByIds(ids: Collection<String>): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            dao.deleteByIds(ids)
            Result.success(true)
        }

    }

    override suspend fun clear() = withContext(Dispatchers.IO) {
        dao.clear()
    }

    override suspend fun count(): Int = withContext(Dispatchers.IO) {
        dao.count().toInt()
    }

    override suspend fun getPage(
        limit: Int,
        offset: Int
    ): List<AncData> = withContext(Dispatchers.IO) {
        // Each page row carries the announcement plus a separate state record. The read flag comes
        // from that state and is passed on as a string. The AncData arguments are positional, so
        // their order must match its constructor, which takes id before messageId.
        dao.getPage(limit, offset).map {
            AncData(
                it.announcement.id,
                it.announcement.messageId,
                it.announcement.messageCategory,
                it.announcement.displayDate,
                it.announcement.isAlarm,
                it.announcement.title,
                it.announcement.content,
                it.announcement.url,
                it.announcement.presentMethods,
                it.announcement.iOSLink,
                it.announcement.androidLink,
                it.announcement.huaweiLink,
                it.announcement.packageName,
                it.announcement.customScheme,
                it.announcement.miniAppId,
                it.announcement.miniAppPath,
                it.state.read.toString(),
                it.announcement.isDirectLogin,
                it.announcement.clientId,
                it.announcement.servicesUrl,
                it.announcement.usePkce
            )
        }
    }
}
