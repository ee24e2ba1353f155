/*
 * Deserializes a JSON status string into TemplateRemaningTimeStatus, emitting a loading Event and
 * then one data or error Event before completing.
 */
package net.lanmeza.android.domain.myactivities.usecase.opencontent

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateRemaningTimeStatus

class DeserializeTemplateRemainingTimeStatusUseCase {

    fun execute(status: String): Observable<Event<TemplateRemaningTimeStatus>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            deserializeTemplateRemainingTimeStatus(status)
        )
    }

    private fun deserializeTemplateRemainingTimeStatus(statusJson: String): Observable<Event<TemplateRemaningTimeStatus>> {
        return Observable.fromCallable {
            // A new Moshi with the Kotlin reflection adapter is built on every subscription;
            // malformed JSON, or JSON that lacks properties the class requires, throws here and
            // reaches onErrorReturn.
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(TemplateRemaningTimeStatus::class.java).fromJson(statusJson)
        }.map { Event.data(it) }
            .onErrorReturn {
                // Subscribers never receive an onError from this stream, because every failure
                // becomes an error Event.
                Event.error(it)
            }
    }
}
