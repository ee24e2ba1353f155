/*
 * Declares the Koin bindings of the doubt feature: preferences, local and remote data, the
 * repository and API client, five view models and the use cases. Each binding gets its builder
 * from a definition function or factory function declared elsewhere. Koin resolves dependencies
 * only when an instance is created, so the order of declarations here does not matter; the API
 * client at 406 can serve the repository single declared before it.
 */
package net.lanmeza.android.presentation.doubt

import android.content.SharedPreferences
import net.lanmeza.android.data.doubt.local.IDoubtLocalData
import net.lanmeza.android.data.doubt.remote.api.IDoubtApiClient
import net.lanmeza.android.presentation.doubt.anchor.AnchorDoubtViewModel
import net.lanmeza.android.presentation.doubt.comment.CommentDoubtViewModel
import net.lanmeza.android.presentation.doubt.detail.DoubtDetailViewModel
import net.lanmeza.android.presentation.doubt.favorite.FavoriteDoubtViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier of the SharedPreferences binding, which DoubtLocalDataDefinition looks up by this name.
 */
const val DOUBT = "doubt"

const val PREFS_NAME = "lanmeza"

/**
 * The SharedPreferences and local data bindings are factories, so each lookup builds a new
 * instance. The API client and the repository are singles and are created once and reused.
 */
val doubtModule =
        module {
            // Because of the qualifier, only lookups that pass named(DOUBT) get this binding; an
            // unqualified SharedPreferences request does not match it.
            factory<SharedPreferences>(named(DOUBT), definition = SharedPreferencesDefinition)
            factory<IDoubtLocalData>(definition = DoubtLocalDataDefinition)
            factory(definition = DoubtRemoteDataFactory)
            single(definition = DoubtRepositorySingleFactory)
            // Each builder receives the resolving scope and the parameters passed at injection,
            // and the cast sets the type that Koin registers the view model under.
            viewModel { DoubtViewModelFactory(this, it) as DoubtViewModel }
            viewModel { AnchorDoubtViewModelFactory(this, it) as AnchorDoubtViewModel }
            viewModel { CommentDoubtViewModelFactory(this, it) as CommentDoubtViewModel }
            viewModel { FavoriteDoubtViewModelFactory(this, it) as FavoriteDoubtViewModel }
            viewModel { DoubtDetailViewModelFactory(this, it) as DoubtDetailViewModel }
            // Use cases are factories, so every injection builds a new one.
            factory(definition = BookmarkUseCaseFactory)
            factory(definition = UnBookmarkUseCaseFactory)
            factory(definition = SendDoubtUseCaseFactory)
            factory(definition = SendCommentUseCaseFactory)
            factory(definition = FavoriteDoubtListUseCaseFactory)
            factory(definition = MyDoubtCommentListUseCaseFactory)
            // Single: one API client is shared by all remote data instances.
            single<IDoubtApiClient>(definition = DoubtApiClientDefinition)
            factory(definition = GetDoubtListUseCaseDefinition)
            factory(definition = GetDoubtFilterUseCaseDefinition)
            factory(definition = GetDoubtDetailUseCaseDefinition)
            factory(definition = GetDoubtAnchorListUseCaseDefinition)
            factory(definition = GetDataListUseCaseDefinition)
            factory(definition = GetDataUseCaseDefinition)
            factory(definition = InsertDataUseCaseDefinition)
            factory(definition = RemoveDataUseCaseDefinition)
        }
