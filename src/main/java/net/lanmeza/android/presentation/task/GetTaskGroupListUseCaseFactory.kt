/*
 * Instantiates GetTaskGroupListUseCase reflectively as a Koin definition function. Given a scope
 * and parameters, the object picks the class's first Java constructor, then supplies its
 * dependencies from the scope.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.GetTaskGroupListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object GetTaskGroupListUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = GetTaskGroupListUseCase::class.getFirstJavaConstructor()
        // Arguments are resolved from the scope alone. Every constructor parameter type must be
        // available there, otherwise creation stops before the constructor is called.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as GetTaskGroupListUseCase
    }
}
