/*
 * Supplies GetDoubtDetailUseCase to Koin by reflection, so this definition keeps working when the
 * constructor's parameters change, as long as each new type is bound.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.GetDoubtDetailUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object GetDoubtDetailUseCaseDefinition : Function2<Scope, DefinitionParameters, GetDoubtDetailUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDoubtDetailUseCase {
        // Builds the instance through its first constructor, resolving each argument from the scope
        val constructor = GetDoubtDetailUseCase::class.getFirstJavaConstructor()
        // A missing binding for any constructor parameter makes resolution fail before newInstance
        // runs. The cast narrows the reflective result to GetDoubtDetailUseCase.
        return constructor.newInstance(*getArguments(constructor, scope)) as GetDoubtDetailUseCase
    }
}
