/*
 * Maps each environment to six fixed strings: its API base address, sign-up page, support widget
 * page, shared cookie key, notification base address and terms page.
 */
package net.lanmeza.android.identity.data.remote

/**
 * Define o conjunto de endpoints para cada ambiente
 */
enum class IdentityEnvironment(val apiUrl: String, val signUpUrl: String, val supportUrl: String, val cookieKey: String, val notificationUrl: String, val termsUrl: String) {
    /**
     * DEBUG and DEV carry identical values, so choosing either reaches the same development
     * endpoints and cookie key.
     */
    DEBUG("https://sso.d.identity.example", "https://login.d.identity.example/login/informacoes", "https://assets.cdn.identity.example/widget-suport.html?environment=development", "development_shared_cookie", "https://assets.cdn.identity.example/", "https://conta.d.identity.example"),
    DEV("https://sso.d.identity.example", "https://login.d.identity.example/login/informacoes", "https://assets.cdn.identity.example/widget-suport.html?environment=development", "development_shared_cookie", "https://assets.cdn.identity.example/", "https://conta.d.identity.example"),
    STAGING("https://sso.s.identity.example", "https://login.s.identity.example/login/informacoes", "https://assets.cdn.identity.example/widget-suport.html?environment=staging", "staging_shared_cookie", "https://assets.cdn.identity.example/", "https://conta.s.identity.example"),
    /**
     * Only RELEASE uses a cookie key with no environment prefix, and the notification address is
     * the same in all four entries.
     */
    RELEASE("https://sso.identity.example", "https://login.identity.example/login/informacoes", "https://assets.cdn.identity.example/widget-suport.html?environment=production", "shared_cookie", "https://assets.cdn.identity.example/", "https://conta.identity.example")
}
