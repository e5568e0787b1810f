/*
 * Models a Metro network in memory and answers lookups on it: shared lines, station order,
 * terminus or platform for a trip, names, coordinates and line colors. The static initializer
 * fills an ordered map of station id to name per line, copies each map's key order into an id
 * list, merges the line maps into one map over all lines and indexes maps and lists by the integer
 * line constants. Line searches walk the constants upward from L1, so their numbering decides
 * which line wins when several hold the same pair of stations.
 */
package com.cyrivo.free.madrid.mvp.domain.entities;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * @class: MetroLines
 * @description: Static registry of all Metro stations grouped by line.
 **/
public final class MetroLines {

    /**
     * All data is static and filled once by the static initializer, and no method changes it
     * afterwards.
     */
    private MetroLines() {

    }

    ////////////////////////////////
    // Really important/required! //
    ////////////////////////////////
    public static final int L1   = 1;
    /**
     * Each value is the key of a line's map and id list. getLineString and getLineColorById repeat
     * these values as literal switch cases, so renumbering must change those places too.
     */
    public static final int L2   = 2;
    public static final int L3   = 3;
    public static final int L4   = 4;
    public static final int L5   = 5;
    public static final int L6   = 6;
    public static final int L7   = 7;
    public static final int L8   = 8;
    public static final int L9   = 9;
    public static final int L10  = 10;
    public static final int L11  = 11;
    public static final int L12  = 12;
    /**
     * ML1 to ALL continue the numbering after L12 with no gaps, and the line-search loops run from
     * L1 to mMapReferences.size(); a new constant must extend that contiguous range and get a map
     * there, or the loops will skip it or fail on it.
     */
    public static final int ML1  = 13;
    public static final int ML2  = 14;
    public static final int ML3  = 15;
    /**
     * RAMAL, ACAEMB and PESNOV are small groups set up in the initializer: RAMAL holds two line
     * stations, and ACAEMB and PESNOV each join a station of one line to a station of another.
     */
    public static final int RAMAL  = 16;
    public static final int ACAEMB = 17;
    public static final int PESNOV = 18;
    /**
     * ALL keys the merged map of every line and has no id list. As the highest constant it is the
     * last one the upward search loops test, so it is returned only when no line or group before
     * it holds both ids.
     */
    public static final int ALL   = 19;

    /**
     * Colors are eight-digit hex strings after a #; getLineColorById picks one by line constant
     * and getColorByLine by line label.
     */
    public static final String COLOR_L1 =   "#FF42C4DD"; // line 1  Turquoise
    public static final String COLOR_L2 =   "#FFF0543F"; // line 2  red
    public static final String COLOR_L3 =   "#FFFFD300"; // line 3  yellow
    public static final String COLOR_L4 =   "#FFCF7018"; // line 4  brown
    public static final String COLOR_L5 =   "#FF8DC73F"; // line 5  green
    public static final String COLOR_L6 =   "#FFBBB1A4"; // line 6  silver gray
    public static final String COLOR_L7 =   "#FFF89828"; // line 7  orange
    public static final String COLOR_L8 =   "#FFED9BC3"; // line 8  pink
    public static final String COLOR_L9 =   "#FF9E3293"; // line 9  purple
    public static final String COLOR_L10 =  "#FF0068B2"; // line 10 dark blue
    public static final String COLOR_L11 =  "#FF00A94F"; // line 11 ocean
    public static final String COLOR_L12 =  "#FFA59B00"; // line 12 dark yellow
    /**
     * Set from COLOR_L10, so changing that value changes RAMAL's color too.
     */
    public static final String COLOR_RAMAL = COLOR_L10;  // Ramal  L10
    public static final String COLOR_ML1 =  "#FF4D84C4"; // ML1 metro light Azure
    /**
     * COLOR_ML2 has the same value as COLOR_L9 and COLOR_ML3 the same as COLOR_L2, so a color
     * alone does not tell those lines apart.
     */
    public static final String COLOR_ML2 =  "#FF9E3293"; // ML2 metro light Purple
    public static final String COLOR_ML3 =  "#FFF0543F"; // ML3 metro light Red
    /**
     * ACAEMB and PESNOV share one color value.
     */
    public static final String COLOR_ACAEMB= "#FF000000";
    public static final String COLOR_PESNOV= "#FF000000";


    //--definition of Rellevant Stations Ids -->
    private static LinkedHashMap<String, String> mMetroMapL1 = new LinkedHashMap<>();
    /**
     * Each line has an ordered id-to-name map and an id list in the same order, which
     * getPositionInLine and getDirection index into. Only mMetroMapL1 is created in its
     * declaration; the rest are created in the static block, which Java runs after that
     * declaration because static initializers execute in text order.
     */
    private static ArrayList<String> mMetroIdListL1;
    private static LinkedHashMap<String, String> mMetroMapL2;
    private static ArrayList<String> mMetroIdListL2;
    private static LinkedHashMap<String, String> mMetroMapL3;
    private static ArrayList<String> mMetroIdListL3;
    private static LinkedHashMap<String, String> mMetroMapL4;
    private static ArrayList<String> mMetroIdListL4;
    private static LinkedHashMap<String, String> mMetroMapL5;
    private static ArrayList<String> mMetroIdListL5;
    private static LinkedHashMap<String, String> mMetroMapL6;
    private static ArrayList<String> mMetroIdListL6;
    private static LinkedHashMap<String, String> mMetroMapL7;
    private static ArrayList<String> mMetroIdListL7;
    private static LinkedHashMap<String, String> mMetroMapL8;
    private static ArrayList<String> mMetroIdListL8;
    private static LinkedHashMap<String, String> mMetroMapL9;
    private static ArrayList<String> mMetroIdListL9;
    private static LinkedHashMap<String, String> mMetroMapL10;
    private static ArrayList<String> mMetroIdListL10;
    private static LinkedHashMap<String, String> mMetroMapL11;
    private static ArrayList<String> mMetroIdListL11;
    private static LinkedHashMap<String, String> mMetroMapL12;
    private static ArrayList<String> mMetroIdListL12;
    private static LinkedHashMap<String, String> mMetroMapML1;
    private static ArrayList<String> mMetroIdListML1;
    private static LinkedHashMap<String, String> mMetroMapML2;
    private static ArrayList<String> mMetroIdListML2;
    private static LinkedHashMap<String, String> mMetroMapML3;
    private static ArrayList<String> mMetroIdListML3;
    private static LinkedHashMap<String, String> mMetroMapRamal;
    private static ArrayList<String> mMetroIdListRamal;
    private static LinkedHashMap<String, String> mMetroMapACAEMB;
    private static ArrayList<String> mMetroIdListACAEMB;
    private static LinkedHashMap<String, String> mMetroMapPESNOV;
    private static ArrayList<String> mMetroIdListPESNOV;
    /**
     * Union of the L1 to ML3 and Ramal maps. The ACAEMB and PESNOV maps are not merged, but all
     * four of their ids already come from L2, L3 or L5, so the merged map still knows them.
     */
    private static LinkedHashMap<String, String> mMetroMapAll;
    /**
     * Keyed by the 19 constants L1 to ALL, so size() is 19, equal to ALL; the search loops use
     * size() as their upper bound and depend on the keys staying 1 to size().
     */
    private static HashMap<Integer, LinkedHashMap<String, String>> mMapReferences;
    /**
     * Only 18 entries, L1 to PESNOV: ALL has no list, so getPositionInLine with ALL gets null from
     * this map and throws NullPointerException.
     */
    private static HashMap<Integer, ArrayList<String>> mListReferences;
    /**
     * Station id to coordinates, filled apart from the line maps, so a station has a LatLng only
     * if its id was also put here.
     */
    private static HashMap<String, LatLng> mLatLngMap;
    /**
     * Its six keys are the only ids for which isCriticalStation returns true.
     */
    private static HashMap<String, String> mCriticalStations;

