package net.lanmeza.android.identity.domain.auth.model

/**
 * Login name and password kept with the stored account; either is null when not stored.
 */
data class UserCredential(
    val username: String?,
    val password: String?
)
