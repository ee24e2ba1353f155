/*
 * Lazily creates one instance per holder from the first argument given, using double-checked
 * locking; arguments passed to later calls are ignored.
 */
package net.lanmeza.android.identity.domain

open class SingletonHolder<out T : Any, in A>(private var creator: ((A) -> T)?) {

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let {
            return it
        }

        return synchronized(this) {
            instance?.let {
                return it
            }
            creator!!(arg).also { result ->
                instance = result
                // Dropping the creator lets it, and anything it captured, be garbage collected.
                creator = null
            }
        }
    }
}
