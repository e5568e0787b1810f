/*
 * Holds one station record whose flags, counts and coordinates are all kept as text, except the
 * float percentage.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.cyriVoWebService;

public class GlsEstaciones
{
   public String activo;
   public String idestacion;
   public String nombre;
   public String direccion;
   public String no_disponible;
   public String longitud;
   public String latitud;
   public String bases_libres;
   public float porcentaje;
   public String bicis_enganchadas;
   public String numero_estacion;
   public String luz;
   public String numero_bases;
}
