/*
 * Builds an AnchorDoubtViewModel by reflection for a Koin definition: it picks the class's first
 * Java constructor, resolves each of its parameters from the given scope, then calls that
 * constructor.
 */
package net.lanmeza.android.presentation.doubt

import androidx.lifecycle.ViewModel
import net.lanmeza.android.presentation.doubt.anchor.AnchorDoubtViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object AnchorDoubtViewModelFactory : Function2<Scope, DefinitionParameters, ViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModel {
        val constructor = AnchorDoubtViewModel::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        // newInstance receives the resolved values spread in the constructor's own parameter
        // order, and it creates a new view model on every call.
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as AnchorDoubtViewModel
    }
}
