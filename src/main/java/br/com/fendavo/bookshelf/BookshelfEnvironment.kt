/*
 * Holds one set of deployment settings per constant: service base URLs, the template and aps
 * version strings, a webview debug switch and a shared cookie key name.
 * BookshelfSettings.ENVIRONMENT selects the constant in use and falls back to RELEASE.
 */
package br.com.fendavo.bookshelf

/**
 * Every base URL here ends in a slash except oedUrl, which ends in an open url= query parameter.
 * templateVersion and apsVersion hold the same values in all four constants.
 */
enum class BookshelfEnvironment(
    val lanmezaUrl: String,
    val apsUrl: String,
    val oedUrl: String,
    val templateUrl: String,
    val webActivities: String,
    val templateVersion: String,
    val apsVersion: String,
    val debugWebviewEnabled: Boolean,
    val sharedCookieKey: String,
    val mobyReaderUrl: String
) {
    /**
     * DEVELOP is the only constant that uses the d subdomain hosts, but its mobyReaderUrl is the
     * same staging path that PROFILE and STAGING use.
     */
    DEVELOP(
        lanmezaUrl = "https://api.d.books.example/",
        apsUrl = "https://aps.d.books.example/",
        oedUrl = "http://oed.d.books.example/?url=",
        templateUrl = "https://templates.d.books.example/package/",
        webActivities = "https://templates.d.books.example/",
        templateVersion = "v9",
        apsVersion = "v11",
        debugWebviewEnabled = true,
        sharedCookieKey = "development_shared_cookie",
        mobyReaderUrl = "https://content.books.example/books/staging/"
    ),
    /**
     * PROFILE has the same values as STAGING except for sharedCookieKey, so the two share every
     * host and still keep separate cookie names.
     */
    PROFILE(
        lanmezaUrl = "https://api.s.books.example/",
        apsUrl = "https://aps.s.books.example/",
        oedUrl = "http://oed.s.books.example/?url=",
        templateUrl = "https://templates.s.books.example/package/",
        webActivities = "https://templates.s.books.example/",
        templateVersion = "v9",
        apsVersion = "v11",
        debugWebviewEnabled = true,
        sharedCookieKey = "profile_shared_cookie",
        mobyReaderUrl = "https://content.books.example/books/staging/"
    ),
    STAGING(
        lanmezaUrl = "https://api.s.books.example/",
        apsUrl = "https://aps.s.books.example/",
        oedUrl = "http://oed.s.books.example/?url=",
        templateUrl = "https://templates.s.books.example/package/",
        webActivities = "https://templates.s.books.example/",
        templateVersion = "v9",
        apsVersion = "v11",
        debugWebviewEnabled = true,
        sharedCookieKey = "staging_shared_cookie",
        mobyReaderUrl = "https://content.books.example/books/staging/"
    ),
    /**
     * RELEASE is the only constant with debugWebviewEnabled set to false. Its webActivities points
     * under the aps host instead of the templates host used by the other three.
     */
    RELEASE(
        lanmezaUrl = "https://api.books.example/",
        apsUrl = "https://aps.books.example/",
        oedUrl = "http://oed.books.example/?url=",
        templateUrl = "https://templates.books.example/package/",
        webActivities = "https://aps.books.example/resources/content/",
        templateVersion = "v9",
        apsVersion = "v11",
        debugWebviewEnabled = false,
        sharedCookieKey = "shared_cookie",
        mobyReaderUrl = "https://digital-books.cdn.books.example/"
    )
}
