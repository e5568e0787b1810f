/*
 * Carries a package name, an emergency flag, a frequency text and a message.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.emergencyTrigger;

public class EmergencyTriggerStatus
{
   public String appPackage;
   public boolean emergency;
   public String freq;
   public String message;
}
