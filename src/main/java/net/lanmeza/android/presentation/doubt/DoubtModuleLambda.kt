/*
 * Registers the dependency definitions for the doubt feature into a Koin module when it is invoked
 * with that module. The body runs one fixed pattern per type: it takes a prepared definition,
 * wraps it in a BeanDefinition with a kind and options, and declares it on the module. View models
 * and use cases get a new instance on each request. The repository and API client are single
 * shared instances. The only named binding is a SharedPreferences under the "doubt" qualifier, so
 * callers must ask for it by that name.
 */
package net.lanmeza.android.presentation.doubt

import android.content.SharedPreferences
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import net.lanmeza.android.data.doubt.local.IDoubtLocalData
import net.lanmeza.android.data.doubt.remote.IDoubtRemoteData
import net.lanmeza.android.data.doubt.remote.api.IDoubtApiClient
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.usecase.BookmarkUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDataListUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDataUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtAnchorListUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtDetailUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtFilterUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtListUseCase
import net.lanmeza.android.domain.doubt.usecase.GetFavoriteDoubtListUseCase
import net.lanmeza.android.domain.doubt.usecase.GetMyDoubtCommentListUseCase
import net.lanmeza.android.domain.doubt.usecase.InsertDataUseCase
import net.lanmeza.android.domain.doubt.usecase.RemoveDataUseCase
import net.lanmeza.android.domain.doubt.usecase.SendCommentUseCase
import net.lanmeza.android.domain.doubt.usecase.SendDoubtUseCase
import net.lanmeza.android.domain.doubt.usecase.UnBookmarkUseCase
import net.lanmeza.android.presentation.doubt.anchor.AnchorDoubtViewModel
import net.lanmeza.android.presentation.doubt.comment.CommentDoubtViewModel
import net.lanmeza.android.presentation.doubt.detail.DoubtDetailViewModel
import net.lanmeza.android.presentation.doubt.favorite.FavoriteDoubtViewModel
import org.koin.android.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.module.Module

/**
 * Arity 1 and Function1<Module, Unit> let this object be passed wherever a module-building block
 * is expected; Koin hands it the Module to fill, and nothing is returned.
 */
