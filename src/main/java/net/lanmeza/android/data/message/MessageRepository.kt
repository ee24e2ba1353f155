/*
 * Repository for messages: announcement types and single messages come only from the remote
 * source, while message lists try local data first and use remote data as a fallback.
 */
package net.lanmeza.android.data.message

import io.reactivex.Single
import net.lanmeza.android.data.message.local.IMessageLocalData
import net.lanmeza.android.data.message.remote.IMessageRemoteData
import net.lanmeza.android.domain.message.IMessageRepository
import net.lanmeza.android.domain.message.model.AnnouncementType
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.domain.message.model.MessageList

class MessageRepository(private val remoteData: IMessageRemoteData,
                        private val localData: IMessageLocalData) : IMessageRepository {

    override fun getAnnouncementTypeList(): Single<List<AnnouncementType>> =
        remoteData.fetchListAnnouncementType()

    override fun getMessage(messageId: Int): Single<Message>
        = remoteData.fetchMessage(messageId)

    /**
     * Concat subscribes to the remote source only after the local one completes, and firstOrError
     * stops at the first list whose messages are non-null. For example, a local result with null
     * messages falls through to the remote result. If both are null, the Single fails with
     * NoSuchElementException, and a local error ends the call without trying remote.
     */
    override fun getMessageList(page: Int, query: String): Single<MessageList> =
        Single.concat(
            localData.getListMessage(page, query),
            remoteData.fetchListMessage(page, query))
            .filter { it.messages != null }
            .firstOrError()
}
