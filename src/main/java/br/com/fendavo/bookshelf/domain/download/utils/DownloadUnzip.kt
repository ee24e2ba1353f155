/*
 * Contract for unpacking downloaded archives for books, activities, content, templates and the
 * moby reader. Each method returns an Observable that emits true on success.
 */
package br.com.fendavo.bookshelf.domain.download.utils

import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template

import io.reactivex.Observable

interface DownloadUnzip {
    fun unzipBook(unzipInfo: ZipInfo): Observable<Boolean>
    fun unzipActivity(activity: Activity): Observable<Boolean>
    fun unzipContent(oed: ContentUI): Observable<Boolean>
    fun unzipTemplate(template: Template): Observable<Boolean>
    fun unzipMobyReader(mobyReader: MobyReader): Observable<Boolean>
}
