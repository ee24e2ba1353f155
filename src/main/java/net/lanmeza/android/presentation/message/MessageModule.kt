/*
 * Registers the message feature with Koin so its view models, use cases, repository, data sources
 * and API client can be injected. The builder forms create each class through its constructor and
 * fill its parameters from definitions in the dependency graph, so every constructor type must be
 * registered here or in another loaded module.
 */
package net.lanmeza.android.presentation.message

import net.lanmeza.android.data.message.MessageRepository
import net.lanmeza.android.data.message.local.IMessageLocalData
import net.lanmeza.android.data.message.local.MessageLocalData
import net.lanmeza.android.data.message.remote.IMessageRemoteData
import net.lanmeza.android.data.message.remote.MessageRemoteData
import net.lanmeza.android.data.message.remote.api.IMessageApiClient
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.domain.message.IMessageRepository
import net.lanmeza.android.domain.message.usecase.GetAnnouncementTypesUseCase
import net.lanmeza.android.domain.message.usecase.GetMessageFilterUseCase
import net.lanmeza.android.domain.message.usecase.GetMessageUseCase
import net.lanmeza.android.domain.message.usecase.GetMessagesUseCase
import net.lanmeza.android.presentation.message.detail.MessageDetailViewModel
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.factoryBy
import org.koin.experimental.builder.singleBy

val messageModule = module {
    viewModel<MessageDetailViewModel>()
    viewModel<MessageViewModel>()
    
    // Factory definitions build a new use case on every injection, so these hold no state shared
    // between view models.
    factory<GetMessageUseCase>()
    factory<GetMessagesUseCase>()
    factory<GetAnnouncementTypesUseCase>()
    factory<GetMessageFilterUseCase>()

    // One MessageRepository instance answers every IMessageRepository request, while the local and
    // remote data sources below are rebuilt for each injection.
    singleBy<IMessageRepository, MessageRepository>()    
    factoryBy<IMessageLocalData, MessageLocalData>()    
    factoryBy<IMessageRemoteData, MessageRemoteData>()    
    // The client is created once from the factory registered under this qualifier; the name must
    // match that definition, or resolution fails at runtime.
    single<IMessageApiClient> {
        get<RemoteClientFactory>(named("LanmezaRemoteClientFactory")).createClient(IMessageApiClient::class)
    }
}