    static {

// Linea 1
        mMetroMapL1.put( "153", "Pinar de Chamartín"   );
        // Put order is line order: LinkedHashMap keeps it, the id list copies it, and getDirection
        // returns the first or last entry as terminus. Here that makes Pinar de Chamartín and
        // Valdecarros the two L1 directions, so reordering entries changes both positions and
        // termini.
        mMetroMapL1.put( "152", "Bambú"   );
        mMetroMapL1.put( "1",  "Chamartín" );
        mMetroMapL1.put( "2",  "Plaza de Castilla" );
        mMetroMapL1.put( "3",  "Valdeacederas" );
        mMetroMapL1.put( "4",  "Tetuán" );
        mMetroMapL1.put( "5",  "Estrecho" );
        mMetroMapL1.put( "6",  "Alvarado" );
        mMetroMapL1.put( "7",  "Cuatro Caminos" );
        mMetroMapL1.put( "8",  "Ríos Rosas" );
        mMetroMapL1.put( "9",  "Iglesia" );
        mMetroMapL1.put( "10", "Bilbao" );
        mMetroMapL1.put( "11", "Tribunal" );
        mMetroMapL1.put( "12", "Gran Vía" );
        // A station on several lines uses the same id in each, e.g. "13" for Sol in L1, L2 and L3;
        // that shared key is the only link the line searches see between lines.
        mMetroMapL1.put( "13", "Sol" );
        mMetroMapL1.put( "14", "Tirso de Molina" );
        mMetroMapL1.put( "15", "Antón Martín" );
        mMetroMapL1.put( "16", "Estación del Arte" );
        mMetroMapL1.put( "17", "Atocha Renfe" );
        mMetroMapL1.put( "18", "Menéndez Pelayo" );
        mMetroMapL1.put( "19", "Pacífico" );
        mMetroMapL1.put( "20", "Puente de Vallecas" );
        mMetroMapL1.put( "21", "Nueva Numancia" );
        mMetroMapL1.put( "22", "Portazgo" );
        mMetroMapL1.put( "23", "Buenos Aires" );
        mMetroMapL1.put( "24", "Alto del Arenal" );
        mMetroMapL1.put( "25", "Miguel Hernández" );
        mMetroMapL1.put( "26", "Sierra de Guadalupe" );
        mMetroMapL1.put( "27", "Villa de Vallecas" );
        mMetroMapL1.put( "28", "Congosto" );
        mMetroMapL1.put( "128", "La Gavia" );
        mMetroMapL1.put( "129", "Las Suertes" );
        mMetroMapL1.put( "130", "Valdecarros" );

        // keySet of a LinkedHashMap iterates in insertion order, so list index i is the i-th put
        // above; "2" (Plaza de Castilla) lands at index 3, after "153", "152" and "1", and the
        // list holds 33 ids.
        mMetroIdListL1 = new ArrayList<>();
        mMetroIdListL1.addAll( mMetroMapL1.keySet());

// Linea 2
        mMetroMapL2 = new LinkedHashMap<>();
        mMetroMapL2.put( "255", "Las Rosas" );
        mMetroMapL2.put( "254", "Avenida de Guadalajara" );
        mMetroMapL2.put( "253", "Alsacia" );
        mMetroMapL2.put( "252", "La Almudena" );
        mMetroMapL2.put( "29",  "La Elipa" );
        mMetroMapL2.put( "30",  "Ventas" );
        mMetroMapL2.put( "31",  "Manuel Becerra" );
        mMetroMapL2.put( "32",  "Goya" );
        mMetroMapL2.put( "33",  "Príncipe de Vergara" );
        mMetroMapL2.put( "34",  "Retiro" );
        mMetroMapL2.put( "35",  "Banco de España" );
        mMetroMapL2.put( "36",  "Sevilla" );
        mMetroMapL2.put( "13",  "Sol" );
        mMetroMapL2.put( "37",  "Ópera" );
        mMetroMapL2.put( "38",  "Santo Domingo" );
        mMetroMapL2.put( "39",  "Noviciado" );
        mMetroMapL2.put( "40",  "San Bernardo" );
        mMetroMapL2.put( "41",  "Quevedo" );
        mMetroMapL2.put( "42",  "Canal" );
        mMetroMapL2.put( "7",   "Cuatro Caminos" );

        mMetroIdListL2 = new ArrayList<>();
        mMetroIdListL2.addAll( mMetroMapL2.keySet());

// Linea 3
        mMetroMapL3 = new LinkedHashMap<>();
        // L3 runs from Villaverde Alto ("357") to Moncloa ("311"); its first ids count down from
        // 357 in put order, and that put order is the order the list keeps.
        mMetroMapL3.put( "357", "Villaverde Alto"   );
        mMetroMapL3.put( "356", "San Cristobal"   );
        mMetroMapL3.put( "355", "Villaverde Bajo Cruce"   );
        mMetroMapL3.put( "354", "Ciudad de los Ángeles"   );
        mMetroMapL3.put( "353", "San Fermín-Orcasur"   );
        mMetroMapL3.put( "352", "Hospital 12 de Octubre" );
        // Ids match only as whole strings, so no prefix or range ties an id to its line: "3124"
        // sits among the 35x ids here, and L3 also reuses "13" for Sol.
        mMetroMapL3.put( "3124","Almendrales" );

        mMetroMapL3.put( "301", "Legazpi" );
        mMetroMapL3.put( "302", "Delicias" );
        mMetroMapL3.put( "303", "Palos de la Frontera" );
        mMetroMapL3.put( "304", "Embajadores" );
        mMetroMapL3.put( "305", "Lavapiés" );
        mMetroMapL3.put( "13",  "Sol" );
        mMetroMapL3.put( "307", "Callao" );
        mMetroMapL3.put( "308", "Plaza de España" );
        mMetroMapL3.put( "309", "Ventura Rodríguez" );
        mMetroMapL3.put( "310", "Argüelles" );
        mMetroMapL3.put( "311", "Moncloa" );

        mMetroIdListL3 = new ArrayList<>();
        mMetroIdListL3.addAll( mMetroMapL3.keySet());

// Linea 4
        mMetroMapL4 = new LinkedHashMap<>();
        // L4 opens with ids already used by L3, L2 and L1 (Argüelles, San Bernardo, Bilbao); a
        // shared station must repeat the exact id, or containsStationId will not see the two lines
        // meet there.
        mMetroMapL4.put( "310", "Argüelles"  );
        mMetroMapL4.put( "40",  "San Bernardo"  );
        mMetroMapL4.put( "10",  "Bilbao"  );
        mMetroMapL4.put( "404", "Alonso Martínez"  );
        mMetroMapL4.put( "405", "Colón" );
        mMetroMapL4.put( "406", "Serrano" );
        mMetroMapL4.put( "407", "Velázquez" );
        mMetroMapL4.put( "32",  "Goya" );
        mMetroMapL4.put( "409", "Lista" );
        mMetroMapL4.put( "410", "Diego de León" );
        mMetroMapL4.put( "411", "Avenida de América" );
        mMetroMapL4.put( "412", "Prosperidad" );
        mMetroMapL4.put( "413", "Alfonso XIII" );
        mMetroMapL4.put( "414", "Avenida de la Paz" );
        mMetroMapL4.put( "415", "Arturo Soria" );
        mMetroMapL4.put( "416", "Esperanza" );
        mMetroMapL4.put( "417", "Canillas" );
        mMetroMapL4.put( "418", "Mar de Cristal" );
        mMetroMapL4.put( "419", "San Lorenzo" );
        mMetroMapL4.put( "420", "Parque de Santa María" );
        mMetroMapL4.put( "421", "Hortaleza" );
        mMetroMapL4.put( "422", "Manoteras" );
        // Pinar de Chamartín ("153") is the last L4 entry and the first of L1 and ML1, so
        // getDirection names it as terminus on L4 when the target lies later in the list, and on
        // L1 and ML1 when it lies earlier or at the same place.
        mMetroMapL4.put( "153","Pinar de Chamartín" );

        mMetroIdListL4 = new ArrayList<>();
        mMetroIdListL4.addAll( mMetroMapL4.keySet());

// Linea 5
        mMetroMapL5 = new LinkedHashMap<>();
        // L5 runs in put order from Alameda de Osuna ("552") to Casa de Campo ("530"), the two
        // names getDirection can return for it; "530" is reused on L10.
        mMetroMapL5.put( "552", "Alameda de Osuna"  );
        mMetroMapL5.put( "551", "El Capricho"  );
        mMetroMapL5.put( "501", "Canillejas"  );
        mMetroMapL5.put( "502", "Torre Arias"  );
        mMetroMapL5.put( "503", "Suanzes"  );
        mMetroMapL5.put( "504", "Ciudad Lineal"  );
        mMetroMapL5.put( "505", "Pueblo Nuevo"  );
        mMetroMapL5.put( "506", "Quintana"  );
        mMetroMapL5.put( "507", "El Carmen"  );
        mMetroMapL5.put( "30",  "Ventas"  );
        mMetroMapL5.put( "410", "Diego de León"  );
        mMetroMapL5.put( "510", "Núñez de Balboa"  );
        mMetroMapL5.put( "511", "Rubén Darío"  );
        mMetroMapL5.put( "404", "Alonso Martínez"  );
        mMetroMapL5.put( "513", "Chueca"  );
        mMetroMapL5.put( "12",  "Gran Vía"   );
        mMetroMapL5.put( "307", "Callao" );
        mMetroMapL5.put( "37",  "Ópera"  );
        mMetroMapL5.put( "517", "La Latina"  );
        mMetroMapL5.put( "518", "Puerta de Toledo"  );
        mMetroMapL5.put( "519", "Acacias"  );
        mMetroMapL5.put( "520", "Pirámides"  );
        mMetroMapL5.put( "521", "Marqués de Vadillo"  );
        mMetroMapL5.put( "522", "Urgel"  );
        mMetroMapL5.put( "523", "Oporto"  );
        mMetroMapL5.put( "524", "Vista Alegre"  );
        mMetroMapL5.put( "525", "Carabanchel"  );
        mMetroMapL5.put( "526", "Eugenia de Montijo"  );
        mMetroMapL5.put( "527", "Aluche" );
        mMetroMapL5.put( "528", "Empalme"  );
        mMetroMapL5.put( "529", "Campamento"  );
        mMetroMapL5.put( "530", "Casa de Campo"  );

        mMetroIdListL5 = new ArrayList<>();
        mMetroIdListL5.addAll( mMetroMapL5.keySet());

// Linea 6 - Circular
        mMetroMapL6 = new LinkedHashMap<>();
        // The circular line is stored as a list of 28 cut between Lucero ("628", index 27) and
        // Laguna ("601", index 0). getDirection compares index gaps with half that length, so
        // adding, removing or moving an entry shifts which platform label a trip gets.
        mMetroMapL6.put( "601", "Laguna" );
        mMetroMapL6.put( "602", "Carpetana" );
        mMetroMapL6.put( "523", "Oporto" );
        mMetroMapL6.put( "604", "Opañel" );
        mMetroMapL6.put( "605", "Plaza Elíptica" );
        mMetroMapL6.put( "606", "Usera" );
        mMetroMapL6.put( "301", "Legazpi" );
        mMetroMapL6.put( "608", "Arganzuela-Planetario" );
        mMetroMapL6.put( "609", "Méndez Álvaro" );
        mMetroMapL6.put( "19", "Pacífico" );
        mMetroMapL6.put( "611", "Conde de Casal" );
        mMetroMapL6.put( "612", "Sainz de Baranda" );
        mMetroMapL6.put( "613", "O'Donnell" );
        mMetroMapL6.put( "31", "Manuel Becerra" );
        mMetroMapL6.put( "410","Diego de León" );
        mMetroMapL6.put( "411", "Avenida de América" );
        mMetroMapL6.put( "617", "República Argentina" );
        mMetroMapL6.put( "618", "Nuevos Ministerios" );
        mMetroMapL6.put( "7",  "Cuatro Caminos" );
        mMetroMapL6.put( "620", "Guzmán el Bueno" );
        mMetroMapL6.put( "621", "Vicente Aleixandre" );
        mMetroMapL6.put( "622", "Ciudad Universitaria" );
        mMetroMapL6.put( "311", "Moncloa" );
        mMetroMapL6.put( "310", "Argüelles" );
        mMetroMapL6.put( "625", "Príncipe Pío" );
        mMetroMapL6.put( "626", "Puerta del Ángel" );
        mMetroMapL6.put( "627", "Alto de Extremadura" );
        mMetroMapL6.put( "628", "Lucero" );

        mMetroIdListL6 = new ArrayList<>();
        mMetroIdListL6.addAll( mMetroMapL6.keySet());

// Linea 7
        mMetroMapL7 = new LinkedHashMap<>();
        // Ids here follow no numeric order: the 75x and 760 stations come before "701", and only
        // put order sets the list order that getPositionInLine and getDirection use.
        mMetroMapL7.put("760", "Hospital del Henares");
        mMetroMapL7.put("759", "Henares");
        mMetroMapL7.put("758", "Jarama");
        mMetroMapL7.put("757", "San Fernando");
        mMetroMapL7.put("756", "La Rambla");
        mMetroMapL7.put("755", "Coslada Central");
        mMetroMapL7.put("754", "Barrio del Puerto");
        mMetroMapL7.put("751", "Estadio Metropolitano");
        mMetroMapL7.put("701", "Las Musas");
        mMetroMapL7.put("702", "San Blas");
        mMetroMapL7.put("703", "Simancas");
        mMetroMapL7.put("704", "García Noblejas"   );
        mMetroMapL7.put("705", "Ascao" );
        mMetroMapL7.put("505", "Pueblo Nuevo" ); //l5
        mMetroMapL7.put("707", "Barrio de la Concepción");
        mMetroMapL7.put("708", "Parque de las Avenidas");
        mMetroMapL7.put("709", "Cartagena" );
        mMetroMapL7.put("411", "Avenida de América" );
        mMetroMapL7.put("711", "Gregorio Marañón"   );
        mMetroMapL7.put("712", "Alonso Cano" );
        mMetroMapL7.put("42", "Canal" ); //L2
        mMetroMapL7.put("714", "Islas Filipinas" );
        mMetroMapL7.put("620", "Guzmán el Bueno" ); //L6
        mMetroMapL7.put("716", "Francos Rodríguez" );
        mMetroMapL7.put("717", "Valdezarza" );
        mMetroMapL7.put("718", "Antonio Machado" );
        mMetroMapL7.put("719", "Peñagrande" );
        mMetroMapL7.put("720", "Avenida de la Ilustración" );
        mMetroMapL7.put("721", "Lacoma" );
        mMetroMapL7.put("722", "Arroyofresno" );
        mMetroMapL7.put("723", "Pitis" );

        mMetroIdListL7 = new ArrayList<>();
        mMetroIdListL7.addAll( mMetroMapL7.keySet());

// Linea 8
        mMetroMapL8 = new LinkedHashMap<>();
        // L8 starts at Nuevos Ministerios ("618"), also on L6 and L10, so getDirection gives
        // "Aeropuerto T4" toward a later entry and "Nuevos Ministerios" the other way.
        mMetroMapL8.put( "618", "Nuevos Ministerios" );
        mMetroMapL8.put( "802", "Colombia" );
        mMetroMapL8.put( "803", "Pinar del Rey" );
        mMetroMapL8.put( "418", "Mar de Cristal" );
        mMetroMapL8.put( "805", "Feria de Madrid" );
        mMetroMapL8.put( "806", "Aeropuerto T1 T2 T3" );
        mMetroMapL8.put( "807", "Barajas"     );
        mMetroMapL8.put( "808", "Aeropuerto T4"     );

        mMetroIdListL8 = new ArrayList<>();
        mMetroIdListL8.addAll( mMetroMapL8.keySet());

// Linea 9
        mMetroMapL9 = new LinkedHashMap<>();
        // Colombia ("802") is shared with L8 and Plaza de Castilla ("2") with L1 and L10; the pair
        // "2" and "802" is found together only on L9, so the two-argument getConsecutiveIdsLine
        // returns 9 for it.
        mMetroMapL9.put("952", "Paco de Lucia");
        mMetroMapL9.put("951", "Mirasierra");
        mMetroMapL9.put("901", "Herrera Oria");
        mMetroMapL9.put("902", "Barrio del Pilar");
        mMetroMapL9.put("903", "Ventilla");
        mMetroMapL9.put("2", "Plaza de Castilla"  );
        mMetroMapL9.put("905", "Duque de Pastrana");
        mMetroMapL9.put("906", "Pío XII");
        mMetroMapL9.put("802", "Colombia" ); //l8
        mMetroMapL9.put("908", "Concha Espina");
        mMetroMapL9.put("909", "Cruz del Rayo");
        mMetroMapL9.put("411", "Avenida de América");
        mMetroMapL9.put("510", "Núñez de Balboa" );
        mMetroMapL9.put("33", "Príncipe de Vergara" ); //l2
        mMetroMapL9.put("913", "Ibiza");
        mMetroMapL9.put("612", "Sainz de Baranda" ); //l6
        mMetroMapL9.put("915", "Estrella");
        mMetroMapL9.put("916", "Vinateros");
        mMetroMapL9.put("917", "Artilleros");
        mMetroMapL9.put("918", "Pavones");
        mMetroMapL9.put("919", "Valdebernardo");
        mMetroMapL9.put("920", "Vicálvaro");
        mMetroMapL9.put("921", "San Cipriano");
        mMetroMapL9.put("922", "Puerta de Arganda" );
        mMetroMapL9.put("924", "Rivas Urbanizaciones");
        mMetroMapL9.put("925", "Rivas Futura");
        mMetroMapL9.put("926", "Rivas Vaciamadrid" );
        mMetroMapL9.put("927", "La Poveda");
        mMetroMapL9.put("928", "Arganda del Rey");

        mMetroIdListL9 = new ArrayList<>();
        mMetroIdListL9.addAll( mMetroMapL9.keySet());

// Linea 10
        mMetroMapL10 = new LinkedHashMap<>();
        // L10 is listed from Hospital Infanta Sofía ("1061") to Puerta del Sur ("1021"), the two
        // termini getDirection can return for this line.
        mMetroMapL10.put("1061", "Hospital Infanta Sofía");
        mMetroMapL10.put("1060", "Reyes Católicos");
        mMetroMapL10.put("1059", "Baunatal");
        mMetroMapL10.put("1058", "Manuel de Falla");
        mMetroMapL10.put("1057", "Marqués de la Valdavia");
        mMetroMapL10.put("1056", "La Moraleja");
        mMetroMapL10.put("1055", "La Granja");
        mMetroMapL10.put("1054", "Ronda de la Comunicación");
        mMetroMapL10.put("1053", "Las Tablas");
        mMetroMapL10.put("1052", "Montecarmelo");
        mMetroMapL10.put("1051", "Tres Olivos");
        mMetroMapL10.put("1001", "Fuencarral");
        mMetroMapL10.put("1002", "Begoña");
        mMetroMapL10.put("1", "Chamartín");
        // Chamartín ("1") and Plaza de Castilla ("2") are on both L1 and L10; the two-argument
        // getConsecutiveIdsLine reaches L1 first and returns 1 for them.
        mMetroMapL10.put("2", "Plaza de Castilla" ); //l1
        mMetroMapL10.put("1005", "Cuzco");
        mMetroMapL10.put("1006", "Santiago Bernabéu");
        mMetroMapL10.put("618", "Nuevos Ministerios" ); //l6
        mMetroMapL10.put("711", "Gregorio Marañón" ); //l7
        mMetroMapL10.put("404", "Alonso Martínez" ); //l4
        mMetroMapL10.put("11", "Tribunal" ); //l1
        mMetroMapL10.put("308", "Plaza de España" ); //l3
        mMetroMapL10.put("625", "Príncipe Pío" ); //l6
        mMetroMapL10.put("1013", "Lago");
        mMetroMapL10.put("1014", "Batán");
        // Casa de Campo ("530") and Alonso Martínez ("404") are both in L5 and here; the
        // two-argument getConsecutiveIdsLine returns L10 for that pair before its loop would stop
        // at L5.
        mMetroMapL10.put("530", "Casa de Campo" ); //l5
        mMetroMapL10.put("1016", "Colonia Jardín");
        mMetroMapL10.put("1018", "Aviación Española");
        mMetroMapL10.put("1019", "Cuatro Vientos");
        mMetroMapL10.put("1020", "Joaquín Vilumbrales");
        mMetroMapL10.put("1021", "Puerta del Sur");

        mMetroIdListL10 = new ArrayList<>();
        mMetroIdListL10.addAll( mMetroMapL10.keySet());

// Linea 11
        mMetroMapL11 = new LinkedHashMap<>();
        // Plaza Elíptica ("605") opens L11 and sits mid-list on L6; with seven entries, L11's
        // termini are Plaza Elíptica and La Fortuna.
        mMetroMapL11.put("605", "Plaza Elíptica");
        mMetroMapL11.put("1102", "Abrantes");
        mMetroMapL11.put("1103", "Pan Bendito");
        mMetroMapL11.put("1104", "San Francisco");
        mMetroMapL11.put("1105", "Carabanchel Alto");
        mMetroMapL11.put("1106", "La Peseta");
        mMetroMapL11.put("1107", "La Fortuna");

        mMetroIdListL11 = new ArrayList<>();
        mMetroIdListL11.addAll( mMetroMapL11.keySet());

///////////////////////////////////////////////
// Linea 12 - Metrosur //
//////////////////////////////////////////////
        mMetroMapL12 = new LinkedHashMap<>();
        // Puerta del Sur ("1021") ends L10 and opens L12. Only L6 gets the circular handling in
        // getDirection, so for L12 it returns Puerta del Sur or San Nicasio, the first and last
        // entries.
        mMetroMapL12.put("1021", "Puerta del Sur");
        mMetroMapL12.put("1202", "Parque Lisboa");
        mMetroMapL12.put("1203", "Alcorcón Central");
        mMetroMapL12.put("1204", "Parque Oeste");
        mMetroMapL12.put("1205", "Universidad Rey Juan Carlos");
        mMetroMapL12.put("1206", "Móstoles Central");
        mMetroMapL12.put("1207", "Pradillo");
        mMetroMapL12.put("1208", "Hospital de Móstoles");
        mMetroMapL12.put("1209", "Manuela Malasaña");
        mMetroMapL12.put("1210", "Loranca");
        mMetroMapL12.put("1212", "Hospital de Fuenlabrada");
        mMetroMapL12.put("1213", "Parque Europa");
        mMetroMapL12.put("1214", "Fuenlabrada Central");
        mMetroMapL12.put("1215", "Parque de los Estados");
        mMetroMapL12.put("1217", "Arroyo Culebro");
        mMetroMapL12.put("1218", "Conservatorio");
        mMetroMapL12.put("1219", "Alonso de Mendoza"       );
        mMetroMapL12.put("1220", "Getafe Central");
        mMetroMapL12.put("1221", "Juan de la Cierva");
        mMetroMapL12.put("1222", "El Casar");
        mMetroMapL12.put("1223", "Los Espartales");
        mMetroMapL12.put("1224", "El Bercial");
        mMetroMapL12.put("1225", "El Carrascal");
        mMetroMapL12.put("1226", "Julián Besteiro");
        mMetroMapL12.put("1227", "Casa del Reloj");
        mMetroMapL12.put("1228", "Hospital Severo Ochoa"  );
        mMetroMapL12.put("1229", "Leganés Central");
        mMetroMapL12.put("1230", "San Nicasio");

        mMetroIdListL12 = new ArrayList<>();
        mMetroIdListL12.addAll( mMetroMapL12.keySet());

// ML1
        mMetroMapML1 = new LinkedHashMap<>();
        // ML1 meets L1 and L4 at "153" and L10 at "1053" (Las Tablas); these ids must equal the
        // other lines' entries for the shared-line searches to connect them.
        mMetroMapML1.put("153", "Pinar de Chamartín" );
        mMetroMapML1.put("5112", "Fuente de la Mora");
        mMetroMapML1.put("5113", "Virgen del Cortijo");
        mMetroMapML1.put("5114", "Antonio Saura");
        mMetroMapML1.put("5115", "Álvarez de Villaamil");
        mMetroMapML1.put("5116", "Blasco Ibáñez");
        mMetroMapML1.put("5117", "María Tudor");
        mMetroMapML1.put("5118", "Palas de Rey");
        mMetroMapML1.put("1053", "Las Tablas");

        mMetroIdListML1 = new ArrayList<>();
        mMetroIdListML1.addAll( mMetroMapML1.keySet());

// ML2
        mMetroMapML2 = new LinkedHashMap<>();
        // ML2 runs from Colonia Jardín to Estación de Aravaca, the two names getDirection can
        // return for it.
        mMetroMapML2.put("1016", "Colonia Jardín" );//l10
        mMetroMapML2.put("5212", "Prado de la Vega");
        mMetroMapML2.put("5213", "Colonia de los Ángeles");
        mMetroMapML2.put("5214", "Prado del Rey");
        mMetroMapML2.put("5215", "Somosaguas Sur");
        mMetroMapML2.put("5216", "Somosaguas Centro");
        mMetroMapML2.put("5217", "Pozuelo Oeste");
        mMetroMapML2.put("5219", "Bélgica");
        mMetroMapML2.put("5220", "Dos Castillas");
        mMetroMapML2.put("5221", "Campus de Somosaguas");
        mMetroMapML2.put("5222", "Avenida de Europa");
        mMetroMapML2.put("5223", "Berna");
        mMetroMapML2.put("5224", "Estación de Aravaca");

        mMetroIdListML2 = new ArrayList<>();
        mMetroIdListML2.addAll( mMetroMapML2.keySet());

// ML3
        mMetroMapML3 = new LinkedHashMap<>();
        // ML2 and ML3 both begin at Colonia Jardín ("1016"), which is also on L10; for "1016" and
        // "5312" the upward search passes L10 and ML2, which lack "5312", and stops at ML3, 15.
        mMetroMapML3.put("1016",     "Colonia Jardín");
        mMetroMapML3.put("5312", "Ciudad de la Imagen");
        mMetroMapML3.put("5313", "José Isbert");
        mMetroMapML3.put("5314", "Ciudad del Cine");
        mMetroMapML3.put("5315", "Cocheras");
        mMetroMapML3.put("5316", "Retamares");
        mMetroMapML3.put("5318", "Montepríncipe");
        mMetroMapML3.put("5319", "Ventorro del Cano");
        mMetroMapML3.put("5320", "Prado del Espino");
        mMetroMapML3.put("5322",     "Cantabria");
        mMetroMapML3.put("5324", "Ferial de Boadilla");
        mMetroMapML3.put("5325", "Boadilla Centro");
        mMetroMapML3.put("5326", "Nuevo Mundo");
        mMetroMapML3.put("5327", "Siglo XXI");
        mMetroMapML3.put("5328", "Infante Don Luís");
        mMetroMapML3.put("5329", "Puerta de Boadilla");

        mMetroIdListML3 = new ArrayList<>();
        mMetroIdListML3.addAll( mMetroMapML3.keySet());

////////////////
// Lineas R //
///////////////
        //Línea Ramal
        mMetroMapRamal = new LinkedHashMap<>();
        // Ramal holds only its two ends, so from Ópera (index 0) toward Príncipe Pío (index 1)
        // getDirection returns "Príncipe Pío", and the reverse trip returns "Ópera".
        mMetroMapRamal.put("37", "Ópera");             //L2,L5
        mMetroMapRamal.put("625", "Príncipe Pío");     //L6,L10
        mMetroIdListRamal = new ArrayList<>();
        mMetroIdListRamal.addAll( mMetroMapRamal.keySet());

////////////////////////////////
// Enganches ACAEMB y PESNOV //
////////////////////////////////
        //ACAEMB
        mMetroMapACAEMB = new LinkedHashMap<>();
        // Each connection group pairs stations of two lines: Embajadores (L3) with Acacias (L5)
        // here, Plaza de España (L3) with Noviciado (L2) below. The line searches treat such a
        // pair as sharing a line, so the two-argument getConsecutiveIdsLine returns 17 for "304"
        // and "519" and 18 for "308" and "39".
        mMetroMapACAEMB.put("304", "Embajadores");
        mMetroMapACAEMB.put("519", "Acacias");
        mMetroIdListACAEMB = new ArrayList<>();
        mMetroIdListACAEMB.addAll( mMetroMapACAEMB.keySet());

        //PESNOV
        mMetroMapPESNOV = new LinkedHashMap<>();
        mMetroMapPESNOV.put("308", "Plaza de España");
        mMetroMapPESNOV.put("39", "Noviciado");
        mMetroIdListPESNOV = new ArrayList<>();
        mMetroIdListPESNOV.addAll( mMetroMapPESNOV.keySet());

        // putAll copies in line order: an id added earlier keeps its first position in the
        // LinkedHashMap while a later line's put replaces its name, so a shared station's name
        // comes from the last merged line listing it.
        mMetroMapAll = new LinkedHashMap<>();
        mMetroMapAll.putAll( mMetroMapL1);
        mMetroMapAll.putAll( mMetroMapL2);
        mMetroMapAll.putAll( mMetroMapL3);
        mMetroMapAll.putAll( mMetroMapL4);
        mMetroMapAll.putAll( mMetroMapL5);
        mMetroMapAll.putAll( mMetroMapL6);
        mMetroMapAll.putAll( mMetroMapL7);
        mMetroMapAll.putAll( mMetroMapL8);
        mMetroMapAll.putAll( mMetroMapL9);
        mMetroMapAll.putAll( mMetroMapL10);
        mMetroMapAll.putAll( mMetroMapL11);
        mMetroMapAll.putAll( mMetroMapL12);
        mMetroMapAll.putAll( mMetroMapML1);
        mMetroMapAll.putAll( mMetroMapML2);
        mMetroMapAll.putAll( mMetroMapML3);
        // Ramal adds no new ids, as "37" and "625" were already added from L2 and L6; it only
        // rewrites their names with the same text.
        mMetroMapAll.putAll( mMetroMapRamal);

        // ID + Map
        mMapReferences = new HashMap<>();
        // containsStationId, containsStationName and getDirection read line maps from here; a
        // value with no entry, such as 0 or 20, makes get return null and the call throw
        // NullPointerException.
        mMapReferences.put(L1, mMetroMapL1);
        mMapReferences.put(L2, mMetroMapL2);
        mMapReferences.put(L3, mMetroMapL3);
        mMapReferences.put(L4, mMetroMapL4);
        mMapReferences.put(L5, mMetroMapL5);
        mMapReferences.put(L6, mMetroMapL6);
        mMapReferences.put(L7, mMetroMapL7);
        mMapReferences.put(L8, mMetroMapL8);
        mMapReferences.put(L9, mMetroMapL9);
        mMapReferences.put(L10, mMetroMapL10);
        mMapReferences.put(L11, mMetroMapL11);
        mMapReferences.put(L12, mMetroMapL12);
        mMapReferences.put(ML1, mMetroMapML1);
        mMapReferences.put(ML2, mMetroMapML2);
        mMapReferences.put(ML3, mMetroMapML3);
        mMapReferences.put(RAMAL, mMetroMapRamal);
        // ACAEMB and PESNOV have entries here though not in the merged map, so containsStationId
        // and the search loops can still find them as groups.
        mMapReferences.put(ACAEMB, mMetroMapACAEMB);
        mMapReferences.put(PESNOV, mMetroMapPESNOV);
        // Mapping ALL to the merged map makes containsStationId(ALL, id) an existence check across
        // lines and lets the search loops end on it.
        mMapReferences.put(ALL,   mMetroMapAll);

        // ID + List
        mListReferences = new HashMap<>();
        // Each list is the same object built above, so the list and map views of a line hold the
        // same ids in the same order.
        mListReferences.put(L1, mMetroIdListL1);
        mListReferences.put(L2, mMetroIdListL2);
        mListReferences.put(L3, mMetroIdListL3);
        mListReferences.put(L4, mMetroIdListL4);
        mListReferences.put(L5, mMetroIdListL5);
        mListReferences.put(L6, mMetroIdListL6);
        mListReferences.put(L7, mMetroIdListL7);
        mListReferences.put(L8, mMetroIdListL8);
        mListReferences.put(L9, mMetroIdListL9);
        mListReferences.put(L10, mMetroIdListL10);
        mListReferences.put(L11, mMetroIdListL11);
        mListReferences.put(L12, mMetroIdListL12);
        mListReferences.put(ML1, mMetroIdListML1);
        mListReferences.put(ML2, mMetroIdListML2);
        mListReferences.put(ML3, mMetroIdListML3);
        // Puts come in a different order from the map index; a HashMap lookup does not depend on
        // put order.
        mListReferences.put(ACAEMB, mMetroIdListACAEMB);
        mListReferences.put(PESNOV, mMetroIdListPESNOV);
        mListReferences.put(RAMAL, mMetroIdListRamal);

        // Each entry is new LatLng(latitude, longitude); as a plain HashMap it keeps no order, and
        // only getCoordinatesById reads it, returning null for ids left out.
        mLatLngMap = new HashMap<>();
        mLatLngMap.put("1102", new LatLng(40.3808319, -3.7279051));
        mLatLngMap.put("519", new LatLng(40.4038738, -3.7066459));
        mLatLngMap.put("806", new LatLng(40.4686476, -3.5695342));
        mLatLngMap.put("808", new LatLng(40.4917629, -3.593247));
        mLatLngMap.put("552", new LatLng(40.4577919, -3.5875231));
        mLatLngMap.put("1203", new LatLng(40.3500868, -3.8317739));
        mLatLngMap.put("413", new LatLng(40.4482482, -3.6679119));
        mLatLngMap.put("3124", new LatLng(40.3840703, -3.6979685));
        mLatLngMap.put("712", new LatLng(40.4383784, -3.6992483));
        mLatLngMap.put("404", new LatLng(40.4277226, -3.6959433));
        mLatLngMap.put("1219", new LatLng(40.3008112, -3.7366366));
        mLatLngMap.put("253", new LatLng(40.42231, -3.611969));
        mLatLngMap.put("24", new LatLng(40.3897726, -3.6452194));
        mLatLngMap.put("627", new LatLng(40.4099246, -3.7389312));
        mLatLngMap.put("527", new LatLng(40.3856295, -3.7608033));
        mLatLngMap.put("6", new LatLng(40.4503359, -3.7033108));
        mLatLngMap.put("5115", new LatLng(40.489276, -3.650894));
        mLatLngMap.put("15", new LatLng(40.4124676, -3.6993693));
        mLatLngMap.put("718", new LatLng(40.4702206, -3.7176971));
        mLatLngMap.put("5114", new LatLng(40.484935, -3.653727));
        mLatLngMap.put("928", new LatLng(40.3036661, -3.4475208));
        mLatLngMap.put("608", new LatLng(40.3930993, -3.6886354));
        mLatLngMap.put("310", new LatLng(40.4306636, -3.7159683));
        mLatLngMap.put("1217", new LatLng(40.2887438, -3.7568233));
        mLatLngMap.put("917", new LatLng(40.4052242, -3.6418076));
        mLatLngMap.put("415", new LatLng(40.4558288, -3.6561813));
        mLatLngMap.put("705", new LatLng(40.4302016, -3.6410544));
        mLatLngMap.put("16", new LatLng(40.4088513, -3.6924845));
        mLatLngMap.put("17", new LatLng(40.4065905, -3.6893737));
        mLatLngMap.put("411", new LatLng(40.4386111, -3.6752778));
        mLatLngMap.put("5222", new LatLng(40.439292, -3.793024));
        mLatLngMap.put("254", new LatLng(40.421393, -3.615119));
        mLatLngMap.put("720", new LatLng(40.4800991, -3.7184039));
        mLatLngMap.put("414", new LatLng(40.453539, -3.661183));
        mLatLngMap.put("1018", new LatLng(40.3836374, -3.7839189));
        mLatLngMap.put("152", new LatLng(40.4768117, -3.6763701));
        mLatLngMap.put("35", new LatLng(40.4192239, -3.69496));
        mLatLngMap.put("807", new LatLng(40.4757989, -3.5825834));
        mLatLngMap.put("707", new LatLng(40.4390955, -3.6519981));
        mLatLngMap.put("902", new LatLng(40.4768864, -3.7031628));
        mLatLngMap.put("754", new LatLng(40.4224957, -3.5691925));
        mLatLngMap.put("1014", new LatLng(40.4078602, -3.7531099));
        mLatLngMap.put("1059", new LatLng(40.5544232, -3.635126));
        mLatLngMap.put("1002", new LatLng(40.4804137, -3.6858447));
        mLatLngMap.put("5219", new LatLng(40.431236, -3.80437));
        mLatLngMap.put("5223", new LatLng(40.444857, -3.791184));
        mLatLngMap.put("10", new LatLng(40.4290543, -3.7021816));
        mLatLngMap.put("5116", new LatLng(40.493486, -3.655314));
        mLatLngMap.put("5325", new LatLng(40.407108, -3.879998));
        mLatLngMap.put("23", new LatLng(40.3915617, -3.6539084));
        mLatLngMap.put("307", new LatLng(40.4201322, -3.7056606));
        mLatLngMap.put("529", new LatLng(40.3948064, -3.7681294));
        mLatLngMap.put("805", new LatLng(40.4638952, -3.6162032));
        mLatLngMap.put("5221", new LatLng(40.433221, -3.795251));
        mLatLngMap.put("42", new LatLng(40.4384107, -3.7043304));
        mLatLngMap.put("417", new LatLng(40.4638085, -3.6355937));
        mLatLngMap.put("501", new LatLng(40.4494241, -3.6081583));
        mLatLngMap.put("5322", new LatLng(40.395294, -3.864398));
        mLatLngMap.put("525", new LatLng(40.3878232, -3.7448754));
        mLatLngMap.put("1105", new LatLng(40.3719757, -3.7519099));
        mLatLngMap.put("602", new LatLng(40.392704, -3.7409937));
        mLatLngMap.put("709", new LatLng(40.4393407, -3.6721511));
        mLatLngMap.put("530", new LatLng(40.4032409, -3.761013));
        mLatLngMap.put("1227", new LatLng(40.3266015, -3.759423));
        mLatLngMap.put("1", new LatLng(40.4720275, -3.6825862));
        mLatLngMap.put("513", new LatLng(40.4229287, -3.697615));
        mLatLngMap.put("354", new LatLng(40.3595825, -3.6936297));
        mLatLngMap.put("5314", new LatLng(40.395255, -3.789932));
        mLatLngMap.put("5312", new LatLng(40.397083, -3.783985));
        mLatLngMap.put("504", new LatLng(40.4380465, -3.6381575));
        mLatLngMap.put("622", new LatLng(40.4435602, -3.7267881));
        mLatLngMap.put("5315", new LatLng(40.396871, -3.803834));
        mLatLngMap.put("802", new LatLng(40.4563406, -3.6768255));
        mLatLngMap.put("405", new LatLng(40.4254188, -3.6910038));
        mLatLngMap.put("5213", new LatLng(40.4072, -3.78442));
        mLatLngMap.put("1016", new LatLng(40.3969795, -3.7746114));
        mLatLngMap.put("908", new LatLng(40.4514454, -3.6773779));
        mLatLngMap.put("611", new LatLng(40.4069722, -3.6704034));
        mLatLngMap.put("28", new LatLng(40.3723846, -3.6188449));
        mLatLngMap.put("1218", new LatLng(40.2932481, -3.7457669));
        mLatLngMap.put("755", new LatLng(40.4237329, -3.5611868));
        mLatLngMap.put("909", new LatLng(40.4442694, -3.6782139));
        mLatLngMap.put("7", new LatLng(40.4469715, -3.7039716));
        mLatLngMap.put("1019", new LatLng(40.3777027, -3.791519));
        mLatLngMap.put("1005", new LatLng(40.4584259, -3.6898554));
        mLatLngMap.put("302", new LatLng(40.399904, -3.6941959));
        mLatLngMap.put("410", new LatLng(40.4346757, -3.6749579));
        mLatLngMap.put("5220", new LatLng(40.432523, -3.801613));
        mLatLngMap.put("905", new LatLng(40.4676242, -3.679168));
        mLatLngMap.put("1224", new LatLng(40.3290724, -3.7296332));
        mLatLngMap.put("551", new LatLng(40.4534705, -3.5940073));
        mLatLngMap.put("507", new LatLng(40.4318928, -3.6575758));
        mLatLngMap.put("1225", new LatLng(40.3366362, -3.7401807));
        mLatLngMap.put("1222", new LatLng(40.3186275, -3.7098535));
        mLatLngMap.put("304", new LatLng(40.4051232, -3.7026757));
        mLatLngMap.put("528", new LatLng(40.3905726, -3.7653479));
        mLatLngMap.put("416", new LatLng(40.4594456, -3.6458138));
        mLatLngMap.put("5224", new LatLng(40.448494, -3.785546));
        mLatLngMap.put("751", new LatLng(40.4333937, -3.6001502));
        mLatLngMap.put("5", new LatLng(40.4542836, -3.7030217));
        mLatLngMap.put("915", new LatLng(40.4114722, -3.6617853));
        mLatLngMap.put("526", new LatLng(40.3843858, -3.7512112));
        mLatLngMap.put("5324", new LatLng(40.401957, -3.879375));
        mLatLngMap.put("716", new LatLng(40.4564786, -3.7123853));
        mLatLngMap.put("1001", new LatLng(40.4950838, -3.6928264));
        mLatLngMap.put("1214", new LatLng(40.2826772, -3.7989045));
        mLatLngMap.put("5112", new LatLng(40.483972, -3.663769));
        mLatLngMap.put("704", new LatLng(40.4284244, -3.633304));
        mLatLngMap.put("1220", new LatLng(40.3099271, -3.7340288));
        mLatLngMap.put("32", new LatLng(40.424544, -3.6759059));
        mLatLngMap.put("12", new LatLng(40.4200115, -3.7018048));
        mLatLngMap.put("711", new LatLng(40.4382539, -3.6914888));
        mLatLngMap.put("620", new LatLng(40.446362, -3.7122904));
        mLatLngMap.put("759", new LatLng(40.4177664, -3.5271783));
        mLatLngMap.put("901", new LatLng(40.4846616, -3.707515));
        mLatLngMap.put("421", new LatLng(40.4753717, -3.6525726));
        mLatLngMap.put("1061", new LatLng(40.5597668, -3.6114579));
        mLatLngMap.put("1212", new LatLng(40.2857533, -3.816422));
        mLatLngMap.put("1208", new LatLng(40.3165265, -3.874709));
        mLatLngMap.put("760", new LatLng(40.4176066, -3.5345323));
        mLatLngMap.put("1228", new LatLng(40.3217703, -3.767973));
        mLatLngMap.put("352", new LatLng(40.3750289, -3.6958492));
        mLatLngMap.put("913", new LatLng(40.4183931, -3.678579));
        mLatLngMap.put("9", new LatLng(40.4349206, -3.6989767));
        mLatLngMap.put("5328", new LatLng(40.401957, -3.879375));
        mLatLngMap.put("714", new LatLng(40.4390648, -3.7137345));
        mLatLngMap.put("758", new LatLng(40.4229362, -3.5254975));
        mLatLngMap.put("1020", new LatLng(40.3498463, -3.8071962));
        mLatLngMap.put("5313", new LatLng(40.40596, -3.897405));
        mLatLngMap.put("1221", new LatLng(40.311803, -3.7222451));
        mLatLngMap.put("1226", new LatLng(40.3347449, -3.7526625));
        mLatLngMap.put("252", new LatLng(40.423449, -3.639385));
        mLatLngMap.put("29", new LatLng(40.4266173, -3.6505221));
        mLatLngMap.put("1107", new LatLng(40.3579574, -3.7778277));
        mLatLngMap.put("128", new LatLng(40.370188, -3.6134655));
        mLatLngMap.put("1055", new LatLng(40.5275987, -3.6585919));
        mLatLngMap.put("517", new LatLng(40.411279, -3.7081611));
        mLatLngMap.put("1056", new LatLng(40.5319526, -3.6355634));
        mLatLngMap.put("1106", new LatLng(40.3642223, -3.7569));
        mLatLngMap.put("927", new LatLng(40.3190157, -3.4774474));
        mLatLngMap.put("756", new LatLng(40.4251478, -3.5479247));
        mLatLngMap.put("721", new LatLng(40.4850161, -3.723046));
        mLatLngMap.put("722", new LatLng(40.491425, -3.726301));
        mLatLngMap.put("1013", new LatLng(40.4164141, -3.7356311));
        mLatLngMap.put("601", new LatLng(40.3991786, -3.7442697));
        mLatLngMap.put("701", new LatLng(40.432984, -3.6078807));
        mLatLngMap.put("255", new LatLng(40.423788, -3.60417));
        mLatLngMap.put("129", new LatLng(40.3632247, -3.5995284));
        mLatLngMap.put("1053", new LatLng(40.5083029, -3.6693446));
        mLatLngMap.put("305", new LatLng(40.4085123, -3.7009077));
        mLatLngMap.put("1229", new LatLng(40.3289809, -3.771539));
        mLatLngMap.put("301", new LatLng(40.3911506, -3.6951195));
        mLatLngMap.put("409", new LatLng(40.4291685, -3.6754098));
        mLatLngMap.put("1210", new LatLng(40.2968089, -3.8376865));
        mLatLngMap.put("1223", new LatLng(40.3242248, -3.7181987));
        mLatLngMap.put("628", new LatLng(40.4050997, -3.7453366));
        mLatLngMap.put("422", new LatLng(40.4768716, -3.6628981));
        mLatLngMap.put("31", new LatLng(40.4279069, -3.6692552));
        mLatLngMap.put("1058", new LatLng(40.5504843, -3.6468756));
        mLatLngMap.put("1209", new LatLng(40.3090301, -3.8640212));
        mLatLngMap.put("418", new LatLng(40.4694241, -3.6383243));
        mLatLngMap.put("5117", new LatLng(40.496913, -3.659327));
        mLatLngMap.put("521", new LatLng(40.3973571, -3.7159575));
        mLatLngMap.put("1057", new LatLng(40.5410236, -3.6373849));
        mLatLngMap.put("609", new LatLng(40.3953771, -3.6781951));
        mLatLngMap.put("18", new LatLng(40.404451, -3.6809847));
        mLatLngMap.put("621", new LatLng(40.446435, -3.7194254));
        mLatLngMap.put("25", new LatLng(40.3873177, -3.6395054));
        mLatLngMap.put("952", new LatLng(40.4997, -3.7097));
        mLatLngMap.put("951", new LatLng(40.491144, -3.716109));
        mLatLngMap.put("311", new LatLng(40.43523, -3.719162));
        mLatLngMap.put("1052", new LatLng(40.5052554, -3.6957517));
        mLatLngMap.put("5318", new LatLng(40.397945, -3.835849));
        mLatLngMap.put("1206", new LatLng(40.3285025, -3.8635393));
        mLatLngMap.put("39", new LatLng(40.4248422, -3.707419));
        mLatLngMap.put("21", new LatLng(40.3955396, -3.6641393));
        mLatLngMap.put("5326", new LatLng(40.4056417, -3.8857593));
        mLatLngMap.put("618", new LatLng(40.4466178, -3.6924116));
        mLatLngMap.put("510", new LatLng(40.4325577, -3.6797233));
        mLatLngMap.put("613", new LatLng(40.4228927, -3.6685926));
        mLatLngMap.put("604", new LatLng(40.386907, -3.7231281));
        mLatLngMap.put("37", new LatLng(40.4180912, -3.709423));
        mLatLngMap.put("523", new LatLng(40.3884681, -3.7313214));
        mLatLngMap.put("19", new LatLng(40.40126, -3.6751312));
        mLatLngMap.put("5118", new LatLng(40.505658, -3.665378));
        mLatLngMap.put("303", new LatLng(40.403075, -3.6942285));
        mLatLngMap.put("1103", new LatLng(40.3758644, -3.7341656));
        mLatLngMap.put("708", new LatLng(40.4394477, -3.662967));
        mLatLngMap.put("1215", new LatLng(40.2868401, -3.7869774));
        mLatLngMap.put("1213", new LatLng(40.2851754, -3.8063216));
        mLatLngMap.put("1202", new LatLng(40.3496848, -3.8211949));
        mLatLngMap.put("1204", new LatLng(40.3458961, -3.849337));
        mLatLngMap.put("420", new LatLng(40.4771155, -3.6452396));
        mLatLngMap.put("918", new LatLng(40.4005132, -3.6351167));
        mLatLngMap.put("719", new LatLng(40.4759259, -3.715823));
        mLatLngMap.put("153", new LatLng(40.4801375, -3.6667999));
        mLatLngMap.put("803", new LatLng(40.4679973, -3.6486676));
        mLatLngMap.put("906", new LatLng(40.4630043, -3.6757954));
        mLatLngMap.put("520", new LatLng(40.4026015, -3.7113817));
        mLatLngMap.put("723", new LatLng(40.4951064, -3.7258919));
        mLatLngMap.put("605", new LatLng(40.3845936, -3.7184733));
        mLatLngMap.put("308", new LatLng(40.4234137, -3.7111998));
        mLatLngMap.put("2", new LatLng(40.4668983, -3.6891989));
        mLatLngMap.put("22", new LatLng(40.3926609, -3.6586792));
        mLatLngMap.put("5217", new LatLng(40.4230733, -3.8044744));
        mLatLngMap.put("1207", new LatLng(40.3216815, -3.8648885));
        mLatLngMap.put("5320", new LatLng(40.3950165, -3.8477379));
        mLatLngMap.put("5214", new LatLng(40.4104693, -3.7874826));
        mLatLngMap.put("5212", new LatLng(40.4022955, -3.7812125));
        mLatLngMap.put("625", new LatLng(40.4210687, -3.7203695));
        mLatLngMap.put("33", new LatLng(40.4229427, -3.6801218));
        mLatLngMap.put("412", new LatLng(40.4441901, -3.6748171));
        mLatLngMap.put("505", new LatLng(40.4356963, -3.6428279));
        mLatLngMap.put("20", new LatLng(40.3981961, -3.6690556));
        mLatLngMap.put("626", new LatLng(40.4138996, -3.7272354));
        mLatLngMap.put("922", new LatLng(40.4013157, -3.5959768));
        mLatLngMap.put("5329", new LatLng(40.4052478, -3.8769914));
        mLatLngMap.put("1021", new LatLng(40.3452443, -3.8121102));
        mLatLngMap.put("518", new LatLng(40.407036, -3.7110512));
        mLatLngMap.put("41", new LatLng(40.4332215, -3.7043353));
        mLatLngMap.put("506", new LatLng(40.433581, -3.6473587));
        mLatLngMap.put("617", new LatLng(40.4437935, -3.6840578));
        mLatLngMap.put("5316", new LatLng(40.3987169, -3.8167461));
        mLatLngMap.put("34", new LatLng(40.4203029, -3.6862483));
        mLatLngMap.put("1060", new LatLng(40.5503789, -3.6233956));
        mLatLngMap.put("8", new LatLng(40.4419229, -3.7015843));
        mLatLngMap.put("925", new LatLng(40.3413433, -3.5247944));
        mLatLngMap.put("924", new LatLng(40.3667715, -3.5472758));
        mLatLngMap.put("926", new LatLng(40.3283709, -3.5205975));
        mLatLngMap.put("1054", new LatLng(40.5155389, -3.6627708));
        mLatLngMap.put("511", new LatLng(40.4331574, -3.6895385));
        mLatLngMap.put("612", new LatLng(40.4150675, -3.6695171));
        mLatLngMap.put("40", new LatLng(40.4300157, -3.7055751));
        mLatLngMap.put("702", new LatLng(40.427989, -3.6154632));
        mLatLngMap.put("921", new LatLng(40.4038141, -3.6023979));
        mLatLngMap.put("356", new LatLng(40.3415397, -3.6931861));
        mLatLngMap.put("353", new LatLng(40.3699938, -3.6941721));
        mLatLngMap.put("757", new LatLng(40.4244134, -3.5354112));
        mLatLngMap.put("1104", new LatLng(40.3735987, -3.7391002));
        mLatLngMap.put("419", new LatLng(40.4744713, -3.6395754));
        mLatLngMap.put("1230", new LatLng(40.3361594, -3.7758707));
        mLatLngMap.put("1006", new LatLng(40.4515849, -3.6903752));
        mLatLngMap.put("38", new LatLng(40.4213164, -3.7079598));
        mLatLngMap.put("406", new LatLng(40.4254358, -3.6866305));
        mLatLngMap.put("36", new LatLng(40.418054, -3.6992503));
        mLatLngMap.put("26", new LatLng(40.3821641, -3.6247187));
        mLatLngMap.put("5327", new LatLng(40.4051294, -3.8926349));
        mLatLngMap.put("703", new LatLng(40.4279881, -3.6257196));
        mLatLngMap.put("13", new LatLng(40.4168765, -3.7032574));
        mLatLngMap.put("5216", new LatLng(40.4193653, -3.798737));
        mLatLngMap.put("5215", new LatLng(40.4153629, -3.7925254));
        mLatLngMap.put("503", new LatLng(40.440847, -3.6268409));
        mLatLngMap.put("4", new LatLng(40.4605557, -3.6982513));
        mLatLngMap.put("14", new LatLng(40.4123454, -3.70466));
        mLatLngMap.put("502", new LatLng(40.4437467, -3.6169981));
        mLatLngMap.put("1051", new LatLng(40.5012046, -3.6952025));
        mLatLngMap.put("11", new LatLng(40.426187, -3.7011027));
        mLatLngMap.put("1205", new LatLng(40.3351225, -3.8721822));
        mLatLngMap.put("522", new LatLng(40.3933545, -3.7236094));
        mLatLngMap.put("606", new LatLng(40.3870973, -3.7068949));
        mLatLngMap.put("3", new LatLng(40.4644218, -3.6950594));
        mLatLngMap.put("919", new LatLng(40.4000462, -3.6215607));
        mLatLngMap.put("130", new LatLng(40.3600682, -3.5931643));
        mLatLngMap.put("717", new LatLng(40.4648258, -3.7159766));
        mLatLngMap.put("407", new LatLng(40.4250344, -3.6829131));
        mLatLngMap.put("30", new LatLng(40.4308851, -3.6636612));
        mLatLngMap.put("903", new LatLng(40.4694349, -3.6958778));
        mLatLngMap.put("5319", new LatLng(40.3906766, -3.8385031));
        mLatLngMap.put("309", new LatLng(40.4270848, -3.7134076));
        mLatLngMap.put("920", new LatLng(40.4042128, -3.6088596));
        mLatLngMap.put("27", new LatLng(40.3795968, -3.6213023));
        mLatLngMap.put("357", new LatLng(40.3412275, -3.7119856));
        mLatLngMap.put("355", new LatLng(40.3508945, -3.6926458));
        mLatLngMap.put("916", new LatLng(40.4102443, -3.6527335));
        mLatLngMap.put("5113", new LatLng(40.48733, -3.660899));
        mLatLngMap.put("524", new LatLng(40.3888466, -3.7398204));

        // Only key presence is consulted; the names stored here are not read by any method.
        mCriticalStations = new HashMap<>();
        // Each of these ids is on two or more line maps; nothing ties this map to them beyond the
        // shared id strings.
        mCriticalStations.put("410", "Diego de León");
        mCriticalStations.put("411", "Avenida de América");
        mCriticalStations.put("311", "Moncloa");
        mCriticalStations.put("310", "Argüelles");
        mCriticalStations.put("2", "Plaza de Castilla");
        mCriticalStations.put("1", "Chamartín");
    }


