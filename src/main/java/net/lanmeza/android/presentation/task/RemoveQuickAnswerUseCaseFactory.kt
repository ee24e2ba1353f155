/*
 * Supplies Koin with a RemoveQuickAnswerUseCase built reflectively. The object, a function of
 * scope and parameters, selects the use case's first Java constructor and resolves its arguments
 * from the scope.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.RemoveQuickAnswerUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object RemoveQuickAnswerUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = RemoveQuickAnswerUseCase::class.getFirstJavaConstructor()
        // The arguments are taken from the scope only. Any constructor parameter type not
        // registered there makes resolution fail, so the constructor never runs.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as RemoveQuickAnswerUseCase
    }
}
