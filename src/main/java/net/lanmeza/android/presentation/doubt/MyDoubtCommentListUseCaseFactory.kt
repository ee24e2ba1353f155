/*
 * Constructs GetMyDoubtCommentListUseCase reflectively for Koin: the first Java constructor is
 * found, each of its parameters is obtained from the scope, and newInstance is called with them in
 * order.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.GetMyDoubtCommentListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object MyDoubtCommentListUseCaseFactory : Function2<Scope, DefinitionParameters, GetMyDoubtCommentListUseCase> {
    /**
     * An exception thrown inside the use case's constructor reaches the caller wrapped in
     * InvocationTargetException from newInstance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMyDoubtCommentListUseCase {
        val constructor = GetMyDoubtCommentListUseCase::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as GetMyDoubtCommentListUseCase
    }
}
