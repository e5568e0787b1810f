/*
 * Empty marker interface implemented by the Unleaded95 and Unleaded98 fuel types.
 */
package com.torravel.submodulegas.domain.entities

interface Unleaded
