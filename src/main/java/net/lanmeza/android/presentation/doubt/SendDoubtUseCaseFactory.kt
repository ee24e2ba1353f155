/*
 * Creates SendDoubtUseCase reflectively: Koin's experimental builder helpers pick the first Java
 * constructor and resolve its parameters from the scope before the constructor is called.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.domain.doubt.usecase.SendDoubtUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object SendDoubtUseCaseFactory : Function2<Scope, DefinitionParameters, SendDoubtUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendDoubtUseCase {
        val constructor = SendDoubtUseCase::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        // The argument array is spread so that each resolved value lines up with one constructor
        // parameter.
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as SendDoubtUseCase
    }
}
