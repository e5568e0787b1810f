/*
 * Marker under EthanolGrade that tags the Unleaded95E5 and Unleaded98E5 product types.
 */
package com.torravel.submodulegas.domain.entities

interface E5 : EthanolGrade
