package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.presentation.myactivities.materials.opencontent.MaterialInfoBundle
import net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialViewModel
import net.lanmeza.android.presentation.myactivities.materials.opencontent.OpenMaterialStatusView
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory

val myActivitiesOpenMaterialModule = module {
    // Callers must pass the materials list as a Koin parameter; the other four arguments are
    // resolved by type, so their order must match the constructor.
    viewModel { (materials: MutableList<MaterialInfoBundle>) -> MyActivitiesOpenMaterialViewModel(get(), get(), materials, get(), get()) }

    // A new OpenMaterialStatusView is built on every request, with its constructor arguments
    // resolved by type.
    factory<OpenMaterialStatusView>()
}