    /**
     * HashMap.containsKey accepts null, so a null or unknown id gives false.
     */
    public static boolean isCriticalStation(String stationId) {
        return mCriticalStations.containsKey(stationId);
    }


    /**
     * Both ends must be flagged: "1" (Chamartín) with "311" (Moncloa) gives true, while "1" with
     * "13" (Sol) gives false; && skips the target check once the origin check fails.
     */
    public static boolean areCriticalStations(String originStationId, String finalStationId) {
        return isCriticalStation(originStationId) && isCriticalStation(finalStationId);
    }



    //////////////////////////
    // Support Station Methods //
    //////////////////////////
    public static boolean containsStationId(Integer line, String stationId) {
        // With ALL the merged map is searched, so this tells whether the id is on any line. A line
        // with no map, such as 0, 20 or null, makes get return null and this call throw
        // NullPointerException.
        return mMapReferences.get(line).containsKey(stationId);
    }


    /**
     * containsValue scans every entry of the line's map and needs an exact match, accents and case
     * included: "Tetuán" is found on L1, "Tetuan" is not.
     */
    public static boolean containsStationName(Integer line, String stationName) {
        return mMapReferences.get(line).containsValue(stationName);
    }


    /**
     * Scans the line's id list and returns the first index holding stationId, or 9999 when none
     * does; on L1, "2" gives 3 because "153", "152" and "1" come first. Only L1 to PESNOV have
     * lists, and a null stationId throws at equals.
     */
    public static int getPositionInLine(Integer line, String stationId) {

        // The list is looked up again on each pass and for the size check; nothing changes it, so
        // every lookup returns the same list.
        for (int i= 0; i < mListReferences.get(line).size(); i++ ) {
            if (stationId.equals( mListReferences.get(line).get(i))) {
                return i;
            }
        }
        // 9999 exceeds every index, so a caller comparing positions sees a missing station as
        // lying after the last one.
        return 9999;
    }


