/*
 * Contract for the rate data source: reads back a stored timestamp as a Long and saves rate
 * configurations.
 */
package net.lanmeza.android.domain.rate

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.domain.rate.model.RateConfigs

interface IRateRepository {

    fun getRateConfig(): Single<Long>

    fun saveRateConfig(rateConfig: RateConfigs): Completable

}
