/*
 * Holds one bike station's fields as public members: text coordinates, a free count, a percentage
 * and two flags.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.biciMadWebService;

public class Location
{
   public String idestacion;
   public String nombre;
   public String direccion;
   public String longitud;
   public String latitud;
   public int libres;
   public float porcentaje;
   public String numero_estacion;
   public boolean luz;
   public boolean activo;
}
