/*
 * Wraps Arrive entries passed as varargs in a list.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emtWebService;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Arrives
{
   public List<Arrive> arrives;

   public Arrives(Arrive... arrives)
   {
      // Fixed-size list: adding or removing elements throws.
      this.arrives = Arrays.asList(arrives);
   }
}
