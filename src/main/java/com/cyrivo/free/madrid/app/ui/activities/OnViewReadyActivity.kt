/*
 * Calls onViewReady on an activity's first onResume and onResumedAgain on each later one, tracked
 * by an instance flag.
 */
package com.cyrivo.free.madrid.app.ui.activities

import androidx.appcompat.app.AppCompatActivity

abstract class OnViewReadyActivity : AppCompatActivity() {

	abstract fun onViewReady()
	abstract fun onResumedAgain()

	override fun onResume() {
		super.onResume()
		if (isFirstResume) {
			isFirstResume = false
			onViewReady()
		} else {
			onResumedAgain()
		}
	}

	private var isFirstResume = true

}
