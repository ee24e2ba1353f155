/*
 * Builds GetFavoriteDoubtListUseCase via reflection for Koin, using the class's first Java
 * constructor and arguments resolved from the scope by parameter type.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.GetFavoriteDoubtListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object FavoriteDoubtListUseCaseFactory : Function2<Scope, DefinitionParameters, GetFavoriteDoubtListUseCase> {
    /**
     * Only the first Java constructor is considered, so its parameter list decides which
     * definitions the scope must hold.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFavoriteDoubtListUseCase {
        val constructor = GetFavoriteDoubtListUseCase::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as GetFavoriteDoubtListUseCase
    }
}
