/*
 * Marker under EthanolGrade that tags the Unleaded95E10 and Unleaded98E10 product types.
 */
package com.torravel.submodulegas.domain.entities

interface E10 : EthanolGrade
