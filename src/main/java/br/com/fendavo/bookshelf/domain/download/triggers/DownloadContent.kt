/*
 * Prepares and queues downloads of content items. prepareDownloadOed fetches the content edition,
 * and for secure content also its password, combining them into one ContentInfo. downloadOed
 * builds an encoded URL from the item's file path, falling back to its preview link, and adds a
 * bearer token only for hosts matching the portal suffix. Queued downloads report to the listener
 * given at construction.
 */
package br.com.fendavo.bookshelf.domain.download.triggers

import android.net.Uri
import br.com.converge.download.android.DownloadRequest
import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DownloadContent(
    private val downloadStatusListener: DownloadStatusListener,
    private val requestCreator: RequestCreator,
    private val service: BookshelfService
) {
    fun downloadOed(oed: ContentUI) {
        // Falls back to linkPreview when filePath is empty.
        val filePathToEncode =
            oed.filePath.ifEmpty { oed.linkPreview }
        val oedUrl = encodeIfNeeded(filePathToEncode)
        val request: DownloadRequest = requestCreator.createDownloadRequest(
            oedUrl,
            oed.downloadedPath,
            downloadStatusListener
        )

        // The host check uses the original filePath, not the fallback, so a preview link alone
        // never gets the Authorization header.
        if (isPortalHost(oed.filePath)) {
            request.addCustomHeader(
                "Authorization",
                "Bearer ${ApiState.tokenManager.getAccessToken()}"
            )
        }
        DownloadInformation.currentDownloadId = requestCreator.downloadManager.add(request)
    }

    private fun isPortalHost(filepath: String): Boolean {
        // A relative path or a string without a host yields null and is treated as not a portal
        // host.
        val host = Uri.parse(filepath).host ?: return false
        return host.endsWith(".edu-portal.example", ignoreCase = true)
    }

    private fun encodeIfNeeded(filepath: String): String {
        // Decoding first prevents double encoding. For example, "a%20b c" decodes to "a b c" and
        // encodes to "a%20b%20c", rather than turning "%20" into "%2520".
        val unencodeFilePath = Uri.decode(filepath)
        // Keeps ":", "/", "?", "&" and "=" as they are, so the scheme, path and query separators
        // survive.
        return Uri.encode(unencodeFilePath, ":/?&=")
    }

    fun prepareDownloadOed(oed: Content): Single<ContentInfo> {

        // Both requests are built on every call, but the password request is only subscribed to
        // through zip when the content is secure.
        val requestContentEdition = service.getContentEdition(oed.contentEditionId)
            .subscribeOn(Schedulers.io())

        val requestContentPassword = service.getContentPassword(oed)
            .subscribeOn(Schedulers.io())

        return if (oed.isSecure) {
            // Zip runs both requests and copies the password into the edition info. An error from
            // either request fails the returned Single.
            Single.zip(
                requestContentEdition, requestContentPassword
            ) { contentInfo, contentPassword ->
                contentInfo.password = contentPassword.password
                contentInfo
            }
        } else {
            requestContentEdition
        }
    }
}
