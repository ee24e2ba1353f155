/*
 * Produces a SendQuickAnswerUseCase by reflection, serving as a Koin definition function. Given a
 * scope and parameters, the object takes the first Java constructor and passes it dependencies
 * resolved from the scope.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.SendQuickAnswerUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object SendQuickAnswerUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = SendQuickAnswerUseCase::class.getFirstJavaConstructor()
        // The arguments come only from the scope. Each constructor parameter type must be
        // registered there, or creation fails before the constructor is called.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as SendQuickAnswerUseCase
    }
}
