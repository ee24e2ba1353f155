/*
 * Declares a Koin module that builds the material screen's view model, use case, repository and
 * status view by constructor reflection, resolving each constructor parameter from the other
 * definitions.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.data.myactivities.MyActivitiesMaterialRepository
import net.lanmeza.android.domain.myactivities.IMyActivitiesMaterialRepository
import net.lanmeza.android.domain.myactivities.usecase.material.GetMaterialUseCase
import net.lanmeza.android.presentation.myactivities.materials.material.MaterialStatusView
import net.lanmeza.android.presentation.myactivities.materials.material.MyActivitiesMaterialViewModel
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

val myActivitiesMaterialModule: Module = module {

    viewModel<MyActivitiesMaterialViewModel>()
    // Factory scope creates a new use case instance on every injection.
    factory<GetMaterialUseCase>()
    // One repository instance is shared and supplied wherever the interface type is requested.
    singleBy<IMyActivitiesMaterialRepository, MyActivitiesMaterialRepository>()

    factory<MaterialStatusView>()
}
