/*
 * Empty marker interface that FuelType mixes into BioEthanol and BioDiesel.
 */
package com.torravel.submodulegas.domain.entities

interface Bio
