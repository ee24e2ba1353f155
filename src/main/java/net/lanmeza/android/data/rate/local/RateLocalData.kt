/*
 * Keeps only the next date of a RateConfigs in SharedPreferences under "next_date". The write
 * waits until the Completable is subscribed, but the read happens as soon as getRateConfig is
 * called.
 */
package net.lanmeza.android.data.rate.local

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.domain.rate.model.RateConfigs

class RateLocalData(private val preferences: SharedPreferences) : IRateLocalData {
    override fun saveRateConfig(rateConfig: RateConfigs): Completable {
        return Completable.fromAction{
            val editor = preferences.edit()
            editor.putLong("next_date", rateConfig.nextDateInMilliseconds)
            editor.apply()
        }
    }

    override fun getRateConfig(): Single<Long> {
        // Returns 0 when nothing has been saved yet.
        return Single.just(preferences.getLong("next_date",0))
    }
}
