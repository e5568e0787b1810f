package repository

import com.torravel.submodulegas.domain.entities.FuelType

/** The fuel type the user picked for the fuel-price screens. */
interface FuelTypeRepository {
    fun saveFuelType(fuelType: FuelType)

    fun getFuelType(): FuelType
}
