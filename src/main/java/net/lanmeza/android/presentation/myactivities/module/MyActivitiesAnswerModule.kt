/*
 * Koin definitions that build the answers view model and a content-answers use case.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.domain.myactivities.usecase.opencontent.GetContentAnswersUseCase
import net.lanmeza.android.presentation.myactivities.contents.answer.MyActivitiesAnswerViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory

val myActivitiesAnswerModule = module {
  // Callers must pass taskPk as the first injection parameter, and get() resolves the other two
  // constructor arguments from the graph.
  viewModel { (taskPk: String) ->
    MyActivitiesAnswerViewModel(
      get(),
      taskPk,
      get()
    )
  }
  factory<GetContentAnswersUseCase>()
}
