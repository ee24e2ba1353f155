package br.com.fendavo.bookshelf.service.template

import br.com.fendavo.bookshelf.BookshelfSettings
import io.reactivex.Observable
import retrofit2.Response

/**
 * The environment must be set before getActivity runs; if it is missing, the call throws before
 * any request is made.
 */
class TemplateService(private val templateInterface: TemplateInterface) {

    /** HEAD of the current templates package with the stored eTag; the caller reads status and headers. */
    fun getActivity(eTag: String): Observable<Response<Void>> =
        templateInterface.getActivity(eTag, BookshelfSettings.ENVIRONMENT!!.templateVersion)
}
