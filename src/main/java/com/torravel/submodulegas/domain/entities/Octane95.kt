/*
 * Marker under OctaneGrade that FuelType.Unleaded95 implements.
 */
package com.torravel.submodulegas.domain.entities

interface Octane95 : OctaneGrade
