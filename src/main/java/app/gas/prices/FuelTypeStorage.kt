/*
 * Saves the chosen fuel type as its integer id in a private preferences file. It restores the type
 * by matching that id against the object instances of FuelType's sealed subclasses, and reads fall
 * back to Unleaded95 when nothing has been saved.
 */
package app.gas.prices

import android.content.Context
import android.content.SharedPreferences
import com.torravel.submodulegas.domain.entities.FuelType
import repository.FuelTypeRepository

class FuelTypeStorage(
    val context: Context,
) : FuelTypeRepository {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("GAS_SETTINGS_PREFS_FILE", Context.MODE_PRIVATE)
    }

    /**
     * apply() writes to disk in the background, so this returns before the value is persisted.
     */
    override fun saveFuelType(fuelType: FuelType): Unit =
        preferences.edit().putInt("FUEL_TYPE_KEY", fuelType.id).apply()

    override fun getFuelType(): FuelType {
        val fuelTypeId = preferences.getInt("FUEL_TYPE_KEY", FuelType.Unleaded95.id)
        // Every sealed subclass of FuelType is an object; pick the one with the stored id.
        return FuelType::class.sealedSubclasses.find { it.objectInstance!!.id == fuelTypeId }!!
            .objectInstance!!
    }

    companion object
}
