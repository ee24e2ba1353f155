/*
 * Supplies the Koin definition for IDoubtApiClient by asking the RemoteClientFactory bound under
 * the "LanmezaRemoteClientFactory" qualifier to create the client.
 */
package net.lanmeza.android.presentation.doubt

import net.lanmeza.android.data.doubt.remote.api.IDoubtApiClient
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DoubtApiClientDefinition : Function2<Scope, DefinitionParameters, IDoubtApiClient> {
  /**
   * The qualifier string must match the one used when the factory was registered, or Koin cannot
   * resolve it.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): IDoubtApiClient = scope.get<RemoteClientFactory>(qualifier = named("LanmezaRemoteClientFactory")).createClient(IDoubtApiClient::class)
}
