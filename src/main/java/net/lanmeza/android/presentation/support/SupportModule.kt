package net.lanmeza.android.presentation.support

import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.support.SupportRepository
import net.lanmeza.android.data.support.remote.ISupportRemoteData
import net.lanmeza.android.data.support.remote.SupportRemoteData
import net.lanmeza.android.data.support.remote.api.ISupportApiClient
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.usecase.GetArticleDetailUseCase
import net.lanmeza.android.domain.support.usecase.GetArticleListUseCase
import net.lanmeza.android.domain.support.usecase.GetTicketDetailUseCase
import net.lanmeza.android.domain.support.usecase.GetTicketListUseCase
import net.lanmeza.android.domain.support.usecase.SendCommentUseCase
import net.lanmeza.android.domain.support.usecase.SendTicketUseCase
import net.lanmeza.android.presentation.support.article.ArticleViewModel
import net.lanmeza.android.presentation.support.ticket.TicketViewModel
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.factoryBy
import org.koin.experimental.builder.singleBy

/**
 * Koin module wiring the support screens. View models and use cases are created fresh per request,
 * while the repository and API client are shared singletons. Everything below depends on the
 * "LanmezaRemoteClientFactory" named definition being registered in another loaded module.
 */
val supportModule = module {
    viewModel<TicketViewModel>()
    viewModel<ArticleViewModel>()
    factory<GetTicketListUseCase>()
    factory<GetTicketDetailUseCase>()
    factory<SendTicketUseCase>()
    factory<SendCommentUseCase>()
    factory<GetArticleListUseCase>()
    factory<GetArticleDetailUseCase>()
    // One repository instance is shared by both view models, so any state it holds is visible
    // across ticket and article screens.
    singleBy<ISupportRepository, SupportRepository>()
    factoryBy<ISupportRemoteData, SupportRemoteData>()
    single<ISupportApiClient> {
        // The qualifier must match the name used where the factory is declared. A mismatch fails
        // only at first resolution, not at startup.
        get<RemoteClientFactory>(named("LanmezaRemoteClientFactory"))
            .createClient(ISupportApiClient::class)
    }
}