    /**
     * Gives a travel label: on L6 a platform string, on any other line the name of the terminus at
     * the end of the list the target lies toward.
     */
    public static String getDirection(Integer line, String stationIdOrigin, String stationIdTarget) {
        // Line 6 is circular: the platform depends on which way round is shorter.
        if (line == L6) {
            // Both positions index the L6 list of 28 ids, so the threshold below is 28 / 2 = 14.
            int positionOrigin = getPositionInLine(line, stationIdOrigin);
            int positionTarget = getPositionInLine(line, stationIdTarget);

            // Andén 1 means travelling forward in list order and Andén 2 backward, whichever way
            // round is shorter. Example: Laguna (0) to Legazpi (6) gives -6, within 14, so the
            // short way runs forward and the answer is "Andén 1"; Laguna (0) to Lucero (27) gives
            // -27, beyond 14, so the short way wraps backward and the answer is "Andén 2". A gap
            // of exactly 14 counts as the short side, and a zero distance gives "Andén 1".
            int distance = positionOrigin - positionTarget;
            if (Math.abs(distance) > (mMetroIdListL6.size() / 2)) {
                if (distance > 0) {
                    return "Andén 1";
                } else {
                    return "Andén 2";
                }
            } else {
                if (distance > 0) {
                    return "Andén 2";
                } else {
                    return "Andén 1";
                }
            }
        }

        // On other lines a target later in list order gets the last entry's name, and every other
        // case, equal positions included, the first entry's. Example on L1: Sol ("13", index 14)
        // to Atocha Renfe ("17", index 18) returns "Valdecarros"; the reverse trip returns "Pinar
        // de Chamartín".
        int originPosition = getPositionInLine(line, stationIdOrigin);
        int targetPosition = getPositionInLine(line, stationIdTarget);

        if (originPosition < targetPosition) {

            // --index turns the list size into the last valid index before get, so 33 becomes 32
            // on L1.
            int index = mListReferences.get(line).size();
            String key  = mListReferences.get(line).get(--index);
            // The name comes from the same line's map, whose keys were copied into this list, so
            // each listed id has a name there.
            String name = mMapReferences.get(line).get(key);

            return name;

        } else {

            // Index 0 also answers equal positions, as for the same station, or two stations both
            // missing from the line and both given 9999.
            String key = mListReferences.get(line).get(0);
            String name = mMapReferences.get(line).get(key);
            return name;

        }

    }

