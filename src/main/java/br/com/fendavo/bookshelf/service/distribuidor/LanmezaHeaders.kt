/*
 * Header name constants for HTTP caching and conditional requests.
 */
package br.com.fendavo.bookshelf.service.distribuidor

object LanmezaHeaders {
    const val cacheControl = "Cache-Control"
    const val IfNoneMatch = "If-None-Match"
    const val ETag = "ETag"
}
