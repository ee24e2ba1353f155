/*
 * Declares where locally stored messages come from: one page of them, filtered by query text.
 */
package net.lanmeza.android.data.message.local

import io.reactivex.Single

import net.lanmeza.android.domain.message.model.MessageList

interface IMessageLocalData {
    fun getListMessage(page: Int, query: String): Single<MessageList>
}
