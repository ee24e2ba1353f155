/*
 * Produces a GetQuickAnswerUseCase for Koin. The object takes the first Java constructor of the
 * use case, resolves its parameters from the scope it is given and invokes it reflectively.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.GetQuickAnswerUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object GetQuickAnswerUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = GetQuickAnswerUseCase::class.getFirstJavaConstructor()
        // Each constructor parameter is filled from the scope. An unregistered dependency type
        // makes resolution fail, so no use case is built.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as GetQuickAnswerUseCase
    }
}
