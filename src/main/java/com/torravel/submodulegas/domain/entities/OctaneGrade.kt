/*
 * Empty parent marker of Octane95 and Octane98, with no members of its own.
 */
package com.torravel.submodulegas.domain.entities

interface OctaneGrade
