package net.lanmeza.android.domain.util

interface IClientPropertiesProvider {
    val appVersion: String
    val osName: String
    val osVersion: String
    val model: String
    val appBuild: String
    val clientId: String
    /**
     * Default media type sent by clients unless an implementation overrides it.
     */
    val accept: String
        get() = "application/vnd.lanmeza.api.v2+json"

    val userAgent: String

    /**
     * Operating system name with its SDK level.
     */
    val deviceOSName: String

    /**
     * Human readable model name (eg "Samsung Galaxy Nexus").
     *
     * There are no constraints on the value.
     */
    val deviceModelName: String
}
