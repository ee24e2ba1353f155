/*
 * Registers the content feature's dependencies with Koin, from view models down to the API client.
 * Each experimental builder creates its class by resolving constructor parameters from the
 * container, so every parameter type must have a definition in some loaded module. The repository
 * and API client are kept as single shared instances, while use cases and data sources are rebuilt
 * on each resolution.
 */
package net.lanmeza.android.presentation.content

import net.lanmeza.android.data.content.ContentRepository
import net.lanmeza.android.data.content.local.ContentLocalData
import net.lanmeza.android.data.content.local.IContentLocalData
import net.lanmeza.android.data.content.remote.ContentRemoteData
import net.lanmeza.android.data.content.remote.IContentRemoteData
import net.lanmeza.android.data.content.remote.api.IContentApiClient
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.domain.content.IContentRepository
import net.lanmeza.android.domain.content.usecase.GetContentFilterUseCase
import net.lanmeza.android.domain.content.usecase.GetContentListUseCase
import net.lanmeza.android.domain.content.usecase.GetContentTypeListUseCase
import net.lanmeza.android.domain.content.usecase.GetContentUseCase
import net.lanmeza.android.presentation.content.chapter.ChapterListViewModel
import net.lanmeza.android.presentation.content.contenttype.ContentTypeViewModel
import net.lanmeza.android.presentation.content.material.ContentViewModel
import net.lanmeza.android.presentation.content.question.QuestionViewModel
import net.lanmeza.android.presentation.content.questionlist.QuestionListViewModel

import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.factoryBy
import org.koin.experimental.builder.singleBy

val contentModule = module {
    // Each view model is built by resolving its constructor parameters, and Koin's Android view
    // model handling scopes it to its owner.
    viewModel<ContentTypeViewModel>()
    viewModel<ContentViewModel>()
    viewModel<ChapterListViewModel>()
    viewModel<QuestionListViewModel>()
    viewModel<QuestionViewModel>()

    // A factory makes a new use case on every injection, so use cases must hold no state that
    // callers expect to share.
    factory<GetContentTypeListUseCase>()
    // The lambda passes exactly one constructor argument, resolved by its parameter type.
    factory<GetContentFilterUseCase> { GetContentFilterUseCase(get()) }
    factory<GetContentListUseCase>()
    factory<GetContentUseCase>()

    // One repository instance is shared, and it is registered under the interface type that
    // callers request.
    singleBy<IContentRepository, ContentRepository>()

    // Data sources are recreated per resolution and bound to their interfaces.
    factoryBy<IContentLocalData, ContentLocalData>()
    factoryBy<IContentRemoteData, ContentRemoteData>()

    single<IContentApiClient> {
        // The client is resolved from the RemoteClientFactory registered under the
        // "LanmezaRemoteClientFactory" qualifier, so that named definition must exist in a loaded
        // module or resolution fails at first use.
        get<RemoteClientFactory>(named("LanmezaRemoteClientFactory")).createClient(IContentApiClient::class)
    }
}
