/*
 * Registers the objects the rate dialog needs with Koin: a save use case, a named local data
 * source, a named preferences store, a named repository and the dialog view model. Factories build
 * a fresh instance on each injection, while the repository singleton is created once and reused.
 */
package net.lanmeza.android.presentation.rate

import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy
import net.lanmeza.android.data.rate.RateRepository
import net.lanmeza.android.data.rate.local.IRateLocalData
import net.lanmeza.android.data.rate.local.RateLocalData
import net.lanmeza.android.domain.rate.IRateRepository
import net.lanmeza.android.domain.rate.usecase.SaveRateInfoUseCase
import android.content.Context
import android.content.SharedPreferences

const val RATE_PREF_DIALOG = "rate_dialog"

val rateDialogModule = module {

    factory<SaveRateInfoUseCase>()

    factory<IRateLocalData>(named("rateDialogLocalData")) {
        // The argument is resolved by the qualifier "rate", not by RATE_PREF_DIALOG.
        RateLocalData(get(named("rate")))
    }

    // A new SharedPreferences handle is built per injection, but each reads the same private
    // "lanmeza" file, so all share one store.
    factory<SharedPreferences>(named(RATE_PREF_DIALOG)) {
        androidContext().getSharedPreferences("lanmeza", Context.MODE_PRIVATE)
    }

    singleBy<IRateRepository, RateRepository>(named("rateDialogRepository"))

    viewModel {
        // Both arguments are resolved by type with no qualifier.
        RateDialogViewModel(get(), get())
    }

}
