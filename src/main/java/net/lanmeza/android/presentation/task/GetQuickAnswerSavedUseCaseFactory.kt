/*
 * Creates a GetQuickAnswerSavedUseCase by reflection. The object acts as a Koin definition
 * function taking a scope and parameters, and it calls the class's first Java constructor with
 * dependencies pulled from that scope.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.GetQuickAnswerSavedUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object GetQuickAnswerSavedUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = GetQuickAnswerSavedUseCase::class.getFirstJavaConstructor()
        // Every parameter of that constructor is looked up in the scope. If a dependency is not
        // registered, the lookup fails before any instance exists.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as GetQuickAnswerSavedUseCase
    }
}