internal object DoubtModuleLambda : Lambda<Unit>(1), Function1<Module, Unit> {
    /**
     * Each declaration goes straight into the module, so calling this twice on the same module
     * would declare every type twice, and with override false Koin would reject the second one.
     */
    override fun invoke(module: Module) {
        // Only the SharedPreferences binding uses this qualifier; every other declaration passes a
        // null qualifier and is looked up by type alone.
        val q: Qualifier = named("doubt")
        // The definition value is read into a local before the BeanDefinition is built, and then
        // assigned as the lambda Koin calls to create the instance on resolution.
        val def = anchorDoubtViewModelDefinition
        // The first two constructor arguments are the qualifier and the scope name, both null
        // here, so this view model is bound by its class alone.
        BeanDefinition<AnchorDoubtViewModel>(null, null, AnchorDoubtViewModel::class).also {
            it.definition = def
            // Factory means Koin runs the definition again on every request, so each screen that
            // asks for this view model gets a fresh object instead of sharing one.
            it.kind = Kind.Factory
            // With override set to false, Koin fails if another definition for the same type and
            // qualifier is already present in the loaded modules, rather than silently replacing
            // it.
            module.declareDefinition(it, Options(override = false))
        }.also { it.setIsViewModel() }
        // setIsViewModel runs only after the declaration, tagging the same definition so Koin's
        // Android view model lookup will find it; the four view model blocks after this one repeat
        // that step.
        val def1 = commentDoubtViewModelDefinition
        BeanDefinition<CommentDoubtViewModel>(null, null, CommentDoubtViewModel::class).also {
            it.definition = def1
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }.also { it.setIsViewModel() }
        val def2 = doubtDetailViewModelDefinition
        BeanDefinition<DoubtDetailViewModel>(null, null, DoubtDetailViewModel::class).also {
            it.definition = def2
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }.also { it.setIsViewModel() }
        val def3 = favoriteDoubtViewModelDefinition
        BeanDefinition<FavoriteDoubtViewModel>(null, null, FavoriteDoubtViewModel::class).also {
            it.definition = def3
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }.also { it.setIsViewModel() }
        val def4 = doubtViewModelDefinition
        BeanDefinition<DoubtViewModel>(null, null, DoubtViewModel::class).also {
            it.definition = def4
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }.also { it.setIsViewModel() }
        // From here on the use cases are declared as plain factories with no view model tag, so
        // they are meant to be injected into other definitions, not resolved through the view
        // model lookup.
        val def5 = getDoubtDetailUseCaseDefinition
        BeanDefinition<GetDoubtDetailUseCase>(null, null, GetDoubtDetailUseCase::class).also {
            it.definition = def5
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def6 = getDoubtListUseCaseDefinition
        BeanDefinition<GetDoubtListUseCase>(null, null, GetDoubtListUseCase::class).also {
            it.definition = def6
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def7 = getDoubtAnchorListUseCaseDefinition
        BeanDefinition<GetDoubtAnchorListUseCase>(null, null, GetDoubtAnchorListUseCase::class).also {
            it.definition = def7
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def8 = getFavoriteDoubtListUseCaseDefinition
        BeanDefinition<GetFavoriteDoubtListUseCase>(null, null, GetFavoriteDoubtListUseCase::class).also {
            it.definition = def8
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def9 = getMyDoubtCommentListUseCaseDefinition
        BeanDefinition<GetMyDoubtCommentListUseCase>(null, null, GetMyDoubtCommentListUseCase::class).also {
            it.definition = def9
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def10 = bookmarkUseCaseDefinition
        BeanDefinition<BookmarkUseCase>(null, null, BookmarkUseCase::class).also {
            it.definition = def10
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def11 = unBookmarkUseCaseDefinition
        BeanDefinition<UnBookmarkUseCase>(null, null, UnBookmarkUseCase::class).also {
            it.definition = def11
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def12 = sendDoubtUseCaseDefinition
        BeanDefinition<SendDoubtUseCase>(null, null, SendDoubtUseCase::class).also {
            it.definition = def12
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def13 = sendCommentUseCaseDefinition
        BeanDefinition<SendCommentUseCase>(null, null, SendCommentUseCase::class).also {
            it.definition = def13
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def14 = getDoubtFilterUseCaseDefinition
        BeanDefinition<GetDoubtFilterUseCase>(null, null, GetDoubtFilterUseCase::class).also {
            it.definition = def14
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def15 = insertDataUseCaseDefinition
        BeanDefinition<InsertDataUseCase>(null, null, InsertDataUseCase::class).also {
            it.definition = def15
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def16 = removeDataUseCaseDefinition
        BeanDefinition<RemoveDataUseCase>(null, null, RemoveDataUseCase::class).also {
            it.definition = def16
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def17 = getDataUseCaseDefinition
        BeanDefinition<GetDataUseCase>(null, null, GetDataUseCase::class).also {
            it.definition = def17
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def18 = getDataListUseCaseDefinition
        BeanDefinition<GetDataListUseCase>(null, null, GetDataListUseCase::class).also {
            it.definition = def18
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        // The repository is bound by its interface type IDoubtRepository, so consumers must ask
        // for the interface; asking for any implementing class will not match this definition.
        val def19 = doubtRepositoryDefinition
        BeanDefinition<IDoubtRepository>(null, null, IDoubtRepository::class).also {
            it.definition = def19
            // Single makes Koin create the repository once and hand the same instance to every
            // dependent, so any state it holds is shared by all use cases that receive it.
            it.kind = Kind.Single
            // The first argument is created-at-start and the second is override, both false, so
            // the singleton is built lazily on first request and may not replace an existing
            // binding.
            module.declareDefinition(it, Options(false, false))
        }
        // Unlike the repository, local data is a factory, so two dependents resolving it in the
        // same graph receive separate instances.
        val def20 = doubtLocalDataDefinition
        BeanDefinition<IDoubtLocalData>(null, null, IDoubtLocalData::class).also {
            it.definition = def20
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def21 = sharedPreferencesDefinition
        // Passing q as the qualifier means only get or inject calls naming "doubt" resolve this
        // SharedPreferences; an unqualified request will not match it.
        BeanDefinition<SharedPreferences>(q, null, SharedPreferences::class).also {
            it.definition = def21
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        // Remote data is also a factory, while the API client declared next is a single, so each
        // new remote data object can share one client instance.
        val def22 = doubtRemoteDataDefinition
        BeanDefinition<IDoubtRemoteData>(null, null, IDoubtRemoteData::class).also {
            it.definition = def22
            it.kind = Kind.Factory
            module.declareDefinition(it, Options(override = false))
        }
        val def23 = doubtApiClientDefinition
        BeanDefinition<IDoubtApiClient>(null, null, IDoubtApiClient::class).also {
            it.definition = def23
            // Kept as a single with the same lazy, non-overriding options as the repository; it is
            // created on the first request, not when the module loads.
            it.kind = Kind.Single
            module.declareDefinition(it, Options(false, false))
        }
    }
}
