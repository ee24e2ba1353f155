/*
 * Passes rate configuration reads and writes straight through to the injected IRateLocalData. It
 * adds no caching or mapping, so the domain layer sees only IRateRepository.
 */
package net.lanmeza.android.data.rate

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.data.rate.local.IRateLocalData
import net.lanmeza.android.domain.rate.IRateRepository
import net.lanmeza.android.domain.rate.model.RateConfigs

class RateRepository(private val repository: IRateLocalData) : IRateRepository {
    override fun saveRateConfig(rateConfig: RateConfigs): Completable {
        return repository.saveRateConfig(rateConfig)
    }

    override fun getRateConfig(): Single<Long> {
        return repository.getRateConfig()
    }
}
