/*
 * Koin module wiring the rate feature: private shared preferences, qualified "rate", feed
 * RateLocalData, and the use case, repository and view model get their constructor arguments
 * resolved from these definitions.
 */
package net.lanmeza.android.di

import android.content.Context
import net.lanmeza.android.data.rate.RateRepository
import net.lanmeza.android.data.rate.local.IRateLocalData
import net.lanmeza.android.data.rate.local.RateLocalData
import net.lanmeza.android.domain.rate.IRateRepository
import net.lanmeza.android.domain.rate.usecase.ShouldShowRateUseCase
import net.lanmeza.android.presentation.rate.RateCountDown
import net.lanmeza.android.presentation.rate.RateViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

val rateModule = module {
    factory<ShouldShowRateUseCase>()

    // The "rate" qualifier must match the one on the preferences definition, or resolution fails
    // at runtime.
    factory<IRateLocalData> { RateLocalData(get(named("rate"))) }

    factory(named("rate")) {
        androidContext().getSharedPreferences("lanmeza", Context.MODE_PRIVATE)
    }

    // One RateRepository instance is shared, exposed under IRateRepository.
    singleBy<IRateRepository, RateRepository>()

    viewModel<RateViewModel>()

    // Three-minute countdown ticking once per second
    single { RateCountDown(180000L, 1000L) }
}
