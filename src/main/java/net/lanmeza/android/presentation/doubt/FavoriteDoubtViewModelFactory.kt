/*
 * Builds a FavoriteDoubtViewModel by reflection: invoke takes the class's first constructor,
 * resolves each of its parameters by type from the Koin scope and calls it, returning the new
 * instance as a ViewModel.
 */
package net.lanmeza.android.presentation.doubt

import androidx.lifecycle.ViewModel
import net.lanmeza.android.presentation.doubt.favorite.FavoriteDoubtViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

/** Creates a [FavoriteDoubtViewModel] reflectively, resolving its constructor arguments from the scope. */
object FavoriteDoubtViewModelFactory : Function2<Scope, DefinitionParameters, ViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : ViewModel {
        val javaConstructor = FavoriteDoubtViewModel::class.getFirstJavaConstructor()
        // newInstance returns Any; the cast matches because the constructor comes from
        // FavoriteDoubtViewModel itself.
        return javaConstructor.newInstance(
            *getArguments(
                javaConstructor,
                scope
            )
        ) as FavoriteDoubtViewModel
    }
}
