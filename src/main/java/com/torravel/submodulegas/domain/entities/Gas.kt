/*
 * Empty marker interface shared by the compressed natural, liquid natural and liquid petrol gas
 * fuels.
 */
package com.torravel.submodulegas.domain.entities

interface Gas
