/*
 * Two string constants for the status values ACTIVE and SUSPENDED.
 */
package net.lanmeza.android.domain.task.model

object StatusAccess {
    const val STATUS_ACTIVE = "ACTIVE"
    const val STATUS_SUSPENDED = "SUSPENDED"
}
