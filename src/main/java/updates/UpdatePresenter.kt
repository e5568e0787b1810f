package updates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrofen.common.updater.mvp.domain.UpdateOptions
import updater.Updater

/** Asks the updater whether this build must be updated and publishes the answer. */
class UpdatePresenter(private val updater: Updater) : UpdateOptionsProvider {
    private val options = MutableLiveData<UpdateOptions>()

    suspend fun checkForUpdates() {
        updater.requiredUpdate()?.let { options.value = it }
    }

    override fun updateOptions(): LiveData<UpdateOptions> = options
}
