/*
 * Wraps the response's filter list, empty when built without filters.
 */
package net.lanmeza.android.data.content.remote.response.filter

class ContentFilterResponse(val filters: List<ContentFilterApi> = listOf())
