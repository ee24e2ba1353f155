/*
 * Returns a new TaskGroupViewModel. Its first Java constructor is located reflectively, and every
 * required dependency is pulled from the given Koin scope by parameter type.
 */
package net.lanmeza.android.presentation.task

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import net.lanmeza.android.presentation.task.taskgroup.TaskGroupViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object TaskGroupViewModelFactory : Function2<Scope, DefinitionParameters, ViewModel> {
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModel {
    val constructor = TaskGroupViewModel::class.getFirstJavaConstructor()
    // Each invocation builds a fresh instance, and the cast never fails because the constructor
    // belongs to TaskGroupViewModel itself.
    return constructor.newInstance(*getArguments(constructor, scope)) as TaskGroupViewModel
  }
}
