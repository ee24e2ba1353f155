/*
 * Builds the IDoubtLocalData dependency as a DoubtLocalData that stores through the
 * SharedPreferences bound under the DOUBT qualifier, so a preferences definition with that
 * qualifier must be registered first.
 */
package net.lanmeza.android.presentation.doubt

import android.content.SharedPreferences
import net.lanmeza.android.data.doubt.local.DoubtLocalData
import net.lanmeza.android.data.doubt.local.IDoubtLocalData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DoubtLocalDataDefinition : Function2<Scope, DefinitionParameters, IDoubtLocalData> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): IDoubtLocalData = DoubtLocalData(scope.get<SharedPreferences>(named(DOUBT)))
}
