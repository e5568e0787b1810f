package updates

import androidx.lifecycle.LiveData
import com.alrofen.common.updater.mvp.domain.UpdateOptions

/** Hands the update a screen must offer, once one is known. */
interface UpdateOptionsProvider {
    fun updateOptions(): LiveData<UpdateOptions>
}
