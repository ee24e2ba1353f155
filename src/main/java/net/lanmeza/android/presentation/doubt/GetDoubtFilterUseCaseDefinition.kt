/*
 * Builds GetDoubtFilterUseCase directly from the bound IDoubtRepository and the localized
 * unread_only string, read through the Android context Koin holds.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.R
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.usecase.GetDoubtFilterUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetDoubtFilterUseCaseDefinition : Function2<Scope, DefinitionParameters, GetDoubtFilterUseCase> {
  /**
   * The label is read once, each time this definition runs, so it reflects the locale in effect at
   * that moment.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDoubtFilterUseCase = GetDoubtFilterUseCase(scope.get<IDoubtRepository>(), scope.androidContext().getString(R.string.unread_only))
}
