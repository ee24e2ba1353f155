package net.lanmeza.android.domain.user.usecase

import net.lanmeza.android.domain.user.model.User

/**
 * Checks if the user have the student role in the local data.
 */
class IsUserStudentUseCase {

    /**
     * Execute. If user or its roles are [null] it returns true.
     */
    fun execute(user: User?): Boolean = isUserStudent(user)

    /**
     * A null user or null roles falls through to true. With an empty roles list, any() gives
     * false. The role name match ignores case.
     */
    private fun isUserStudent(user: User?): Boolean =
            user?.roles?.any { role ->
                role.name.equals("aluno", true)
            } ?: true
}
