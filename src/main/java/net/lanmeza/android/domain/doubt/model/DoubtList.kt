/*
 * Extends BaseListModel of Doubt items with a nullable anchorToSendDoubt, null by default.
 */
package net.lanmeza.android.domain.doubt.model

import net.lanmeza.android.domain.base.BaseListModel

data class DoubtList(
    var anchorToSendDoubt: Anchor? = null,
): BaseListModel<Doubt>()
