/*
 * Turns a JSON status string into a TemplateSendContentStatus wrapped in Events: execute emits a
 * loading Event first, then deserializeTemplateStatus emits either the parsed value or an error.
 */
package net.lanmeza.android.domain.myactivities.usecase.opencontent

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateSendContentStatus

class DeserializeSentContentUseCase {

    /**
     * concat subscribes to the parse only after the loading Event is emitted, so observers always
     * see loading before data or error.
     */
    fun execute(status: String): Observable<Event<TemplateSendContentStatus>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            deserializeTemplateStatus(status)
        )
    }

    private fun deserializeTemplateStatus(statusJson: String): Observable<Event<TemplateSendContentStatus>> {
        return Observable.fromCallable {
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(TemplateSendContentStatus::class.java)
                .fromJson(statusJson)
        }.map { Event.data(it) }
            .onErrorReturn {
                Event.error(it)
            }
    }
}
