package net.lanmeza.android.data.base

/**
 * Maps a data object to its domain model.
 */
interface IDomainMapper<T> {

    /**
     * Called on the data object itself, so the mapper needs no input argument.
     */
    fun toDomain(): T
}
