/*
 * Posts a comment on a doubt through the repository and exposes the outcome as events. A loading
 * event comes first, then the created Comment or the caught error.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.Comment

class SendCommentUseCase(private var repository: IDoubtRepository) {

    /**
     * Loading is emitted before the request's result is subscribed, because concat handles its
     * sources in order.
     */
    fun execute(doubtId: Int, commentText: String, image: String): Observable<Event<Comment>> =
            Observable.concat(
                    Observable.just(Event.loading()), sendComment(doubtId, commentText, image)
            )

    private fun sendComment(doubtId: Int, commentText: String, image: String): Observable<Event<Comment>> =
            repository.sendComment(doubtId, commentText, image)
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
                    .toObservable()
}
