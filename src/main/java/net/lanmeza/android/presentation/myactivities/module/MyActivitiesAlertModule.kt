/*
 * Registers the alert view model and four alert use cases in a Koin module, each built by
 * constructor reflection with its dependencies resolved from the container.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.domain.myactivities.usecase.alert.FilterActivityByStatusUseCase
import net.lanmeza.android.domain.myactivities.usecase.alert.FilterActivityBySubjectUseCase
import net.lanmeza.android.domain.myactivities.usecase.alert.GetActivitiesSubjectsUseCase
import net.lanmeza.android.domain.myactivities.usecase.alert.GetMyAlertActivitiesUseCase
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertViewModel
import org.koin.android.experimental.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory

val myActivityAlertModule = module {
    // The experimental builder resolves each constructor argument from loaded modules when the
    // view model is requested.
    viewModel<MyActivitiesAlertViewModel>()

    // Factory creates a new instance on every request, so no use case instance is shared.
    factory<GetMyAlertActivitiesUseCase>()
    factory<GetActivitiesSubjectsUseCase>()
    factory<FilterActivityByStatusUseCase>()
    factory<FilterActivityBySubjectUseCase>()
}