    /**
     * Reads the merged map, so an id on any line resolves to its name without naming a line; an id
     * on no line gives null.
     */
    public static String getNameFromStationId(String stationId) {
        return mMapReferences.get(ALL).get(stationId);
    }

    ////////////////////////
    // Support Line Methods //
    ////////////////////////

    public static Integer getConsecutiveIdsLine(String originId, String targetId, String otherOriginId) {

        // Candidates go in ascending constant order; the checks below read indexes 0 and 1 and
        // rely on that order.
        ArrayList<Integer> list = new ArrayList<>();

        // The bound is mMapReferences.size(), 19, so ALL is tested last and matches whenever both
        // ids exist, making it the final candidate; a pair on one real line gives [line, 19], e.g.
        // "410" and "409" give [4, 19].
        for (int i = L1; i <= mMapReferences.size(); i++) {
            if (containsStationId(i, originId)) {
                if (containsStationId(i, targetId)) {

                    list.add(i);
                }
            }
        }

        // Size 1 means both ids exist but share no line or group, so only ALL was found and 19 is
        // returned. If either id is on no line the list is empty, and the get in the next check
        // throws IndexOutOfBoundsException.
        if (list.size() == 1) {
            return list.get(0);
        }

        // Keeps the first candidate when it is also the line the two-argument search picks for
        // origin and otherOriginId. Both sides are Integer objects between 0 and 19, a range
        // autoboxing caches, so == compares them by value here. Example: "410" and "411" give [4,
        // 6, 19]; with otherOriginId "409" the inner search returns 4 and 4 is returned, while
        // with "404" it returns L5 and the code below returns 6.
        if ( list.get(0) == getConsecutiveIdsLine(originId, otherOriginId)) {
            return list.get(0);
        }

        // Reached with two or more candidates when the first is not the line joining origin and
        // otherOriginId. When the second candidate is ALL (19), only one real line held both
        // origin and target, so that line is returned.
        return list.get(1) == ALL ? list.get(0) : list.get(1);
    }


