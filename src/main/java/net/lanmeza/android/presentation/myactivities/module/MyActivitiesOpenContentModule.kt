/*
 * Registers the Koin bindings for the open-content screen. The view model is built per request
 * from two caller-supplied values plus graph dependencies, resources and the repository are shared
 * singletons, and the use cases are created fresh on each lookup.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.data.myactivities.MyActivitiesOpenContentRepository
import net.lanmeza.android.domain.myactivities.IMyActivitiesOpenContentRepository
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.domain.myactivities.usecase.opencontent.DeserializeSentContentUseCase
import net.lanmeza.android.domain.myactivities.usecase.opencontent.DeserializeTemplateHeightUseCase
import net.lanmeza.android.domain.myactivities.usecase.opencontent.DeserializeTemplateRemainingTimeStatusUseCase
import net.lanmeza.android.domain.myactivities.usecase.opencontent.GetContentByIdUseCase
import net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentViewModel
import net.lanmeza.android.presentation.myactivities.utils.OpenContentResources
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

val myActivitiesOpenContentModule = module {
    // Callers must pass paths and contentList as parameters when injecting; they fill the third
    // and fourth constructor slots, so the order here must match the constructor.
    viewModel { (paths: List<String>, contentList: ContentList) ->
        MyActivitiesOpenContentViewModel(
            get(),
            get(),
            paths,
            contentList,
            get(),
            get(),
            get(),
            get()
        )
    }

    // One instance is kept for the module's lifetime.
    single { OpenContentResources(get()) }

    // These experimental builders resolve constructor arguments from the graph by type, creating a
    // new instance on each injection.
    factory<DeserializeSentContentUseCase>()
    factory<DeserializeTemplateRemainingTimeStatusUseCase>()
    factory<DeserializeTemplateHeightUseCase>()
    factory<GetContentByIdUseCase>()

    // Consumers request the interface type and receive this single implementation instance.
    singleBy<IMyActivitiesOpenContentRepository, MyActivitiesOpenContentRepository>()
}
