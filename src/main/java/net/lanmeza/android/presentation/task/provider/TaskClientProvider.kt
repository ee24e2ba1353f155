/*
 * Supplies the app's shared properties, overriding the accept media type with the v3 JSON value.
 */
package net.lanmeza.android.presentation.task.provider

import android.content.Context

import net.lanmeza.android.domain.util.AppPropertiesProvider

class TaskClientProvider(
    context: Context
) : AppPropertiesProvider(context) {

    override val accept = "vnd.lanmeza.api.v3+json"
}
