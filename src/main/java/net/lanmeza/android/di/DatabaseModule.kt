/*
 * Registers Koin singletons for the Room database and the two preference-backed helpers, each
 * built from the application context that androidContext() supplies.
 */
package net.lanmeza.android.di

import android.content.Context
import androidx.room.Room
import net.lanmeza.android.data.database.AppDataBase
import net.lanmeza.android.presentation.base.ui.LanmezaContentSaved
import net.lanmeza.android.presentation.base.ui.TutorialHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each single is created once per Koin container on its first request and then reused.
 */
val databaseModule = module {
    single { provideDatabase(androidContext()) }
    single { provideTutorialHelper(androidContext()) }
    single { provideLanmezaContentSaved(androidContext()) }
}

fun provideDatabase(context: Context): AppDataBase {
    // Upgrading from schema version 1 or 2 drops and recreates the tables, so stored rows are
    // lost; upgrades from any other version need Room migrations or fail.
    return Room.databaseBuilder(
        context,
        AppDataBase::class.java,
        "lanmeza-db"
    )
    .fallbackToDestructiveMigrationFrom(1, 2)
    .build()
}

fun provideTutorialHelper(context: Context): TutorialHelper {
    // Shares the "lanmeza" preferences file with LanmezaContentSaved, so keys written by the two
    // must not collide.
    val sharedPreferences = context.getSharedPreferences("lanmeza", Context.MODE_PRIVATE)
    return TutorialHelper(sharedPreferences)
}

fun provideLanmezaContentSaved(context: Context): LanmezaContentSaved {
    val sharedPreferences = context.getSharedPreferences("lanmeza", Context.MODE_PRIVATE)
    return LanmezaContentSaved(sharedPreferences)
}
