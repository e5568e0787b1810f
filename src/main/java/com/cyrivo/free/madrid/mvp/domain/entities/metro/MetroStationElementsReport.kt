/*
 * Holds one record of a metro station equipment status report, read by Gson, with each property
 * bound to an upper-case JSON key through @SerializedName.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null
 * instead of failing; the two Any? fields keep whatever JSON value arrives, without a fixed type.
 */
data class MetroStationElementsReport(

	@SerializedName("ESTACIONES_ID_ESTADO")
	val eSTACIONESIDESTADO: Int? = null,

	@SerializedName("HORA_INIC_FUNCIONA")
	val hORAINICFUNCIONA: String? = null,

	@SerializedName("EXPRESION")
	val eXPRESION: String? = null,

	@SerializedName("ID_SITOPERATIVA")
	val iDSITOPERATIVA: Int? = null,

	@SerializedName("TIPO_EQUIPO")
	val tIPOEQUIPO: String? = null,

	@SerializedName("FINICIO_SITOPERATIVA")
	val fINICIOSITOPERATIVA: Any? = null,

	@SerializedName("ID_ESTADO")
	val iDESTADO: Int? = null,

	@SerializedName("ID_ESTADOS_INST_EXPRESION")
	val iDESTADOSINSTEXPRESION: String? = null,

	@SerializedName("DESC_EQUIPO")
	val dESCEQUIPO: String? = null,

	@SerializedName("FFIN_SITOPERATIVA")
	val fFINSITOPERATIVA: Any? = null,

	@SerializedName("ID_NUMERICA")
	val iDNUMERICA: Int? = null,

	@SerializedName("HORA_FIN_FUNCIONA")
	val hORAFINFUNCIONA: String? = null,

	@SerializedName("ID_EQUIPO")
	val iDEQUIPO: String? = null
)
