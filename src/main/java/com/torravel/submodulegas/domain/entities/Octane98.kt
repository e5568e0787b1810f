/*
 * Marker under OctaneGrade that FuelType.Unleaded98 implements.
 */
package com.torravel.submodulegas.domain.entities

interface Octane98 : OctaneGrade