    public static boolean isStationIdInVariousLines (String stationId) {
        // Iterating the HashMap keys in any order is fine, because only the number of maps holding
        // the id is kept.
        int count = 0;
        boolean isVarious = false;

        // The count also includes the ALL map.
        for (int line : mMapReferences.keySet()) {
            // This visits only keys present in the map, so unlike the containsStationId loops it
            // never requests a missing line.
            if (MetroLines.mMapReferences.get(line).containsKey(stationId)) {
                count++;
            }
        }

        // Exactly 2 means one line or group map plus the merged map. Laguna "601" (L6 and merged)
        // gives false; Sol "13" (L1, L2, L3, merged, 4) gives true; Embajadores "304" (L3, ACAEMB,
        // merged, 3) gives true; an id on no map counts 0 and also gives true.
        if (count != 2) {
            isVarious = true;
        }
        return isVarious;
    }


    /**
     * Tries four fixed pairs in either order, then returns the first constant from L1 up whose map
     * holds both ids. Since the loop reaches ALL at 19, two existing ids with no shared line or
     * group give 19, and 0 comes back only when an id is on no map. A null stationId throws at the
     * first equals.
     */
    public static Integer getConsecutiveIdsLine(String stationId, String otherStationId) {

        // Exception! Cuatro Caminos/Manuel Becerra
        if (stationId.equals("7") && otherStationId.equals("31")
                || stationId.equals("31")&& otherStationId.equals("7")) {
                // L2 holds both "7" and "31" and comes first in the loop, so without this branch
                // the answer would be 2 rather than L6.
                return L6;
        }

        //Exception! Casa de Campo & Alonso Martínez
        if (stationId.equals("530") && otherStationId.equals("404")
                || stationId.equals("404")&& otherStationId.equals("530")) {
            // L5 holds both "530" and "404" and precedes L10, which also holds both, so only this
            // branch yields L10.
            return L10;
        }

        //Exception! Príncipe Pío & Nuevos Ministerios
        if (stationId.equals("625") && otherStationId.equals("618")
                || stationId.equals("618")&& otherStationId.equals("625")) {
            // L6 holds both "625" and "618" and precedes L10, so only this branch yields L10 for
            // them.
            return L10;
        }

        // Exception! Diego de León/Alonso Martínez
        if (stationId.equals("410") && otherStationId.equals("404")
                || stationId.equals("404")&& otherStationId.equals("410")) {
                // The plain search would give L4, which also holds both ids.
                return L5;
        }

        // The loop also tests the groups 17 and 18 and ALL at 19, and order decides ties: "1" and
        // "2" resolve to L1 though L10 also has both.
        for (int line = L1; line <= mMapReferences.size(); line++) {
            if (containsStationId(line, stationId) && containsStationId(line, otherStationId)) {
                return line;
            }
        }

        // Reached only when one id is absent from every map, the merged one included.
        return 0;
    }


