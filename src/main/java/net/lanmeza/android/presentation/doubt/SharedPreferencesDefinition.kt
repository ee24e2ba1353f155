package net.lanmeza.android.presentation.doubt

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedPreferencesDefinition : Function2<Scope, DefinitionParameters, SharedPreferences> {
  /**
   * MODE_PRIVATE keeps the "lanmeza" file readable only by this app, and every call with the same
   * name reaches the same stored data.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedPreferences = scope.androidContext().getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE)
}
