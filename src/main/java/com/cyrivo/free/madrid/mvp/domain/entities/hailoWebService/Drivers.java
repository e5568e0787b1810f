/*
 * Wraps a list of Driver positions in one field.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.hailoWebService;

import java.util.List;

public class Drivers
{
   public List<Driver> drivers;
}
