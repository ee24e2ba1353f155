/*
 * Builds Retrofit clients for MobyReaderInterface that return RxJava2 types and log each exchange
 * through Timber under the "OkHttp" tag. Both builders are static and shared, so every
 * createService call reconfigures the same builder objects before building a fresh client and
 * service. The no-argument overload takes its base URL from the current environment settings.
 */
package br.com.fendavo.bookshelf.service.moby;

import br.com.fendavo.bookshelf.BookshelfSettings;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

public class MobyServiceGenerator {


    private static final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * The RxJava2 adapter lets interface methods return Observable and similar types instead of
     * Call.
     */
    private static final Retrofit.Builder builder = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create());


    public static MobyReaderInterface createService(String baseURL) {
        builder.baseUrl(baseURL);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            Timber.tag("OkHttp").d(message);
        });
        // BODY level writes headers and full request and response bodies to the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.addInterceptor(interceptor);
        return builder.client(httpClient.build()).build().create(MobyReaderInterface.class);
    }

    public static MobyReaderInterface createService() {
        return createService(BookshelfSettings.ENVIRONMENT.getMobyReaderUrl());
    }


}
