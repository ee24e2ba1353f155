/*
 * Remote source for the reader that fetches auth data and a summary, each as a single-value Rx
 * stream.
 */
package net.lanmeza.android.data.reader.remote

import io.reactivex.Single

import net.lanmeza.android.data.reader.local.model.MobyInfo
import net.lanmeza.android.domain.reader.model.MobyAuthInfo

interface IMobyRemoteData {
    fun getMobyAuth(): Single<MobyAuthInfo>
    fun getSummary(summaryUrl: String): Single<MobyInfo>
}
