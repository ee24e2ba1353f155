/*
 * Creates SendFinishTaskGroupUseCase instances reflectively for Koin. As a function of scope and
 * parameters, the object picks the class's first Java constructor and resolves each dependency it
 * needs from the scope.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.domain.task.usecase.SendFinishTaskGroupUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

internal object SendFinishTaskGroupUseCaseFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val constructor = SendFinishTaskGroupUseCase::class.getFirstJavaConstructor()
        // The scope provides all constructor arguments. If one parameter type is absent,
        // resolution fails before the use case can be constructed.
        val arguments = getArguments(constructor, scope)
        return constructor.newInstance(*arguments) as SendFinishTaskGroupUseCase
    }
}
