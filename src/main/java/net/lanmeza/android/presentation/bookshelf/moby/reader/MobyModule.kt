/*
 * Koin module that wires the reader feature: use cases, data sources and the cookie provider are
 * built fresh on each request, while the repository and the API client are created once and
 * shared. The experimental builders fill in constructor arguments from this same graph.
 */
package net.lanmeza.android.presentation.bookshelf.moby.reader

import br.com.fendavo.bookshelf.storage.database.repository.last_page.LastPageRepository
import br.com.fendavo.bookshelf.storage.database.repository.last_page.LastPageSpecification
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.reader.MobyRepository
import net.lanmeza.android.data.reader.local.IMobyLocalData
import net.lanmeza.android.data.reader.local.MobyLocalData
import net.lanmeza.android.data.reader.remote.IMobyRemoteData
import net.lanmeza.android.data.reader.remote.MobyRemoteData
import net.lanmeza.android.data.reader.remote.api.IMobyApiClient
import net.lanmeza.android.domain.reader.GetLastPageUseCase
import net.lanmeza.android.domain.reader.GetMobyAuthUseCase
import net.lanmeza.android.domain.reader.GetSummaryUseCase
import net.lanmeza.android.domain.reader.IMobyRepository
import net.lanmeza.android.domain.reader.SaveLastPageUseCase
import net.lanmeza.android.domain.util.CookieProvider
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

val mobyModule = module {
    factory<GetSummaryUseCase>()
    factory<GetMobyAuthUseCase>()
    factory<GetLastPageUseCase>()
    factory<SaveLastPageUseCase>()
    // One MobyRepository is shared, but callers can look it up only as IMobyRepository.
    singleBy<IMobyRepository, MobyRepository>()
    // The bind makes this also resolvable as IMobyLocalData, and each request gets a new
    // LastPageRepository from the factory below.
    factory { MobyLocalData(get<LastPageRepository>()) } bind IMobyLocalData::class
    factory { MobyRemoteData(get<IMobyApiClient>()) } bind IMobyRemoteData::class
    factory { LastPageRepository() } bind LastPageSpecification::class
    // Resolution fails unless a RemoteClientFactory is registered with exactly this qualifier.
    single<IMobyApiClient> {
        get<RemoteClientFactory>(named("MobyRemoteClientFactory"))
            .createClient(IMobyApiClient::class)
    }
    // Its constructor arguments are also resolved from this graph.
    viewModel<MobyReaderViewModel>()
    factory<CookieProvider>()
}
