/*
 * Koin definitions for the content-history screen: its view model, a history use case, and one
 * shared repository.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.data.myactivities.MyActivitiesContentHistoryRepository
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentHistoryRepository
import net.lanmeza.android.domain.myactivities.usecase.history.GetHistoryUseCase
import net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryViewModel
import org.koin.android.experimental.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

val myActivitiesContentHistoryModule = module {
  // The experimental builder resolves every constructor argument from the graph, so no injection
  // parameters are needed.
  viewModel<MyActivitiesContentHistoryViewModel>()

  // factory creates a new use-case instance for each request.
  factory<GetHistoryUseCase>()

  // singleBy keeps one repository instance and binds it to the interface, so requests for the
  // interface get it.
  singleBy<IMyActivitiesContentHistoryRepository, MyActivitiesContentHistoryRepository>()
}
