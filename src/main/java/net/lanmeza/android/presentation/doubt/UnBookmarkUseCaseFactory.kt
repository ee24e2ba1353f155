/*
 * Builds UnBookmarkUseCase for Koin using reflection, taking the class's first Java constructor
 * and supplying each parameter from the scope by its type.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.UnBookmarkUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

/**
 * Typed as Function2 so it can be passed wherever a Koin definition taking a scope and parameters
 * is expected.
 */
object UnBookmarkUseCaseFactory : Function2<Scope, DefinitionParameters, UnBookmarkUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnBookmarkUseCase {
        val constructor = UnBookmarkUseCase::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as UnBookmarkUseCase
    }
}
