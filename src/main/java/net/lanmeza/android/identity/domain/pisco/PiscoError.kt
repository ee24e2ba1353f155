package net.lanmeza.android.identity.domain.pisco

/**
 * Enum utilizado para erros do Pisco
 */
enum class PiscoError {
    /**
     * Request-level errors: generic, graph and invalid user.
     */
    GENERIC_ERROR,
    GRAPH_ERROR,
    INVALID_USER,

    /**
     * Form validation errors produced before any request is made.
     */
    EMPTY_CODE,
    EMPTY_CONFIRM_CODE,
    LENGTH_CODE,
    CODE_MATCH,

    INVALID_CODE
}
