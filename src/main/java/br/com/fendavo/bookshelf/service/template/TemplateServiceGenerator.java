/*
 * Builds Retrofit clients for TemplateInterface with an RxJava2 call adapter and OkHttp logging
 * routed to Timber under the "OkHttp" tag. The OkHttp and Retrofit builders are static and reused,
 * so each createService call sets the base URL and adds an interceptor on shared objects before
 * building. The no-argument overload reads the template URL from the environment settings.
 */
package br.com.fendavo.bookshelf.service.template;

import br.com.fendavo.bookshelf.BookshelfSettings;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

public class TemplateServiceGenerator {

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private static Retrofit.Builder builder = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    public static TemplateInterface createService(String baseURL) {
        builder.baseUrl(baseURL);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            Timber.tag("OkHttp").d(message);
        });
        // BODY level logs headers and any bodies; for HEAD requests that is headers only.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(interceptor);
        return builder.client(httpClient.build()).build().create(TemplateInterface.class);
    }

    public static TemplateInterface createService() {
        return TemplateServiceGenerator.createService(BookshelfSettings.ENVIRONMENT.getTemplateUrl());
    }

}
