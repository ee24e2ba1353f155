/*
 * Provides IDoubtRepository by reflectively building DoubtRepository: its first Java constructor
 * is located, the parameter types are resolved from the Koin scope, and the constructor is invoked
 * with them.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.data.doubt.DoubtRepository
import net.lanmeza.android.domain.doubt.IDoubtRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

object DoubtRepositorySingleFactory : Function2<Scope, DefinitionParameters, IDoubtRepository> {
    /**
     * Reuse of the result is left to the Koin definition that calls this; invoke itself constructs
     * a new DoubtRepository each time.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IDoubtRepository {
        val constructor = DoubtRepository::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as DoubtRepository
    }
}
