/*
 * Builds GetTaskGroupFilterUseCase as a Koin definition, resolving the task repository from the
 * scope and the to-do label from Android string resources; the definition parameters go unused.
 */
package net.lanmeza.android.presentation.task

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.usecase.GetTaskGroupFilterUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TaskGroupFilterUseCaseDefinition : (Scope, DefinitionParameters) -> GetTaskGroupFilterUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetTaskGroupFilterUseCase {
        return GetTaskGroupFilterUseCase(
            repository = scope.get<ITaskRepository>(),
            taskToDo = scope.androidContext().getString(R.string.task_to_do)
        )
    }
}
