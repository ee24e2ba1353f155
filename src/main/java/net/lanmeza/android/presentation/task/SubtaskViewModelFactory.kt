/*
 * Instantiates a SubtaskViewModel by reflection. The class's first Java constructor is found, and
 * its arguments are supplied by resolving each parameter type against the passed Koin scope.
 */
package net.lanmeza.android.presentation.task

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import net.lanmeza.android.presentation.task.subtask.SubtaskViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object SubtaskViewModelFactory : Function2<Scope, DefinitionParameters, ViewModel> {
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModel {
    val constructor = SubtaskViewModel::class.getFirstJavaConstructor()
    // The arguments are spread in constructor parameter order, so they line up with the signature
    // however many dependencies it declares.
    return constructor.newInstance(*getArguments(constructor, scope)) as SubtaskViewModel
  }
}