    public static boolean areInSameLine(String stationId, String otherStationId) {
        // Stops at size() - 1, 18, so the merged map is skipped and cannot make every pair match;
        // the connection groups are still tested, so "308" and "39" count as one line through
        // PESNOV. Ids on no line give false.
        for (int line = L1; line <= mMapReferences.size() - 1; line++) {
            if (containsStationId(line, stationId) && containsStationId(line, otherStationId)) {
                return true;
            }
        }
        // Also the result when only the merged map holds both ids, e.g. Laguna "601" with Sol
        // "13".
        return false;
    }


    ///////////////////////////
    // Support Map Operations //
    ///////////////////////////
    public static LatLng getCoordinatesById(String stationId) {
        // Returns the LatLng held in mLatLngMap itself, or null for an id not put there.
        return mLatLngMap.get(stationId);
    }


    public static String getLineString(int lineId) {
        String metroLine;
        // 1 to 12 give their digits, 13 to 15 "ML1" to "ML3", RAMAL "R", both connection groups
        // "-", and anything else, ALL and 0 included, "unknow". Labels 1 to 12 and ML1 to ML3 each
        // get their own color from getColorByLine, while "R", "-" and "unknow" end at its default.
        switch (lineId) {
            case 1:
                metroLine = "1";
                break;
            case 2:
                metroLine = "2";
                break;
            case 3:
                metroLine = "3";
                break;
            case 4:
                metroLine = "4";
                break;
            case 5:
                metroLine = "5";
                break;
            case 6:
                metroLine = "6";
                break;
            case 7:
                metroLine = "7";
                break;
            case 8:
                metroLine = "8";
                break;
            case 9:
                metroLine = "9";
                break;
            case 10:
                metroLine = "10";
                break;
            case 11:
                metroLine = "11";
                break;
            case 12:
                metroLine = "12";
                break;
            case 13:
                metroLine = "ML1";
                break;
            case 14:
                metroLine = "ML2";
                break;
            case 15:
                metroLine = "ML3";
                break;
            case 16:
                metroLine = "R";
                break;
            case 17:
                metroLine = "-";
                break;
            case 18:
                metroLine = "-";
                break;
            default:
                metroLine = "unknow";
                break;
        }
        return metroLine;
    }

