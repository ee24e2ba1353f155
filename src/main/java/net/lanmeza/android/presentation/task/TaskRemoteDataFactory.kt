/*
 * Constructs a TaskRemoteData reflectively. Each parameter of its first Java constructor is
 * resolved from the Koin scope, and the new object is returned with the static type Any.
 */
package net.lanmeza.android.presentation.task

import kotlin.jvm.functions.Function2
import net.lanmeza.android.data.task.remote.TaskRemoteData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

// Builds the TaskRemoteData bound as ITaskRemoteData.
object TaskRemoteDataFactory : Function2<Scope, DefinitionParameters, Any> {
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
    val constructor = TaskRemoteData::class.getFirstJavaConstructor()
    // The cast converts nothing, because newInstance already created a TaskRemoteData. Only the
    // declared return type is widened.
    return constructor.newInstance(*getArguments(constructor, scope)) as TaskRemoteData
  }
}
