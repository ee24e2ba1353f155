/*
 * Loads the article list, or one article by id, through two use cases subscribed on a background
 * thread, and publishes each result as an Event in LiveData. All three LiveData get start values
 * in init, so observers first see hasNextPage true and idle events before any request runs. Each
 * subscription is added to the base class disposables.
 */
package net.lanmeza.android.presentation.support.article

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.domain.support.model.ArticleList
import net.lanmeza.android.domain.support.usecase.GetArticleDetailUseCase
import net.lanmeza.android.domain.support.usecase.GetArticleListUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class ArticleViewModel(
        scheduler: ISchedulerProvider,
        private val getArticleListUseCase: GetArticleListUseCase,
        private val getArticleDetailUseCase: GetArticleDetailUseCase) : BaseViewModel(scheduler) {

    val hasNextPage = MutableLiveData<Boolean>()
    val articleList = MutableLiveData<Event<ArticleList>>()
    val article = MutableLiveData<Event<Article>>()

    /**
     * The idle start values matter: ArticleFragment begins its first load when it observes
     * Event.Idle.
     */
    init {
        hasNextPage.value = true
        articleList.value = Event.idle()
        article.value = Event.idle()
    }

    /**
     * postValue is used because the subscriber may run on the background thread, where setting
     * value directly is not allowed.
     */
    fun getArticleList(queryOptions: HashMap<String, Any>) {
        getArticleListUseCase.execute(queryOptions)
                .subscribeOn(scheduler.backgroundThread())
                .subscribe {
                    when (it) {
                        is Event.Data -> {
                            // The first data result sets hasNextPage to false, so the adapter's
                            // load-more stays off after one response. Events other than Data,
                            // Loading and Error fall through the when and are not forwarded.
                            hasNextPage.postValue(false)
                            articleList.postValue(Event.data(it.data))
                        }
                        is Event.Loading -> {
                            articleList.postValue(it)
                        }
                        is Event.Error -> articleList.postValue(it)
                    }
                }
                .addTo(disposables)
    }

    /**
     * Same flow as getArticleList for a single article, but hasNextPage is left unchanged.
     */
    fun getArticleDetail(articleId: Int) {
        getArticleDetailUseCase.execute(articleId)
                .subscribeOn(scheduler.backgroundThread())
                .subscribe {
                    when (it) {
                        is Event.Data -> article.postValue(Event.data(it.data))
                        is Event.Loading -> article.postValue(it)
                        is Event.Error -> article.postValue(it)
                    }
                }
                .addTo(disposables)
    }

}
