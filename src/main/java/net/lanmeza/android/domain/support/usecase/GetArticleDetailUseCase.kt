/*
 * Fetches one article by id as a stream of events: a loading event first, then the article as
 * data, or the failure as an error event.
 */
package net.lanmeza.android.domain.support.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.model.Article

class GetArticleDetailUseCase(private var repository: ISupportRepository) {

    fun execute(articleId: Int): Observable<Event<Article>> {
        // Because concat subscribes to its sources in order, the loading event always comes before
        // the fetch result.
        return Observable.concat(Observable.just(Event.loading()), getArticle(articleId))
    }

    private fun getArticle(articleId: Int): Observable<Event<Article>> {
        return repository.getArticleDetail(articleId)
                .map { articlesList -> Event.data(articlesList) }
                .onErrorReturn { error -> Event.error<Article>(error) }
                .toObservable()
    }
}
