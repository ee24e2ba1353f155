/*
 * Builds a GetHelpOptionsUseCase by reflection for Koin. The object is a function of scope and
 * parameters, which Koin can call as a definition, and it finds the use case's first Java
 * constructor.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.GetHelpOptionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object GetHelpOptionsUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = GetHelpOptionsUseCase::class.getFirstJavaConstructor()
        // The arguments come only from the scope, so each constructor parameter type must resolve
        // there or creation fails.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as GetHelpOptionsUseCase
    }
}
