package net.lanmeza.android.domain.menu

enum class SessionMenu(val path: String, val link: String) {

    MY_DOUBTS("lanmeza://doubts/mine", "http:app.mydoubts"),
    COMMENTS("lanmeza://doubts/comment", "http:app.commented_doubts"),
    FAVORITES_DOUBTS("lanmeza://doubts/favorite", "http:app.favorites_doubts"),
    MESSAGES("lanmeza://messaging", "http:app.mymessages"),
    TASKS("lanmeza://tasks", "http:app.tasks"),
    HELP("lanmeza://help", "http:app.help"),
    PROFILE("lanmeza://profile", "http:app.profile"),
    CONTENT_SEARCH("lanmeza://content", "http:app.content_search"),
    READER("lanmeza://reader", "http:app.reader_adapta"),
    LOGOUT("lanmeza://logout", "http:app.logout"),
    MY_ACTIVITIES("lanmeza://adapta", "http:app.aps_activities"),
    NOTIFICATION("lanmeza://notifications", "http:app.notifications"),
    HOME("lanmeza://home", "http:app.home");

    companion object {
        fun normalizeLink(link: String): String {

            // Matching is by substring and stops at the first hit in this order, so a link that
            // holds several markers gets the path of the entry listed first.
            val path = when {
                link.contains(MY_DOUBTS.link) -> MY_DOUBTS.path
                link.contains(COMMENTS.link) -> COMMENTS.path
                link.contains(FAVORITES_DOUBTS.link) -> FAVORITES_DOUBTS.path
                link.contains(MESSAGES.link) -> MESSAGES.path
                link.contains(TASKS.link) -> TASKS.path
                link.contains(HELP.link) -> HELP.path
                link.contains(PROFILE.link) -> PROFILE.path
                link.contains(CONTENT_SEARCH.link) -> CONTENT_SEARCH.path
                link.contains(READER.link) -> READER.path
                link.contains(LOGOUT.link) -> LOGOUT.path
                link.contains(MY_ACTIVITIES.link) -> MY_ACTIVITIES.path
                link.contains(NOTIFICATION.link) -> NOTIFICATION.path
                link.contains(HOME.link) -> HOME.path
                else -> return link
            }

            return path + extractPathParams(link)
        }

        // Returns the part of the link starting at the first '?' or '#', or "" if there is none.
        fun extractPathParams(link: String): String {
            var lastParamIndex = -1

            for (i in 0 until link.length) {
                val insertString = link[i]
                if (insertString.toString() == "?" || insertString.toString() == "#"){
                    lastParamIndex = i
                    break
                }
            }

            // lastParamIndex stays at -1 when the loop finds neither character, which gives the
            // empty tail.
            return if (lastParamIndex == -1 || lastParamIndex >= link.length)
                ""
            else
                link.substring(lastParamIndex, link.length)
        }
    }
}
