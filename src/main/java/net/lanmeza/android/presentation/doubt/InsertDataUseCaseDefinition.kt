/*
 * Supplies InsertDataUseCase to Koin by reflection, so constructor changes need no edit here
 * provided every parameter type has a definition in the scope.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.InsertDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object InsertDataUseCaseDefinition : Function2<Scope, DefinitionParameters, InsertDataUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): InsertDataUseCase {
        // Builds the instance through its first constructor, resolving each argument from the scope
        val constructor = InsertDataUseCase::class.getFirstJavaConstructor()
        // Resolution fails if any constructor parameter is unbound. newInstance returns an untyped
        // object, so the cast restores the declared type.
        return constructor.newInstance(*getArguments(constructor, scope)) as InsertDataUseCase
    }
}
