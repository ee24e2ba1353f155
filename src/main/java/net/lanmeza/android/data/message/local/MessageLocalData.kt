/*
 * Local message source that ignores its page and query arguments and emits a MessageList made by
 * its default constructor.
 */
package net.lanmeza.android.data.message.local

import io.reactivex.Single

import net.lanmeza.android.domain.message.model.MessageList

class MessageLocalData : IMessageLocalData {
    override fun getListMessage(page: Int, query: String): Single<MessageList> {
        return Single.just(MessageList())

    }
}
