/*
 * Declares the Koin module for the my-activities content list: a view model, two use cases created
 * anew on each request, and one shared repository instance bound to its interface.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.domain.myactivities.IMyActivitiesContentListRepository
import net.lanmeza.android.domain.myactivities.usecase.contentlist.GetAllContentListUseCase
import net.lanmeza.android.domain.myactivities.usecase.filter.GetContentListStatusFilterUseCase
import net.lanmeza.android.data.myactivities.MyActivitiesContentListRepository
import net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListViewModel

import org.koin.android.experimental.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

/**
 * The experimental builders create each class by resolving its constructor parameters from the
 * graph, so every such parameter must be declared in a loaded module.
 */
val myActivitiesContentListModule = module {

    // view model

    viewModel<MyActivitiesContentListViewModel>()

    // use cases

    factory<GetAllContentListUseCase>()
    factory<GetContentListStatusFilterUseCase>()

    // repository

    singleBy<IMyActivitiesContentListRepository, MyActivitiesContentListRepository>()

}
