/*
 * Parses a JSON string into TemplateHeight and reports it as a loading Event followed by a data or
 * error Event.
 */
package net.lanmeza.android.domain.myactivities.usecase.opencontent

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateHeight

class DeserializeTemplateHeightUseCase {

    fun execute(templateHeightJson: String): Observable<Event<TemplateHeight>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            deserializeTemplateHeight(templateHeightJson)
        )
    }

    private fun deserializeTemplateHeight(templateHeightJson: String): Observable<Event<TemplateHeight>> {
        // Parsing waits until subscription and runs on the subscribing thread, since no scheduler
        // is set here; a JSON null makes fromCallable throw, and onErrorReturn reports that as an
        // error Event.
        return Observable.fromCallable<TemplateHeight> {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(TemplateHeight::class.java).fromJson(templateHeightJson)
        }
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
    }

}
