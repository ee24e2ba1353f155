package net.lanmeza.android.log

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * A simple tree to log Exceptions like a boss
 **/
class CrashlyticsTree : Timber.Tree() {

	override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
		// Only warnings and errors carrying a throwable reach Crashlytics; everything else is
		// dropped.
		if (priority == Log.ERROR || priority == Log.WARN) {
			if (throwable != null) {
				FirebaseCrashlytics.getInstance().recordException(throwable)
			}
		}
	}

}
