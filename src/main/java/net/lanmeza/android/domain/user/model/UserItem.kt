/*
 * Mutable id-name pair defaulting to empty strings, used by User for roles, units, classes, grades
 * and levels.
 */
package net.lanmeza.android.domain.user.model

class UserItem(var id: String = "", var name: String = "")
