/*
 * Wraps a list of Eta entries in one field.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.hailoWebService;

import java.util.List;

public class Etas
{
   public List<Eta> etas;
}
