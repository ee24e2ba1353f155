/*
 * Top-level filters response; an absent "filters" key gives an empty list.
 */
package net.lanmeza.android.data.doubt.remote.response.filter

class DoubtFilterResponse(val filters: List<DoubtFilterApi> = emptyList())
