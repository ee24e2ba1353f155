/*
 * Turns flat JSON rows into Realm sessions. Each row repeats its session's fields next to the
 * fields of one item. Gson fills the private fields by their serialized names, and the getters
 * expose them. toSessionList is the only code here that reads those getters. It works in one pass:
 * it groups rows by session id, takes the session fields from the first row of each group and
 * builds one item from every row.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmList

class SessionApi(

    @Expose
    @SerializedName("session_id")
    private val id: String = "",

    @Expose
    @SerializedName("session_title")
    private val title: String = "",

    @Expose
    @SerializedName("session_pages")
    private val sessionPages: String = "",

    @Expose
    @SerializedName("session_offset")
    private val sessionOffset: Int = 0,

    @Expose
    @SerializedName("session_item_id")
    private val sessionItemId: String = "",

    @Expose
    @SerializedName("session_item_pages")
    private val sessionItemPages: String = "",

    @Expose
    @SerializedName("session_item_offset")
    private val sessionItemOffset: Int = 0,

    @Expose
    @SerializedName("session_item_title")
    private val itemTitle: String = "",

    @Expose
    @SerializedName("is_roman")
    private val itemIsRoman: Boolean = false

) {

    fun getId(): String {
        return id
    }

    fun getTitle(): String {
        return title
    }

    fun getSessionPages(): String {
        return sessionPages
    }

    fun getSessionOffset(): Int {
        return sessionOffset
    }

    fun getSessionItemId(): String {
        return sessionItemId
    }

    fun getSessionItemPages(): String {
        return sessionItemPages
    }

    fun getSessionItemOffset(): Int {
        return sessionItemOffset
    }

    fun getItemTitle(): String {
        return itemTitle
    }

    fun getItemIsRoman(): Boolean {
        return itemIsRoman
    }

    companion object {

        // Groups the flat rows by session id; each group becomes one session holding its items.
        fun toSessionList(list: List<SessionApi>): List<Session> {

            val sessions: MutableList<Session> = mutableListOf()

            // groupBy keeps keys in first-seen order and keeps rows in input order. So rows A1,
            // B2, A3 give session A with items 1 and 3, then session B with item 2. An empty input
            // gives an empty list.
            for ((key, value) in list.groupBy { it.getId() }) {

                val items = value

                sessions.add(
                    Session(
                        id = value[0].getId(),
                        title = value[0].getTitle(),
                        pages = value[0].getSessionPages(),
                        offset = value[0].getSessionOffset(),
                        items = RealmList()
                    ).apply {
                        // Here items is the local row list, which shadows the session's own items
                        // property. this.items names the RealmList assigned just above.
                        items.forEach { item ->
                            this.items?.add(
                                SessionItem(
                                    id = item.getSessionItemId(),
                                    pages = item.getSessionItemPages(),
                                    offset = item.getSessionItemOffset(),
                                    title = item.getItemTitle(),
                                    isRoman = item.getItemIsRoman()
                                )
                            )
                        }
                    }
                )
            }

            return sessions
        }

    }

}
