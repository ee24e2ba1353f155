@file:JvmName("DoubtModuleKt")

package net.lanmeza.android.presentation.doubt

import android.content.SharedPreferences
import net.lanmeza.android.data.doubt.local.IDoubtLocalData
import net.lanmeza.android.data.doubt.remote.api.IDoubtApiClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier shared by the SharedPreferences and IDoubtLocalData bindings, so both are registered
 * and looked up under the same name.
 */
const val DOUBT = "doubt"

const val PREFS_NAME = "lanmeza"

/**
 * The two DOUBT bindings are factories, so each lookup builds a new instance. The API client is a
 * single and is created once and reused.
 */
val doubtModule =
        module {
            factory<SharedPreferences>(named(DOUBT), definition = SharedPreferencesDefinition)
            factory<IDoubtLocalData>(named(DOUBT), definition = DoubtLocalDataDefinition)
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
