/*
 * Produces SendCommentUseCase for Koin by reflection, filling its first Java constructor's
 * parameters with instances taken from the given scope.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.SendCommentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object SendCommentUseCaseFactory : Function2<Scope, DefinitionParameters, SendCommentUseCase> {
    /**
     * Argument resolution runs on every invocation, so it sees the scope's definitions as they are
     * at that moment.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendCommentUseCase {
        val constructor = SendCommentUseCase::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as SendCommentUseCase
    }
}
