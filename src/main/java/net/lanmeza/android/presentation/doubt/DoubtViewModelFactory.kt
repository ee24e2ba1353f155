/*
 * Builds a DoubtViewModel by reflection: invoke takes the class's first constructor and calls it
 * with each parameter resolved by type from the Koin scope, so every constructor parameter type
 * needs a definition reachable there.
 */
package net.lanmeza.android.presentation.doubt

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

/** Creates a [DoubtViewModel] reflectively, resolving its constructor arguments from the scope. */
object DoubtViewModelFactory : Function2<Scope, DefinitionParameters, ViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : ViewModel {
        val javaConstructor = DoubtViewModel::class.getFirstJavaConstructor()
        return javaConstructor.newInstance(
            *getArguments(
                javaConstructor,
                scope
            )
        ) as DoubtViewModel
    }
}
