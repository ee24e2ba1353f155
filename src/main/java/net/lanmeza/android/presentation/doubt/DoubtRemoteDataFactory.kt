/*
 * Supplies IDoubtRemoteData from Koin by reflectively constructing the concrete DoubtRemoteData
 * class, with constructor arguments looked up in the scope.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.data.doubt.remote.DoubtRemoteData
import net.lanmeza.android.data.doubt.remote.IDoubtRemoteData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments
import org.koin.experimental.builder.getFirstJavaConstructor

/**
 * The declared result is the interface, so callers resolving IDoubtRemoteData receive this
 * implementation without knowing its type.
 */
object DoubtRemoteDataFactory : Function2<Scope, DefinitionParameters, IDoubtRemoteData> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IDoubtRemoteData {
        val constructor = DoubtRemoteData::class.getFirstJavaConstructor()
        val args = getArguments(constructor, scope)
        // The cast names the concrete class; the suppression only silences the compiler's
        // redundant-cast warning.
        @Suppress("USELESS_CAST") return constructor.newInstance(*args) as DoubtRemoteData
    }
}
