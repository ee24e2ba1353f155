/*
 * Registers a single Glide RequestManager, built from the Android context, as a Koin singleton.
 */
package br.com.fendavo.bookshelf.di

import com.bumptech.glide.Glide
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val bookshelfModule: Module = module {
    single { Glide.with(androidContext()) }
}
