/*
 * Declares the local store contract: save a RateConfigs, and read back one stored Long.
 */
package net.lanmeza.android.data.rate.local

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.domain.rate.model.RateConfigs

interface IRateLocalData {
    fun saveRateConfig(rateConfig: RateConfigs):Completable

    fun getRateConfig() : Single<Long>
}
