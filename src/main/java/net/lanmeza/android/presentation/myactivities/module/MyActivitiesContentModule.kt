/*
 * Declares a Koin module that the app's container loads. The view model and use cases are built by
 * reflection from their constructors, with each constructor argument resolved from the same
 * container. The repository is registered once as a shared instance under its interface.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.data.myactivities.MyActivitiesContentsRepository
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentsRepository
import net.lanmeza.android.domain.myactivities.usecase.content.GetContentsUseCase
import net.lanmeza.android.domain.myactivities.usecase.content.GetNumberOfPendentContentsUseCase
import net.lanmeza.android.domain.myactivities.usecase.content.GetPerformanceUseCase
import net.lanmeza.android.domain.myactivities.usecase.content.GetSeenContentsUseCase
import net.lanmeza.android.domain.myactivities.usecase.contentlist.GetContentListUseCase
import net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsViewModel

import org.koin.android.experimental.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

val myActivitiesContentsModule =
    module {
        viewModel<MyActivitiesContentsViewModel>()
        // Each factory entry makes a new use case instance every time one is injected.
        factory<GetContentsUseCase>()
        factory<GetPerformanceUseCase>()
        factory<GetNumberOfPendentContentsUseCase>()
        factory<GetSeenContentsUseCase>()
        factory<GetContentListUseCase>()
        // Whoever asks for IMyActivitiesContentsRepository gets the one shared
        // MyActivitiesContentsRepository instance.
        singleBy<IMyActivitiesContentsRepository, MyActivitiesContentsRepository>()
    }
