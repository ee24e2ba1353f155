/*
 * Constructs a GetTaskUseCase by reflection for Koin. The object is a scope-and-parameters
 * function that calls the use case's first Java constructor with dependencies resolved from the
 * scope.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.GetTaskUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object GetTaskUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = GetTaskUseCase::class.getFirstJavaConstructor()
        // The scope supplies every constructor argument. A parameter type it cannot provide makes
        // resolution fail and no instance is returned.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as GetTaskUseCase
    }
}
