/*
 * Empty marker interface implemented by the DieselA, DieselPremium, DieselB and BioDiesel fuel
 * types.
 */
package com.torravel.submodulegas.domain.entities

interface Diesel
