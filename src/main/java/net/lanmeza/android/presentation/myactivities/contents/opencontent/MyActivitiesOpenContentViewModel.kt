/*
 * Pages through a list of content ids, loading each one and the data its embedded template reports
 * back. loadFirstContent and the next and previous methods move currentContentPosition and fetch
 * that id through getContentByIdUseCase. Results reach the view as Event values in LiveData, while
 * loading, warning and timer flags live in data-binding observables. Each template-payload method
 * runs its deserialize use case on the background scheduler and handles only Data results on the
 * main thread; other event kinds are dropped. loadTemplateInfo rebuilds score, position text and
 * navigation flags from currentContent, and every subscription is added to disposables.
 */
package net.lanmeza.android.presentation.myactivities.contents.opencontent

import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import java.util.concurrent.TimeUnit
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateHeight
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateRemaningTimeStatus
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateSendContentStatus
import net.lanmeza.android.domain.myactivities.usecase.opencontent.DeserializeSentContentUseCase
import net.lanmeza.android.domain.myactivities.usecase.opencontent.DeserializeTemplateHeightUseCase
import net.lanmeza.android.domain.myactivities.usecase.opencontent.DeserializeTemplateRemainingTimeStatusUseCase
import net.lanmeza.android.domain.myactivities.usecase.opencontent.GetContentByIdUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel
import net.lanmeza.android.presentation.myactivities.utils.OpenContentResources

