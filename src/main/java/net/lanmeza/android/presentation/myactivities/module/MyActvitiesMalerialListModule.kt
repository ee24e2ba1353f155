/*
 * Registers with Koin the material-list screen's view model, two use cases, a status view and a
 * repository, each built from its constructor with arguments resolved from the container.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.data.myactivities.MyActivitiesMaterialListRepository
import net.lanmeza.android.domain.myactivities.IMyActivitiesMaterialListRepository
import net.lanmeza.android.domain.myactivities.usecase.materiallist.GetMaterialListUseCase
import net.lanmeza.android.domain.myactivities.usecase.materiallist.GetStudentGroupsUseCase
import net.lanmeza.android.presentation.myactivities.materials.lists.MaterialListStatusView
import net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListViewModel
import org.koin.android.experimental.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

val myActivitiesMaterialListModule = module {
    viewModel<MyActivitiesMaterialListViewModel>()
    // Factories give a new instance on every request.
    factory<GetMaterialListUseCase>()
    factory<GetStudentGroupsUseCase>()
    factory<MaterialListStatusView>()
    // Creates one shared repository, handed out wherever the interface type is requested.
    singleBy<IMyActivitiesMaterialListRepository, MyActivitiesMaterialListRepository>()
}
