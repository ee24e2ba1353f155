/*
 * Runs an article list query with the given options and reports it as events: a loading event
 * first, then the resulting list as data or the failure as an error event.
 */
package net.lanmeza.android.domain.support.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.model.ArticleList
import java.util.HashMap

class GetArticleListUseCase(private val repository: ISupportRepository) {

    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<ArticleList>> {
        return Observable.concat(Observable.just(Event.loading()), getArticleList(queryOptions))
    }

    private fun getArticleList(queryOptions: HashMap<String, Any>): Observable<Event<ArticleList>> {
        // The options map goes to the repository unchanged, and its keys are not checked here.
        return repository.getArticlesList(queryOptions)
                .map { articlesList -> Event.data(articlesList) }
                .onErrorReturn { error -> Event.error<ArticleList>(error) }
                .toObservable()
    }
}
