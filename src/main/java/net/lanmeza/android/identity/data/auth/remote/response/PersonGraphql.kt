/*
 * Holds a person read from the remote GraphQL layer and converts it, with its nested pisco and
 * applications, into the domain Person.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import net.lanmeza.android.identity.domain.auth.model.Person

data class PersonGraphql(
    val id: String,
    val personStatusId: Int? = null,
    val pisco: PiscoGraphql? = null,
    val applications: List<ApplicationsGraphql>? = emptyList()
) {
    fun toPerson() = Person(
        id = id,
        personStatusId = personStatusId,
        pisco = pisco?.toPisco(),
        applications = applications?.map { it.toApplications() }
    )
}
