/*
 * Retrofit declaration of a HEAD request for a versioned templates archive, sending the caller's
 * entity tag in If-None-Match so the response can report a change without a body.
 */
package br.com.fendavo.bookshelf.service.template;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TemplateInterface {

    @HEAD("{templateVersion}/templates.zip")
    Observable<Response<Void>> getActivity(@Header("If-None-Match") String tag, @Path("templateVersion") String templateVersion);

}
