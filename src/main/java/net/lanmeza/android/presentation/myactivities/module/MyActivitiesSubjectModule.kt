/*
 * Registers with Koin the subject view model and the pending-activities use case, each built from
 * its constructor with every argument resolved by type.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.domain.myactivities.usecase.subject.GetPendingActivitiesUseCase
import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectViewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.android.experimental.dsl.viewModel

val myActivitySubjectModule = module {
    viewModel<MyActivitiesSubjectViewModel>()
    // Factory scope, so each injection gets a new use case instance instead of a shared one.
    factory<GetPendingActivitiesUseCase>()
}
