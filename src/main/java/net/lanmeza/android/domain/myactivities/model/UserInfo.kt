package net.lanmeza.android.domain.myactivities.model

/**
 * User info
 */

data class UserInfo(var name: String, var sub:String)
