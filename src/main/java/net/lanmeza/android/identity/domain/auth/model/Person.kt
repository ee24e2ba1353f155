package net.lanmeza.android.identity.domain.auth.model

import net.lanmeza.android.identity.domain.pisco.model.Pisco

/**
 * Only id is required; applications defaults to empty but may also be null.
 */
data class Person(
    // The person id
    val id: String,
    // The person's status id
    val personStatusId: Int? = null,
    // The pisco
    val pisco: Pisco? = null,
    // The person's applications
    val applications: List<Applications>? = emptyList()
)
