@file:JvmName("UserResponseKt")

package net.lanmeza.android.data.user.remote.graphql

import net.lanmeza.android.domain.menu.MenuItem
import net.lanmeza.android.domain.user.model.NetworkItem
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.user.model.UserItem

/**
 * Non-numeric ids become 0 and are then turned back into text. For example, "abc" becomes "0" and
 * "007" becomes "7". uid, layout, zendeskTags and menu are always fixed defaults. Service ids are
 * kept as given.
 */
fun Person.toUser(): User =
    User(
        id = id.toLongOrNull() ?: 0L,
        uid = 0L,
        name = name,
        layout = "",
        email = email,
        zendeskTags = emptyList(),
        services = roles.flatMap { it.classes.orEmpty().flatMap { classData -> classData.services.orEmpty().map { service -> service.id } } },
        roles =
            roles.map { role ->
                UserItem(id = (role.id.toLongOrNull() ?: 0L).toString(), name = role.name)
            },
        networks =
            roles.flatMap { role ->
                role.schools.orEmpty().flatMap { school ->
                    school.brands.orEmpty().map { brand ->
                        NetworkItem(id = (brand.id.toLongOrNull() ?: 0L).toString(), name = brand.name)
                    }
                }
            },
        units =
            roles.flatMap { role ->
                role.schools.orEmpty().map { school ->
                    UserItem(id = (school.id.toLongOrNull() ?: 0L).toString(), name = school.tradeName)
                }
            },
        classes =
            roles.flatMap { role ->
                role.classes.orEmpty().map { classData ->
                    UserItem(id = (classData.id.toLongOrNull() ?: 0L).toString(), name = classData.name)
                }
            },
        grades =
            roles.flatMap { role ->
                role.classes.orEmpty().flatMap { classData ->
                    classData.levelGrades.orEmpty().map { grade ->
                        UserItem(id = (grade.gradeId.toLongOrNull() ?: 0L).toString(), name = grade.gradeName)
                    }
                }
            },
        levels =
            roles.flatMap { role ->
                role.classes.orEmpty().flatMap { classData ->
                    classData.levelGrades.orEmpty().map { grade ->
                        UserItem(id = (grade.levelId.toLongOrNull() ?: 0L).toString(), name = grade.levelName)
                    }
                }
            },
        menu = emptyList<MenuItem>(),
    )
