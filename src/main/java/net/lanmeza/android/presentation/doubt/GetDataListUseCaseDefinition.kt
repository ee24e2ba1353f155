/*
 * Gives Koin a GetDataListUseCase built by reflection rather than by a direct constructor call, so
 * constructor changes need no edit here as long as every parameter is resolvable.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.GetDataListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object GetDataListUseCaseDefinition : Function2<Scope, DefinitionParameters, GetDataListUseCase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDataListUseCase {
        // Builds the instance through its first constructor, resolving each argument from the scope
        val constructor = GetDataListUseCase::class.getFirstJavaConstructor()
        // Each parameter type of that constructor needs a definition in the scope. If the class
        // gains a second public constructor, Java reflection does not fix the order, so "first"
        // may change.
        return constructor.newInstance(*getArguments(constructor, scope)) as GetDataListUseCase
    }
}
