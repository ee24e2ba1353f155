/*
 * Declares the remote message source. It returns a filtered page of messages, one message by id,
 * and the announcement types, each as an Rx Single.
 */
package net.lanmeza.android.data.message.remote

import io.reactivex.Single

import net.lanmeza.android.domain.message.model.AnnouncementType
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.domain.message.model.MessageList

interface IMessageRemoteData {
    fun fetchListMessage(page: Int, query: String): Single<MessageList>
    fun fetchMessage(messageId: Int): Single<Message>
    fun fetchListAnnouncementType(): Single<List<AnnouncementType>>
}