    public static String getLineColorById(int lineId) {
        String metroColor;
        // Any value without a case, including ALL and the 0 that the two-argument
        // getConsecutiveIdsLine can return, falls to the default.
        switch (lineId) {
            case 1:
                metroColor = MetroLines.COLOR_L1;
                break;
            case 2:
                metroColor = MetroLines.COLOR_L2;
                break;
            case 3:
                metroColor = MetroLines.COLOR_L3;
                break;
            case 4:
                metroColor = MetroLines.COLOR_L4;
                break;
            case 5:
                metroColor = MetroLines.COLOR_L5;
                break;
            case 6:
                metroColor = MetroLines.COLOR_L6;
                break;
            case 7:
                metroColor = MetroLines.COLOR_L7;
                break;
            case 8:
                metroColor = MetroLines.COLOR_L8;
                break;
            case 9:
                metroColor = MetroLines.COLOR_L9;
                break;
            case 10:
                metroColor = MetroLines.COLOR_L10;
                break;
            case 11:
                metroColor = MetroLines.COLOR_L11;
                break;
            case 12:
                metroColor = MetroLines.COLOR_L12;
                break;
            case 13:
                metroColor = MetroLines.COLOR_ML1;
                break;
            case 14:
                metroColor = MetroLines.COLOR_ML2;
                break;
            case 15:
                metroColor = MetroLines.COLOR_ML3;
                break;
            case 16:
                metroColor = MetroLines.COLOR_RAMAL;
                break;
            case 17:
                metroColor = MetroLines.COLOR_ACAEMB;
                break;
            case 18:
                metroColor = MetroLines.COLOR_PESNOV;
                break;

            default: // line 1.
                metroColor = MetroLines.COLOR_L1;
                break;
        }
        return metroColor;
    }

    public static String getColorByLine(String lineStr) {

        // Matches by substring, so labels such as "L7" or "Línea 7" also work, and the order plus
        // the exclusions keep longer labels from stopping at a shorter digit. "10" fails this test
        // by its "10" exclusion, holds none of 2 to 9, and stops at the "10" branch; "12" skips
        // the "1" and "2" branches through their "12" exclusions; "ML2" skips the "2" branch and
        // ends at COLOR_ML2. A null lineStr throws NullPointerException.
        if (lineStr.contains("1") && !lineStr.contains("ML1") && !lineStr.contains("10")
                && !lineStr.contains("11") && !lineStr.contains("12")) {
            return MetroLines.COLOR_L1;
        } else if (lineStr.contains("2") && !lineStr.contains("ML2") && !lineStr.contains("12")) {
            return MetroLines.COLOR_L2;  // Line 2  (red)
        } else if (lineStr.contains("3") && !lineStr.contains("ML3")) {
            return MetroLines.COLOR_L3; // Line 3 (yellow)
        } else if (lineStr.contains("4")) {
            // The labels 10 to 12 and ML1 to ML3 contain no digit 4 to 9, so these tests need no
            // exclusions; an unlisted label such as "14" stops at the first test it passes, here
            // the "1" test.
            return MetroLines.COLOR_L4; // line 4 (brown)
        } else if (lineStr.contains("5")) {
            return MetroLines.COLOR_L5; // line 5 (green)
        } else if (lineStr.contains("6")) {
            return MetroLines.COLOR_L6; // line 6 (silver gray)
        } else if (lineStr.contains("7")) {
            return MetroLines.COLOR_L7; // line 7 (orange)
        } else if (lineStr.contains("8")) {
            return MetroLines.COLOR_L8; // line 8 (pink)
        } else if (lineStr.contains("9")) {
            return MetroLines.COLOR_L9; // line 9 (purple)
        } else if (lineStr.contains("10")) {
            return MetroLines.COLOR_L10; // line 10 (dark blue)
        } else if (lineStr.contains("11")) {
            return MetroLines.COLOR_L11; // line 11 (ocean)
        } else if (lineStr.contains("12")) {
            return MetroLines.COLOR_L12; // line 12 (dark yellow)
        } else if (lineStr.contains("ML1")) {
            // ML labels only reach these branches because the digit tests above exclude them; "R",
            // "-" and "unknow" match no test and reach the default.
            return MetroLines.COLOR_ML1; // ML1 Light Metro line 1
        } else if (lineStr.contains("ML2")) {
            return MetroLines.COLOR_ML2; // ML2 Light Metro line 2
        } else if (lineStr.contains("ML3")) {
            return MetroLines.COLOR_ML3; // ML3 Light Metro line 3
        } else {
            return MetroLines.COLOR_L1; // default color is line 1 it could't identify
        }
    }
}
