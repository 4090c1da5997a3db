package mymessage

import app.locale.Language
import app.message.remote.MessageRemoteSource
import app.network2.VersionRepository
import auth.AuthRepository
import error.MissingUserException
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import hk.gov.alvilio.mobile.message.data.model.MyMsgPageData
import kotlinx.coroutines.withContext

class MyMessageRepositoryImpl(
    private val userSource: AuthRepository,
    private val myMsgSource: MessageRemoteSource,
    private val versionRepository: VersionRepository,
):MyMessageRepository {
    override suspend fun deleteMessages(messageIdList: Collection<String>): Result<Any?> {

       return withContext(Dispatchers.IO) {
            // The open check runs before currentUser(), so a closed feature throws IllegalStateException
            // without fetching the user.
            checkMyMsgOpen()
            val user = fetchUserModel()
             // Failures from the check or currentUser() are thrown, not returned as a failed Result.
             myMsgSource.deleteMessages(user.userId, user.oldUserId, user.accessToken, messageIdList, Language.languageCode())
       }

    }

    override suspend fun markRead(messageId: String): Result<Any?> {
            return withContext(Dispatchers.IO) {
                checkMyMsgOpen()
                val user = fetchUserModel()
                myMsgSource.markRead(user.userId, user.oldUserId, user.accessToken, messageId, Language.languageCode())
            }

    }

    override suspend fun loadMessagePage(offset: Int, size: Int): Result<MyMsgPageData> {
            return withContext(Dispatchers.IO) {
                checkMyMsgOpen()
                val user = fetchUserModel()
                val data =
                    myMsgSource.loadMessagePage(user.userId, user.oldUserId, user.accessToken, offset, size, Language.languageCode())
                // A page shorter than the requested size means there is nothing more to load.
                data.map {
                    // If size is 20 and exactly 20 items remain, this page is not last; the next
                    // call returns 0 items and is. A size of 0 never marks a page as last.
                    MyMsgPageData(it.total, it.unread, it.canReadForAccount, it.myMessage, it.myMessage.size < size)
                }
            }

    }

    private suspend fun checkMyMsgOpen() = withContext(Dispatchers.IO) {
        if (!versionRepository.isMyMessageOpen()) {
            throw IllegalStateException("my message closed")
        }
    }

    private suspend fun fetchUserModel(): UserModel = withContext(Dispatchers.IO) {
        // currentUser() runs on every call; a null user ends the call with MissingUserException.
        userSource.currentUser() ?: throw MissingUserException()
    }
}