class MyActivitiesOpenContentViewModel(
    scheduler: ISchedulerProvider,
    private val openContentResources: OpenContentResources,
    private val contents: List<String>,
    private val listInfo: ContentList,
    private val getContentByIdUseCase: GetContentByIdUseCase,
    private val deserializeSentContentUseCase: DeserializeSentContentUseCase,
    private val deserializeTemplateHeightUseCase: DeserializeTemplateHeightUseCase,
    private val deserializeTemplateRemainingTimeStatus: DeserializeTemplateRemainingTimeStatusUseCase,
) : BaseViewModel(scheduler) {

    /**
     * Each LiveData starts as Event.idle(), so an observer attaching before any load still
     * receives a defined value.
     */
    private val _content = MutableLiveData<Event<ContentInfo>>().apply { value = Event.idle() }
    val content: LiveData<Event<ContentInfo>> = _content

    private var _templateHeight = MutableLiveData<Event<TemplateHeight>>().apply { value = Event.idle() }
    val templateHeight: LiveData<Event<TemplateHeight>>
        get() = _templateHeight

    private val _templateStatus = MutableLiveData<Event<TemplateSendContentStatus>>().apply { value = Event.idle() }
    val templateStatus: LiveData<Event<TemplateSendContentStatus>> = _templateStatus

    private val _remainingTime = MutableLiveData<Event<Long>>().apply { value = Event.idle() }
    val remainingTime: LiveData<Event<Long>> = _remainingTime

    /**
     * Zero-based index into contents; the UI shows it plus one through getCurrentPositionUI.
     */
    var currentContentPosition = ObservableInt(0)
    var currentContent = ObservableField(ContentInfo())
    var score = ObservableFloat(0.0f)
    var showScoreInfo = ObservableBoolean(false)
    var hasNextContent = ObservableBoolean(false)
    var hasPreviousContent = ObservableBoolean(false)
    var loading = ObservableBoolean(false)
    var contentPositionText = ObservableField<Spanned>()
    var timerText = ObservableField<String>()
    var showWarning = ObservableBoolean(false)
    var showTimer = ObservableBoolean(false)
    var showTimeLimitWarningScreen = ObservableBoolean(false)
    var showHeaderLayout = ObservableBoolean(false)

    /**
     * Cleared by the first loadTemplateInfo call, so showHeaderLayout is switched on once and
     * never switched back off in this class.
     */
    private var firstLoad = true

    fun loadFirstContent(contentPosition: Int) {
        currentContentPosition.set(contentPosition)
        loadContent(contentPosition)
    }

    private fun loadContent(contentPosition: Int) {
        // Only the upper bound is checked here; callers must keep the position non-negative, which
        // loadPreviousContent does.
        if (contentPosition >= contents.size) return
        getContentByIdUseCase.execute(contents[contentPosition], listInfo)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                // Loading hides the timer and warning and raises the spinner. Data does not clear
                // loading, which waits for loadTemplateInfo or showTimeLimitWarningScreen. Error
                // clears it and shows the warning.
                when (it) {
                    is Event.Data -> {
                        _content.value = Event.data(it.data)
                        currentContent.set(it.data)
                    }
                    is Event.Error -> {
                        loading.set(false)
                        showWarning.set(true)
                        _content.value = Event.error(it.error)
                    }
                    is Event.Loading -> {
                        showTimer.set(false)
                        showWarning.set(false)
                        loading.set(true)
                    }
                }
            }
            .addTo(disposables)
    }

    fun loadNextContent() {
        // Moves forward only while another id exists; with 3 ids at position 2, 3 < 3 fails and
        // nothing happens.
        if (currentContentPosition.get() + 1 < contents.size) {
            currentContentPosition.set(currentContentPosition.get() + 1)
            loadContent(currentContentPosition.get())
        }
    }

    fun loadPreviousContent() {
        // Stops at position 0, which also keeps loadContent from indexing with -1.
        if (currentContentPosition.get() - 1 >= 0) {
            currentContentPosition.set(currentContentPosition.get() - 1)
            loadContent(currentContentPosition.get())
        }
    }

    @Throws(IOException::class)
    fun getTemplateHeight(templatePayload: String) {
        deserializeTemplateHeightUseCase.execute(templatePayload)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                // Non-Data events are ignored, so a failed parse leaves templateHeight at its
                // previous value.
                when (it) {
                    is Event.Data -> {
                        _templateHeight.value = Event.data(it.data)
                    }
                }
            }
            .addTo(disposables)
    }

    @Throws(IOException::class)
    fun getSentStatus(templatePayload: String) {
        deserializeSentContentUseCase.execute(templatePayload)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        // Score visibility is recomputed against the content currently shown
                        // before templateStatus observers are notified.
                        setScoreStatus(currentContent.get(), it.data.score)
                        _templateStatus.value = Event.data(it.data)
                    }
                }
            }
            .addTo(disposables)
    }

    @Throws(IOException::class)
    fun getTimeLimitFromTemplate(templatePayload: String) {
        deserializeTemplateRemainingTimeStatus.execute(templatePayload)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        // showTimer is raised before remainingTime is posted; loadContent lowers
                        // it again on the next Loading event.
                        showTimer.set(true)
                        _remainingTime.value = Event.data(it.data.remainingTime.toLong())
                    }
                }
            }
            .addTo(disposables)
    }

    // The score stays hidden while correction is only released after the end date and the content hasn't expired yet
    private fun setScoreStatus(
        contentInfo: ContentInfo?,
        newScore: Float?
    ) {
        // The correctionAvailable match ignores case, so "AFTER_END_DATE" with expired false hides
        // the score. Any other mode, or expired true, shows it when both arguments are non-null.
        // In the after_end_date case expired must be non-null because of the !! operator.
        val showScore = contentInfo != null && newScore != null &&
                (!(contentInfo.correctionAvailable.equals("after_end_date", true) &&
                        contentInfo.expired!!.not()))
        // A null score leaves the previous score value untouched, while showScoreInfo still
        // becomes false.
        newScore?.let {
            if(showScore) score.set(newScore)
        }
        showScoreInfo.set(showScore)
    }

    private fun setContentPositionText() {
        contentPositionText.set(openContentResources.getContentNumber(getCurrentPositionUI(),
            getTotalContents()))
    }

    private fun shouldEnableNextButton() {
        // With 5 ids at position 4, 5 == 4 + 1, so Next is disabled.
        if (contents.size == currentContentPosition.get() + 1){
            hasNextContent.set(false)
        } else {
            hasNextContent.set(true)
        }
    }

    private fun shouldEnablePreviousButton() {
        // Only the first position disables Previous; any later one enables it.
        if (currentContentPosition.get() == 0){
            hasPreviousContent.set(false)
        } else {
            hasPreviousContent.set(true)
        }
    }

    private fun getCurrentPositionUI(): Int {
        return currentContentPosition.get() + 1
    }

    private fun getTotalContents(): Int {
        return contents.size
    }

    /**
     * Reads the currentContent set by the last Data event; before any load it uses the default
     * ContentInfo().
     */
    fun loadTemplateInfo(){
        if(firstLoad) {
            showHeaderLayout.set(true)
            firstLoad = false
        }
        // Uses the content's own stored score; a later getSentStatus result can replace it with
        // the template's score.
        setScoreStatus(currentContent.get(), currentContent.get()?.score)
        setContentPositionText()
        shouldEnablePreviousButton()
        shouldEnableNextButton()
        // Clears the spinner that the Loading branch of loadContent or startLoadingTemplate
        // raised.
        loading.set(false)
    }

    fun startLoadingTemplate() {
        loading.set(true)
    }

    fun finishTimer() {
        // Uses the same pattern as setTimer, so the expired timer shows "00:00:00".
        timerText.set(
            String.format("%02d:%02d:%02d", 0, 0, 0)
        )

    }

    /**
     * Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so the
     * text is "01:02:05". Hours are not wrapped, so 100 hours or more print with three digits.
     */
    fun setTimer(millisUntilFinished: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                % TimeUnit.HOURS.toMinutes(1))
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                % TimeUnit.MINUTES.toSeconds(1))

        timerText.set(
            String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds
            )
        )
    }

    fun showTimeLimitWarningScreen(showScreen: Boolean) {
        // Loading is cleared first so the spinner does not stay over the warning screen.
        loading.set(false)
        showTimeLimitWarningScreen.set(showScreen)
    }
}
