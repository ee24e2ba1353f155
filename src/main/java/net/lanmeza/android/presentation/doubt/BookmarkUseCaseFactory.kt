/*
 * Creates a BookmarkUseCase the same reflective way: the first Java constructor of the class is
 * taken and its parameters are filled from the Koin scope by type.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.BookmarkUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object BookmarkUseCaseFactory : Function2<Scope, DefinitionParameters, BookmarkUseCase> {
    /**
     * Each call returns a fresh instance; whether it is shared is decided by how the definition is
     * registered, not here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BookmarkUseCase {
        val constructor = BookmarkUseCase::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as BookmarkUseCase
    }
}
