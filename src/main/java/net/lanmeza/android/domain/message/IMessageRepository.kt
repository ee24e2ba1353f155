/*
 * Declares how message data is fetched. Each call returns an RxJava Single, which emits one result
 * or an error: a page of messages, one message by id, or every announcement type.
 */
package net.lanmeza.android.domain.message

import io.reactivex.Single
import net.lanmeza.android.domain.message.model.AnnouncementType
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.domain.message.model.MessageList

interface IMessageRepository {
    fun getMessageList(page: Int, query: String): Single<MessageList>
    fun getMessage(messageId: Int): Single<Message>
    fun getAnnouncementTypeList(): Single<List<AnnouncementType>>

}
