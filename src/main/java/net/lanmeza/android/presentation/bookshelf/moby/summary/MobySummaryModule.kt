/*
 * Registers MobySummaryViewModel in a Koin module for view-model injection.
 */
package net.lanmeza.android.presentation.bookshelf.moby.summary

import org.koin.android.experimental.dsl.viewModel
import org.koin.dsl.module

val mobySummaryModule = module {
    viewModel<MobySummaryViewModel>()
}
