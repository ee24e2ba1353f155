// Stand-in for the registry that the foreign savedstate.RestarterStateProvider registers itself with
// (not served anywhere): keeps each provider under its key.
package savedstate

class PageRendererHelper {
    val providers = LinkedHashMap<String, SavedStateProvider>()

    fun register(key: String, provider: SavedStateProvider) {
        providers[key] = provider
    }
}
