/*
 * Empty parent marker of E5 and E10 that groups the ethanol blend tags of product types.
 */
package com.torravel.submodulegas.domain.entities

interface EthanolGrade
