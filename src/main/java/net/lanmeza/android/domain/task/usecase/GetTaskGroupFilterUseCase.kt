/*
 * Loads the task-group filters for a set of query options and emits them as an event stream: a
 * loading event, then the prepared filter list or an error. Before emitting, it runs the list
 * through the inherited prepareFilter. When check is false, the override appends one extra filter
 * built from TASK_TO_DO and the taskToDo text supplied to the constructor.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.usecase.FilterUseCase
import net.lanmeza.android.domain.task.ITaskRepository

class GetTaskGroupFilterUseCase(
    private val repository: ITaskRepository,
    private val taskToDo: String
) : FilterUseCase() {

    companion object {
        /**
         * Key of the extra filter that prepareFilter appends, and taskToDo is its paired value.
         */
        const val TASK_TO_DO = "only_available_todo"
    }

    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<List<Filter>>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getFilters(queryOptions)
        )
    }

    /**
     * Runs the parent's preparation first, then extends that same list object, so the parent's
     * result must be a mutable ArrayList.
     */
    override fun prepareFilter(list: List<Filter>, text: Boolean, check: Boolean): List<Filter> {
        val list = super.prepareFilter(list, text, check) as ArrayList
        // Appends at most one to-do filter, at the end of the list and only when check is false.
        if (!check) {
            list.add(Filter(TASK_TO_DO, taskToDo))
        }
        return list
    }

    private fun getFilters(queryOptions: HashMap<String, Any>): Observable<Event<List<Filter>>> {
        // check is true only when filter_context equals the string "18" or "19"; for example, "18"
        // gives true and no to-do filter, while a missing key or "20" gives false and the filter
        // is appended. The comparison uses equals, so a value stored as the number 18 does not
        // match.
        return repository
            .getTaskGroupFilter(queryOptions)
            .map {
                // filter contexts "18" and "19" skip the to-do filter
                Event.data(prepareFilter(
                    it,
                    text = false,
                    check = (queryOptions.containsKey("filter_context") and (queryOptions["filter_context"] == "18")) or
                            (queryOptions["filter_context"] == "19")
                ))
            }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
