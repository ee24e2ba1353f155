/*
 * Adds nothing to BaseViewModel and only forwards the scheduler provider to it.
 */
package net.lanmeza.android.presentation.bookshelf.moby.summary

import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MobySummaryViewModel(scheduler: ISchedulerProvider) : BaseViewModel(scheduler) {

}
