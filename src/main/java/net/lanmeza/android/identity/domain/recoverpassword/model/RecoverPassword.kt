/*
 * Carries nullable result flags, one per recovery step, all defaulting to null.
 */
package net.lanmeza.android.identity.domain.recoverpassword.model

data class RecoverPassword(
    val requestRecoveryPasswordCode: Boolean? = null,
    val checkRecoveryPasswordCode: Boolean? = null,
    val changePasswordByCode: Boolean? = null
)
