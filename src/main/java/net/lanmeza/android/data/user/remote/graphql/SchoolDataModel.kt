/*
 * Mirrors the response to query(): data, then person, roles, schools and each school's external
 * references. The nested Person, Role and School types are separate from the same-named top-level
 * classes and hold only the fields the query selects.
 */
package net.lanmeza.android.data.user.remote.graphql

data class SchoolDataModel(
    val data: Data
) {
    data class Data(
        val person: Person
    ) {
        data class Person(
            val roles: List<Role>
        ) {
            data class Role(
                val name: String,
                val schools: List<School>
            ) {
                data class School(
                    val externalReference: List<ExternalReference>
                ) {
                    data class ExternalReference(
                        val applicationId: Int,
                        val applicationName: String
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The query selects only ACTIVE roles and filters externalReference by a fixed appId
         * argument.
         */
        fun query() = """
                    query AClientGetPerson {
                      person {
                        roles(status: ACTIVE) {
                          name
                          schools {
                            externalReference(appId: 264) {
                              applicationId
                              applicationName
                            }
                          }
                        }
                      }
                    }
                """
    }
}
