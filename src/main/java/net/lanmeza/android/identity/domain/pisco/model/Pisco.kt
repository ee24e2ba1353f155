package net.lanmeza.android.identity.domain.pisco.model

/**
 * Modelo utilizado para o código do Pisco
 * @param code Código do Pisco
 * @param hasAccess Possibilidade de compartilhar o código do Pisco
 */
data class Pisco(
    val code: String? = null,
    val hasAccess: Boolean? = null
)
