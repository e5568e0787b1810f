/*
 * Ties a widget id to a stop id and a description, and keeps a mutable counter. Equality and hash
 * code use only the widget id and the stop id, so changes to the description or the count leave
 * identity unchanged. Changing either id while the object sits in a hash-based collection stops
 * lookups from finding it.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro;

public class EmtWidget
{
   public static final int MAX_COUNT = 50;

   private int appWidgetId;
   private int count;

   private String stopId;
   private String description;

   public EmtWidget(int appWidgetId, String stopId, String description)
   {
      this.appWidgetId = appWidgetId;
      this.stopId = stopId;
      this.description = description;
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      if (o == null || getClass() != o.getClass())
      {
         return false;
      }

      EmtWidget emtWidget = (EmtWidget) o;
      if (getAppWidgetId() != emtWidget.getAppWidgetId())
      {
         return false;
      }

      // Null-safe stop id comparison: two null stop ids count as equal.
      return getStopId() != null
              ? getStopId().equals(emtWidget.getStopId())
              : emtWidget.getStopId() == null;
   }

   public int getAppWidgetId()
   {
      return appWidgetId;
   }

   public int getCount()
   {
      return count;
   }

   public String getDescription()
   {
      return description;
   }

   public String getStopId()
   {
      return stopId;
   }

   @Override
   public int hashCode()
   {
      int result = getAppWidgetId();
      // Standard 31-multiplier mix; for example, id 3 with a null stop gives 3*31+0 = 93.
      result = 31 * result + (getStopId() != null ? getStopId().hashCode() : 0);
      return result;
   }

   public void incrementCounter()
   {
      count++;
   }

   public void resetCounter()
   {
      count = 0;
   }

   public void setAppWidgetId(int appWidgetId)
   {
      this.appWidgetId = appWidgetId;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public void setStopId(String stopId)
   {
      this.stopId = stopId;
   }
}
