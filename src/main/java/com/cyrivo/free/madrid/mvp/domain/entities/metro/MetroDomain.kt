/*
 * Holds a fixed, in-memory model of a metro network, filled once in the object's init block: one
 * ordered id-to-name map per line, a merged map of all stations, station coordinates, line colours
 * and short labels. Each line map keeps its stations in insertion order, and an id list copied
 * from its keys gives every station an index along the line, which getPositionInLine and
 * getDirection compare. mapReferences and listReferences index these structures by the integer
 * line ids, and every query (shared-line checks, choosing the line for two consecutive stations,
 * patching routes across the two-station links, terminus or platform labels) resolves through
 * them. No method here changes the maps after init, and lookups by line number use !!, so a line
 * id with no entry throws instead of returning null.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro

import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint
import java.util.Locale
import kotlin.math.abs

object MetroDomain {

    // Metro Real lines
    // No olvidar actualizar el metodo getLineNameByLineId si se modifican los ids de las lineas
    val L1 = 1
    /**
     * Line ids run from 1 to 19 with no gaps. areInSameLine and both getConsecutiveIdsLine
     * overloads loop from 1 up to mapReferences.size, so a new id must continue the sequence and
     * get an entry in mapReferences.
     */
    val L2 = 2
    val L3 = 3
    val L4 = 4
    val L5 = 5
    val L6 = 6
    val L7 = 7
    val L8 = 8
    val L9 = 9
    val L10 = 10
    val L11 = 11
    val L12 = 12
    val ML1 = 13
    val ML2 = 14
    val ML3 = 15
    val RAMAL = 16
    /**
     * ACAEMB and PESNOV are two-station links (Embajadores with Acacias, Plaza de España with
     * Noviciado in init). They have their own maps and id lists but are left out of LINE_IDS and
     * of metroMapAll.
     */
    val ACAEMB = 17
    val PESNOV = 18
    /**
     * ALL is the highest id. In mapReferences it maps to metroMapAll, but it has no id list in
     * listReferences, so getPositionInLine and getDirection throw for it; loops that stop at
     * mapReferences.size - 1 skip it.
     */
    val ALL = 19

    // Types
    val LINE_IDS = listOf(L1, L2, L3, L4, L5, L6, L7, L8, L9, L10, L11, L12, ML1, ML2, ML3, RAMAL)

    //Colors
    val COLOR_L1 = "#FF42C4DD"
    /**
     * Each colour string has eight hex digits after '#'. Some lines share one value: L2 and ML3,
     * L9 and ML2, L10 and RAMAL, and ACAEMB and PESNOV.
     */
    val COLOR_L2 = "#FFF0543F"
    val COLOR_L3 = "#FFFFD300"
    val COLOR_L4 = "#FFCF7018"
    val COLOR_L5 = "#FF8DC73F"
    val COLOR_L6 = "#FFBBB1A4"
    val COLOR_L7 = "#FFF89828"
    val COLOR_L8 = "#FFED9BC3"
    val COLOR_L9 = "#FF9E3293"
    val COLOR_L10 = "#FF0068B2"
    val COLOR_L11 = "#FF00A94F"
    val COLOR_L12 = "#FFA59B00"
    val COLOR_ML1 = "#FF4D84C4"
    val COLOR_ML2 = "#FF9E3293"
    val COLOR_ML3 = "#FFF0543F"
    val COLOR_RAMAL = "#FF0068B2"
    val COLOR_ACAEMB = "#FF000000"
    val COLOR_PESNOV = "#FF000000"

    // Lines
    private val metroMapL1 = LinkedHashMap<String, String>()
    private val metroMapL2 = LinkedHashMap<String, String>()
    private val metroMapL3 = LinkedHashMap<String, String>()
    private val metroMapL4 = LinkedHashMap<String, String>()
    private val metroMapL5 = LinkedHashMap<String, String>()
    private val metroMapL6 = LinkedHashMap<String, String>()
    private val metroMapL7 = LinkedHashMap<String, String>()
    private val metroMapL8 = LinkedHashMap<String, String>()
    private val metroMapL9 = LinkedHashMap<String, String>()
    private val metroMapL10 = LinkedHashMap<String, String>()
    private val metroMapL11 = LinkedHashMap<String, String>()
    private val metroMapL12 = LinkedHashMap<String, String>()
    private val metroMapML1 = LinkedHashMap<String, String>()
    private val metroMapML2 = LinkedHashMap<String, String>()
    private val metroMapML3 = LinkedHashMap<String, String>()
    private val metroMapACAEMB = LinkedHashMap<String, String>()
    private val metroMapPESNOV = LinkedHashMap<String, String>()
    private val metroMapRamal = LinkedHashMap<String, String>()
    /**
     * Union of every line map plus RAMAL, keyed by station id and built by putAll in init. A
     * station on several lines appears once here, and getNameFromStationId and
     * getUppercaseNameFromStationId read names only from this map.
     */
    val metroMapAll = LinkedHashMap<String, String>()

    /**
     * Maps each line id from L1 to ALL to that line's station map. containsStationId and the loops
     * over line numbers dereference it with !!, so a number with no entry throws
     * NullPointerException.
     */
    val mapReferences: HashMap<Int, LinkedHashMap<String, String>> = HashMap()

    /**
     * Maps station id to coordinates and is filled separately from the line maps.
     * getCoordinatesById throws for an id that has no entry here.
     */
    private val latLngMap = HashMap<String, GeoPoint>()

    /**
     * Maps every line id except ALL to its stations' ids in line order. An index in one of these
     * lists is the position that getPositionInLine returns.
     */
    private var listReferences = HashMap<Int, ArrayList<String>>()

    /**
     * Each list is a snapshot of its map's keys, taken right after that map is filled in init. It
     * shares the map's order but not any later change to the map.
     */
    private val metroIdListL1 = ArrayList<String>()
    private val metroIdListL2 = ArrayList<String>()
    private val metroIdListL3 = ArrayList<String>()
    private val metroIdListL4 = ArrayList<String>()
    private val metroIdListL5 = ArrayList<String>()
    private val metroIdListL6 = ArrayList<String>()
    private val metroIdListL7 = ArrayList<String>()
    private val metroIdListL8 = ArrayList<String>()
    private val metroIdListL9 = ArrayList<String>()
    private val metroIdListL10 = ArrayList<String>()
    private val metroIdListL11 = ArrayList<String>()
    private val metroIdListL12 = ArrayList<String>()
    private val metroIdListML1 = ArrayList<String>()
    private val metroIdListML2 = ArrayList<String>()
    private val metroIdListML3 = ArrayList<String>()
    private val metroIdListACAEMB = ArrayList<String>()
    private val metroIdListPESNOV = ArrayList<String>()
    private val metroIdListRamal = ArrayList<String>()

    /**
     * Only the keys are read, by isCriticalStation and areCriticalStations; the names are kept as
     * values alongside them.
     */
    private val criticalStations = HashMap<String, String>()

    ///////// Definicion de Lineas (ESTACIONES) /////////////////////////////////////////////////////////////////////////////////////////

    init {
        // metroMapL#X.put(ID, NOMBRE)

        // Linea 1
        metroMapL1["153"] = "Pinar de Chamartín"
        // Keys are station ids and values are display names. Insertion order is the station order
        // along the line, and the id list, getDirection's terminus choice and
        // getOrderedStationsNamesOfLine all rely on it. A station on several lines uses the same
        // id in each map; for example Sol is "13" in L1, L2 and L3.
        metroMapL1["152"] = "Bambú"
        metroMapL1["1"] = "Chamartín"
        metroMapL1["2"] = "Plaza de Castilla"
        metroMapL1["3"] = "Valdeacederas"
        metroMapL1["4"] = "Tetuán"
        metroMapL1["5"] = "Estrecho"
        metroMapL1["6"] = "Alvarado"
        metroMapL1["7"] = "Cuatro Caminos"
        metroMapL1["8"] = "Ríos Rosas"
        metroMapL1["9"] = "Iglesia"
        metroMapL1["10"] = "Bilbao"
        metroMapL1["11"] = "Tribunal"
        metroMapL1["12"] = "Gran Vía"
        metroMapL1["13"] = "Sol"
        metroMapL1["14"] = "Tirso de Molina"
        metroMapL1["15"] = "Antón Martín"
        metroMapL1["16"] = "Estación del Arte"
        metroMapL1["17"] = "Atocha"
        metroMapL1["18"] = "Menéndez Pelayo"
        metroMapL1["19"] = "Pacífico"
        metroMapL1["20"] = "Puente de Vallecas"
        metroMapL1["21"] = "Nueva Numancia"
        metroMapL1["22"] = "Portazgo"
        metroMapL1["23"] = "Buenos Aires"
        metroMapL1["24"] = "Alto del Arenal"
        metroMapL1["25"] = "Miguel Hernández"
        metroMapL1["26"] = "Sierra de Guadalupe"
        metroMapL1["27"] = "Villa de Vallecas"
        metroMapL1["28"] = "Congosto"
        metroMapL1["128"] = "La Gavia"
        metroMapL1["129"] = "Las Suertes"
        metroMapL1["130"] = "Valdecarros"
        // This must follow the last put for L1, because addAll copies the keys present at that
        // moment. A station added afterwards would be missing from metroIdListL1, and
        // getPositionInLine would return 9999 for it.
        metroIdListL1.addAll(metroMapL1.keys)

        // Linea 2
        metroMapL2["255"] = "Las Rosas"
        metroMapL2["254"] = "Avenida de Guadalajara"
        metroMapL2["253"] = "Alsacia"
        metroMapL2["252"] = "La Almudena"
        metroMapL2["29"] = "La Elipa"
        metroMapL2["30"] = "Ventas"
        metroMapL2["31"] = "Manuel Becerra"
        metroMapL2["32"] = "Goya"
        metroMapL2["33"] = "Príncipe de Vergara"
        metroMapL2["34"] = "Retiro"
        metroMapL2["35"] = "Banco de España"
        metroMapL2["36"] = "Sevilla"
        metroMapL2["13"] = "Sol"
        metroMapL2["37"] = "Ópera"
        metroMapL2["38"] = "Santo Domingo"
        metroMapL2["39"] = "Noviciado"
        metroMapL2["40"] = "San Bernardo"
        metroMapL2["41"] = "Quevedo"
        metroMapL2["42"] = "Canal"
        metroMapL2["7"] = "Cuatro Caminos"
        metroIdListL2.addAll(metroMapL2.keys)

        // Linea 3
        metroMapL3["357"] = "Villaverde Alto"
        metroMapL3["356"] = "San Cristobal"
        metroMapL3["355"] = "Villaverde Bajo Cruce"
        metroMapL3["354"] = "Ciudad de los Ángeles"
        metroMapL3["353"] = "San Fermín-Orcasur"
        metroMapL3["352"] = "Hospital 12 de Octubre"
        metroMapL3["3124"] = "Almendrales"
        metroMapL3["301"] = "Legazpi"
        metroMapL3["302"] = "Delicias"
        metroMapL3["303"] = "Palos de la Frontera"
        metroMapL3["304"] = "Embajadores"
        metroMapL3["305"] = "Lavapiés"
        metroMapL3["13"] = "Sol"
        metroMapL3["307"] = "Callao"
        metroMapL3["308"] = "Plaza de España"
        metroMapL3["309"] = "Ventura Rodríguez"
        metroMapL3["310"] = "Argüelles"
        metroMapL3["311"] = "Moncloa"
        metroIdListL3.addAll(metroMapL3.keys)

        // Linea 4
        metroMapL4["310"] = "Argüelles"
        // L4 begins at Argüelles (310), which is also on L3 and L6. It ends at Pinar de Chamartín
        // (153), which also starts L1 and ML1.
        metroMapL4["40"] = "San Bernardo"
        metroMapL4["10"] = "Bilbao"
        metroMapL4["404"] = "Alonso Martínez"
        metroMapL4["405"] = "Colón"
        metroMapL4["406"] = "Serrano"
        metroMapL4["407"] = "Velázquez"
        metroMapL4["32"] = "Goya"
        metroMapL4["409"] = "Lista"
        metroMapL4["410"] = "Diego de León"
        metroMapL4["411"] = "Avenida de América"
        metroMapL4["412"] = "Prosperidad"
        metroMapL4["413"] = "Alfonso XIII"
        metroMapL4["414"] = "Avenida de la Paz"
        metroMapL4["415"] = "Arturo Soria"
        metroMapL4["416"] = "Esperanza"
        metroMapL4["417"] = "Canillas"
        metroMapL4["418"] = "Mar de Cristal"
        metroMapL4["419"] = "San Lorenzo"
        metroMapL4["420"] = "Parque de Santa María"
        metroMapL4["421"] = "Hortaleza"
        metroMapL4["422"] = "Manoteras"
        metroMapL4["153"] = "Pinar de Chamartín"
        metroIdListL4.addAll(metroMapL4.keys)

        // Linea 5
        metroMapL5["552"] = "Alameda de Osuna"
        metroMapL5["551"] = "El Capricho"
        metroMapL5["501"] = "Canillejas"
        metroMapL5["502"] = "Torre Arias"
        metroMapL5["503"] = "Suanzes"
        metroMapL5["504"] = "Ciudad Lineal"
        metroMapL5["505"] = "Pueblo Nuevo"
        metroMapL5["506"] = "Quintana"
        metroMapL5["507"] = "El Carmen"
        metroMapL5["30"] = "Ventas"
        metroMapL5["410"] = "Diego de León"
        metroMapL5["510"] = "Núñez de Balboa"
        metroMapL5["511"] = "Rubén Darío"
        metroMapL5["404"] = "Alonso Martínez"
        metroMapL5["513"] = "Chueca"
        metroMapL5["12"] = "Gran Vía"
        metroMapL5["307"] = "Callao"
        metroMapL5["37"] = "Ópera"
        metroMapL5["517"] = "La Latina"
        metroMapL5["518"] = "Puerta de Toledo"
        metroMapL5["519"] = "Acacias"
        metroMapL5["520"] = "Pirámides"
        metroMapL5["521"] = "Marqués de Vadillo"
        metroMapL5["522"] = "Urgel"
        metroMapL5["523"] = "Oporto"
        metroMapL5["524"] = "Vista Alegre"
        metroMapL5["525"] = "Carabanchel"
        metroMapL5["526"] = "Eugenia de Montijo"
        metroMapL5["527"] = "Aluche"
        metroMapL5["528"] = "Empalme"
        metroMapL5["529"] = "Campamento"
        metroMapL5["530"] = "Casa de Campo"
        metroIdListL5.addAll(metroMapL5.keys)

        // Linea 6
        metroMapL6["601"] = "Laguna"
        metroMapL6["602"] = "Carpetana"
        // getDirection treats this list of 28 ids as circular, so the step from the last entry,
        // Lucero (628), back to the first, Laguna (601), counts as a single hop.
        metroMapL6["523"] = "Oporto"
        metroMapL6["604"] = "Opañel"
        metroMapL6["605"] = "Plaza Elíptica"
        metroMapL6["606"] = "Usera"
        metroMapL6["301"] = "Legazpi"
        metroMapL6["608"] = "Arganzuela-Planetario"
        metroMapL6["609"] = "Méndez Álvaro"
        metroMapL6["19"] = "Pacífico"
        metroMapL6["611"] = "Conde de Casal"
        metroMapL6["612"] = "Sainz de Baranda"
        metroMapL6["613"] = "O'Donnell"
        metroMapL6["31"] = "Manuel Becerra"
        metroMapL6["410"] = "Diego de León"
        metroMapL6["411"] = "Avenida de América"
        metroMapL6["617"] = "República Argentina"
        metroMapL6["618"] = "Nuevos Ministerios"
        metroMapL6["7"] = "Cuatro Caminos"
        metroMapL6["620"] = "Guzmán el Bueno"
        metroMapL6["621"] = "Vicente Aleixandre"
        metroMapL6["622"] = "Ciudad Universitaria"
        metroMapL6["311"] = "Moncloa"
        metroMapL6["310"] = "Argüelles"
        metroMapL6["625"] = "Príncipe Pío"
        metroMapL6["626"] = "Puerta del Ángel"
        metroMapL6["627"] = "Alto de Extremadura"
        metroMapL6["628"] = "Lucero"
        metroIdListL6.addAll(metroMapL6.keys)

        // Linea 7
        metroMapL7["760"] = "Hospital del Henares"
        metroMapL7["759"] = "Henares"
        metroMapL7["758"] = "Jarama"
        metroMapL7["757"] = "San Fernando"
        metroMapL7["756"] = "La Rambla"
        metroMapL7["755"] = "Coslada Central"
        metroMapL7["754"] = "Barrio del Puerto"
        metroMapL7["751"] = "Estadio Metropolitano"
        metroMapL7["701"] = "Las Musas"
        metroMapL7["702"] = "San Blas"
        metroMapL7["703"] = "Simancas"
        metroMapL7["704"] = "García Noblejas"
        metroMapL7["705"] = "Ascao"
        metroMapL7["505"] = "Pueblo Nuevo"
        metroMapL7["707"] = "Barrio de la Concepción"
        metroMapL7["708"] = "Parque de las Avenidas"
        metroMapL7["709"] = "Cartagena"
        metroMapL7["411"] = "Avenida de América"
        metroMapL7["711"] = "Gregorio Marañón"
        metroMapL7["712"] = "Alonso Cano"
        metroMapL7["42"] = "Canal"
        metroMapL7["714"] = "Islas Filipinas"
        metroMapL7["620"] = "Guzmán el Bueno"
        metroMapL7["716"] = "Francos Rodríguez"
        metroMapL7["717"] = "Valdezarza"
        metroMapL7["718"] = "Antonio Machado"
        metroMapL7["719"] = "Peñagrande"
        metroMapL7["720"] = "Avenida de la Ilustración"
        metroMapL7["721"] = "Lacoma"
        metroMapL7["722"] = "Arroyofresno"
        metroMapL7["723"] = "Pitis"
        metroIdListL7.addAll(metroMapL7.keys)

        // Linea 8
        metroMapL8["618"] = "Nuevos Ministerios"
        metroMapL8["802"] = "Colombia"
        metroMapL8["803"] = "Pinar del Rey"
        metroMapL8["418"] = "Mar de Cristal"
        metroMapL8["805"] = "Feria de Madrid"
        metroMapL8["806"] = "Aeropuerto T1 T2 T3"
        metroMapL8["807"] = "Barajas"
        metroMapL8["808"] = "Aeropuerto T4"
        metroIdListL8.addAll(metroMapL8.keys)

        // Linea 9
        metroMapL9["952"] = "Paco de Lucia"
        metroMapL9["951"] = "Mirasierra"
        metroMapL9["901"] = "Herrera Oria"
        metroMapL9["902"] = "Barrio del Pilar"
        metroMapL9["903"] = "Ventilla"
        metroMapL9["2"] = "Plaza de Castilla"
        metroMapL9["905"] = "Duque de Pastrana"
        metroMapL9["906"] = "Pío XII"
        metroMapL9["802"] = "Colombia"
        metroMapL9["908"] = "Concha Espina"
        metroMapL9["909"] = "Cruz del Rayo"
        metroMapL9["411"] = "Avenida de América"
        metroMapL9["510"] = "Núñez de Balboa"
        metroMapL9["33"] = "Príncipe de Vergara"
        metroMapL9["913"] = "Ibiza"
        metroMapL9["612"] = "Sainz de Baranda"
        metroMapL9["915"] = "Estrella"
        metroMapL9["916"] = "Vinateros"
        metroMapL9["917"] = "Artilleros"
        metroMapL9["918"] = "Pavones"
        metroMapL9["919"] = "Valdebernardo"
        metroMapL9["920"] = "Vicálvaro"
        metroMapL9["921"] = "San Cipriano"
        metroMapL9["922"] = "Puerta de Arganda"
        metroMapL9["924"] = "Rivas Urbanizaciones"
        metroMapL9["925"] = "Rivas Futura"
        metroMapL9["926"] = "Rivas Vaciamadrid"
        metroMapL9["927"] = "La Poveda"
        metroMapL9["928"] = "Arganda del Rey"
        metroIdListL9.addAll(metroMapL9.keys)

        // Linea 10
        metroMapL10["1061"] = "Hospital Infanta Sofía"
        metroMapL10["1060"] = "Reyes Católicos"
        metroMapL10["1059"] = "Baunatal"
        metroMapL10["1058"] = "Manuel de Falla"
        metroMapL10["1057"] = "Marqués de la Valdavia"
        metroMapL10["1056"] = "La Moraleja"
        metroMapL10["1055"] = "La Granja"
        metroMapL10["1054"] = "Ronda de la Comunicación"
        metroMapL10["1053"] = "Las Tablas"
        metroMapL10["1052"] = "Montecarmelo"
        metroMapL10["1051"] = "Tres Olivos"
        metroMapL10["1001"] = "Fuencarral"
        metroMapL10["1002"] = "Begoña"
        metroMapL10["1"] = "Chamartín"
        metroMapL10["2"] = "Plaza de Castilla"
        metroMapL10["1005"] = "Cuzco"
        metroMapL10["1006"] = "Santiago Bernabéu"
        metroMapL10["618"] = "Nuevos Ministerios"
        metroMapL10["711"] = "Gregorio Marañón"
        metroMapL10["404"] = "Alonso Martínez"
        metroMapL10["11"] = "Tribunal"
        metroMapL10["308"] = "Plaza de España"
        metroMapL10["625"] = "Príncipe Pío"
        metroMapL10["1013"] = "Lago"
        metroMapL10["1014"] = "Batán"
        metroMapL10["530"] = "Casa de Campo"
        metroMapL10["1016"] = "Colonia Jardín"
        metroMapL10["1018"] = "Aviación Española"
        metroMapL10["1019"] = "Cuatro Vientos"
        metroMapL10["1020"] = "Joaquín Vilumbrales"
        metroMapL10["1021"] = "Puerta del Sur"
        metroIdListL10.addAll(metroMapL10.keys)

        // Linea 11
        metroMapL11["605"] = "Plaza Elíptica"
        metroMapL11["1102"] = "Abrantes"
        metroMapL11["1103"] = "Pan Bendito"
        metroMapL11["1104"] = "San Francisco"
        metroMapL11["1105"] = "Carabanchel Alto"
        metroMapL11["1106"] = "La Peseta"
        metroMapL11["1107"] = "La Fortuna"
        metroIdListL11.addAll(metroMapL11.keys)

        // Linea 12
        metroMapL12["1021"] = "Puerta del Sur"
        // L12 starts at Puerta del Sur (1021), the last entry of L10; that id is the only one the
        // two lines share.
        metroMapL12["1202"] = "Parque Lisboa"
        metroMapL12["1203"] = "Alcorcón Central"
        metroMapL12["1204"] = "Parque Oeste"
        metroMapL12["1205"] = "Universidad Rey Juan Carlos"
        metroMapL12["1206"] = "Móstoles Central"
        metroMapL12["1207"] = "Pradillo"
        metroMapL12["1208"] = "Hospital de Móstoles"
        metroMapL12["1209"] = "Manuela Malasaña"
        metroMapL12["1210"] = "Loranca"
        metroMapL12["1212"] = "Hospital de Fuenlabrada"
        metroMapL12["1213"] = "Parque Europa"
        metroMapL12["1214"] = "Fuenlabrada Central"
        metroMapL12["1215"] = "Parque de los Estados"
        metroMapL12["1217"] = "Arroyo Culebro"
        metroMapL12["1218"] = "Conservatorio"
        metroMapL12["1219"] = "Alonso de Mendoza"
        metroMapL12["1220"] = "Getafe Central"
        metroMapL12["1221"] = "Juan de la Cierva"
        metroMapL12["1222"] = "El Casar"
        metroMapL12["1223"] = "Los Espartales"
        metroMapL12["1224"] = "El Bercial"
        metroMapL12["1225"] = "El Carrascal"
        metroMapL12["1226"] = "Julián Besteiro"
        metroMapL12["1227"] = "Casa del Reloj"
        metroMapL12["1228"] = "Hospital Severo Ochoa"
        metroMapL12["1229"] = "Leganés Central"
        metroMapL12["1230"] = "San Nicasio"
        metroIdListL12.addAll(metroMapL12.keys)

        // Linea ML1
        metroMapML1["153"] = "Pinar de Chamartín"
        // Both ends of ML1 are also on other lines: 153 is on L1 and L4, and 1053 is on L10.
        metroMapML1["5112"] = "Fuente de la Mora"
        metroMapML1["5113"] = "Virgen del Cortijo"
        metroMapML1["5114"] = "Antonio Saura"
        metroMapML1["5115"] = "Álvarez de Villaamil"
        metroMapML1["5116"] = "Blasco Ibáñez"
        metroMapML1["5117"] = "María Tudor"
        metroMapML1["5118"] = "Palas de Rey"
        metroMapML1["1053"] = "Las Tablas"
        metroIdListML1.addAll(metroMapML1.keys)

        // Linea ML2
        metroMapML2["1016"] = "Colonia Jardín"
        // ML2 and ML3 both start at Colonia Jardín (1016) from L10. That id is therefore in three
        // line maps, and isStationIdInVariousLines counts it 4 with ALL included.
        metroMapML2["5212"] = "Prado de la Vega"
        metroMapML2["5213"] = "Colonia de los Ángeles"
        metroMapML2["5214"] = "Prado del Rey"
        metroMapML2["5215"] = "Somosaguas Sur"
        metroMapML2["5216"] = "Somosaguas Centro"
        metroMapML2["5217"] = "Pozuelo Oeste"
        metroMapML2["5219"] = "Bélgica"
        metroMapML2["5220"] = "Dos Castillas"
        metroMapML2["5221"] = "Campus de Somosaguas"
        metroMapML2["5222"] = "Avenida de Europa"
        metroMapML2["5223"] = "Berna"
        metroMapML2["5224"] = "Estación de Aravaca"
        metroIdListML2.addAll(metroMapML2.keys)

        // Linea ML3
        metroMapML3["1016"] = "Colonia Jardín"
        metroMapML3["5312"] = "Ciudad de la Imagen"
        metroMapML3["5313"] = "José Isbert"
        metroMapML3["5314"] = "Ciudad del Cine"
        metroMapML3["5315"] = "Cocheras"
        metroMapML3["5316"] = "Retamares"
        metroMapML3["5318"] = "Montepríncipe"
        metroMapML3["5319"] = "Ventorro del Cano"
        metroMapML3["5320"] = "Prado del Espino"
        metroMapML3["5322"] = "Cantabria"
        metroMapML3["5324"] = "Ferial de Boadilla"
        metroMapML3["5325"] = "Boadilla Centro"
        metroMapML3["5326"] = "Nuevo Mundo"
        metroMapML3["5327"] = "Siglo XXI"
        metroMapML3["5328"] = "Infante Don Luís"
        metroMapML3["5329"] = "Puerta de Boadilla"
        metroIdListML3.addAll(metroMapML3.keys)

        // Linea Ramal
        metroMapRamal["37"] = "Ópera"
        // Stations 37 and 625 share no other line, so getConsecutiveIdsLine returns RAMAL (16) for
        // that pair.
        metroMapRamal["625"] = "Príncipe Pío"
        metroIdListRamal.addAll(metroMapRamal.keys)

        // Linea ACAEMB
        metroMapACAEMB["304"] = "Embajadores"
        // 304 is on L3 and 519 is on L5, and this link is the only map holding both.
        // getConsecutiveIdsLine therefore gives ACAEMB (17) for the pair, and fixRouteStationsId
        // inserts whichever end a route skips.
        metroMapACAEMB["519"] = "Acacias"
        metroIdListACAEMB.addAll(metroMapACAEMB.keys)

        // Linea PESNOV
        metroMapPESNOV["308"] = "Plaza de España"
        // 308 is on L3 and L10, and 39 is on L2. They share only this map, so the pair resolves to
        // PESNOV (18).
        metroMapPESNOV["39"] = "Noviciado"
        metroIdListPESNOV.addAll(metroMapPESNOV.keys)

        ///////// Varias /////////////////////////////////////////////////////////////////////////////////////////

        // All lines
        metroMapAll.putAll(metroMapL1)
        // ACAEMB and PESNOV are not merged here; all four of their ids already arrive through L2,
        // L3, L5 and L10. When putAll meets an id already present, it replaces the name but keeps
        // the id's first position, so later maps never reorder the merged map.
        metroMapAll.putAll(metroMapL2)
        metroMapAll.putAll(metroMapL3)
        metroMapAll.putAll(metroMapL4)
        metroMapAll.putAll(metroMapL5)
        metroMapAll.putAll(metroMapL6)
        metroMapAll.putAll(metroMapL7)
        metroMapAll.putAll(metroMapL8)
        metroMapAll.putAll(metroMapL9)
        metroMapAll.putAll(metroMapL10)
        metroMapAll.putAll(metroMapL11)
        metroMapAll.putAll(metroMapL12)
        metroMapAll.putAll(metroMapML1)
        metroMapAll.putAll(metroMapML2)
        metroMapAll.putAll(metroMapML3)
        metroMapAll.putAll(metroMapRamal)

        // Direcciones rapidas
        mapReferences[L1] = metroMapL1
        // Every id from L1 to ALL gets an entry. The loops over line numbers assume keys 1 to 19
        // with no gaps.
        mapReferences[L2] = metroMapL2
        mapReferences[L3] = metroMapL3
        mapReferences[L4] = metroMapL4
        mapReferences[L5] = metroMapL5
        mapReferences[L6] = metroMapL6
        mapReferences[L7] = metroMapL7
        mapReferences[L8] = metroMapL8
        mapReferences[L9] = metroMapL9
        mapReferences[L10] = metroMapL10
        mapReferences[L11] = metroMapL11
        mapReferences[L12] = metroMapL12
        mapReferences[ML1] = metroMapML1
        mapReferences[ML2] = metroMapML2
        mapReferences[ML3] = metroMapML3
        mapReferences[RAMAL] = metroMapRamal
        mapReferences[ACAEMB] = metroMapACAEMB
        mapReferences[PESNOV] = metroMapPESNOV
        mapReferences[ALL] = metroMapAll

        ///////// Listas de referencias /////////////////////////////////////////////////////////////////////////////////////////

        listReferences = HashMap()
        listReferences[L1] = metroIdListL1
        listReferences[L2] = metroIdListL2
        listReferences[L3] = metroIdListL3
        listReferences[L4] = metroIdListL4
        listReferences[L5] = metroIdListL5
        listReferences[L6] = metroIdListL6
        listReferences[L7] = metroIdListL7
        listReferences[L8] = metroIdListL8
        listReferences[L9] = metroIdListL9
        listReferences[L10] = metroIdListL10
        listReferences[L11] = metroIdListL11
        listReferences[L12] = metroIdListL12
        listReferences[ML1] = metroIdListML1
        listReferences[ML2] = metroIdListML2
        listReferences[ML3] = metroIdListML3
        listReferences[ACAEMB] = metroIdListACAEMB
        listReferences[PESNOV] = metroIdListPESNOV
        listReferences[RAMAL] = metroIdListRamal

        ///////// Lat & Lng de estaciones /////////////////////////////////////////////////////////////////////////////////////////

        latLngMap["1102"] = GeoPoint(40.3808319, -3.7279051)
        latLngMap["519"] = GeoPoint(40.4038738, -3.7066459)
        latLngMap["806"] = GeoPoint(40.4686476, -3.5695342)
        latLngMap["808"] = GeoPoint(40.4917629, -3.5932470)
        latLngMap["552"] = GeoPoint(40.4577919, -3.5875231)
        latLngMap["1203"] = GeoPoint(40.3500868, -3.8317739)
        latLngMap["413"] = GeoPoint(40.4482482, -3.6679119)
        latLngMap["3124"] = GeoPoint(40.3840703, -3.6979685)
        latLngMap["712"] = GeoPoint(40.4383784, -3.6992483)
        latLngMap["404"] = GeoPoint(40.4277226, -3.6959433)
        latLngMap["1219"] = GeoPoint(40.3008112, -3.7366366)
        latLngMap["253"] = GeoPoint(40.4182580, -3.6234920)
        latLngMap["24"] = GeoPoint(40.3897726, -3.6452194)
        latLngMap["627"] = GeoPoint(40.4099246, -3.7389312)
        latLngMap["527"] = GeoPoint(40.3856295, -3.7608033)
        latLngMap["6"] = GeoPoint(40.4503359, -3.7033108)
        latLngMap["5115"] = GeoPoint(40.489276, -3.650894)
        latLngMap["15"] = GeoPoint(40.4124676, -3.6993693)
        latLngMap["718"] = GeoPoint(40.4702206, -3.7176971)
        latLngMap["5114"] = GeoPoint(40.4849350, -3.6537270)
        latLngMap["928"] = GeoPoint(40.3036661, -3.4475208)
        latLngMap["608"] = GeoPoint(40.3930993, -3.6886354)
        latLngMap["310"] = GeoPoint(40.4306636, -3.7159683)
        latLngMap["1217"] = GeoPoint(40.2887438, -3.7568233)
        latLngMap["917"] = GeoPoint(40.4052242, -3.6418076)
        latLngMap["415"] = GeoPoint(40.4558288, -3.6561813)
        latLngMap["705"] = GeoPoint(40.4302016, -3.6410544)
        latLngMap["16"] = GeoPoint(40.4088513, -3.6924845)
        latLngMap["17"] = GeoPoint(40.4065905, -3.6893737)
        latLngMap["411"] = GeoPoint(40.4386111, -3.6752778)
        latLngMap["5222"] = GeoPoint(40.439292, -3.793024)
        latLngMap["254"] = GeoPoint(40.421393, -3.615119)
        latLngMap["720"] = GeoPoint(40.4800991, -3.7184039)
        latLngMap["414"] = GeoPoint(40.4535390, -3.6611830)
        latLngMap["1018"] = GeoPoint(40.3836374, -3.7839189)
        latLngMap["152"] = GeoPoint(40.4768117, -3.6763701)
        latLngMap["35"] = GeoPoint(40.4192239, -3.6949600)
        latLngMap["807"] = GeoPoint(40.4757989, -3.5825834)
        latLngMap["707"] = GeoPoint(40.4390955, -3.6519981)
        latLngMap["902"] = GeoPoint(40.4768864, -3.7031628)
        latLngMap["754"] = GeoPoint(40.4224957, -3.5691925)
        latLngMap["1014"] = GeoPoint(40.4078602, -3.7531099)
        latLngMap["1059"] = GeoPoint(40.5544232, -3.6351260)
        latLngMap["1002"] = GeoPoint(40.4804137, -3.6858447)
        latLngMap["5219"] = GeoPoint(40.431236, -3.80437)
        latLngMap["5223"] = GeoPoint(40.444857, -3.791184)
        latLngMap["10"] = GeoPoint(40.4290543, -3.7021816)
        latLngMap["5116"] = GeoPoint(40.493486, -3.655314)
        latLngMap["5325"] = GeoPoint(40.407108, -3.879998)
        latLngMap["23"] = GeoPoint(40.3915617, -3.6539084)
        latLngMap["307"] = GeoPoint(40.4201322, -3.7056606)
        latLngMap["529"] = GeoPoint(40.3948064, -3.7681294)
        latLngMap["805"] = GeoPoint(40.4638952, -3.6162032)
        latLngMap["5221"] = GeoPoint(40.433221, -3.795251)
        latLngMap["42"] = GeoPoint(40.4384107, -3.7043304)
        latLngMap["417"] = GeoPoint(40.4638085, -3.6355937)
        latLngMap["501"] = GeoPoint(40.4494241, -3.6081583)
        latLngMap["5322"] = GeoPoint(40.395294, -3.864398)
        latLngMap["525"] = GeoPoint(40.3878232, -3.7448754)
        latLngMap["1105"] = GeoPoint(40.3719757, -3.7519099)
        latLngMap["602"] = GeoPoint(40.3927040, -3.7409937)
        latLngMap["709"] = GeoPoint(40.4393407, -3.6721511)
        latLngMap["530"] = GeoPoint(40.4032409, -3.7610130)
        latLngMap["1227"] = GeoPoint(40.3266015, -3.759423)
        latLngMap["1"] = GeoPoint(40.4720275, -3.6825862)
        latLngMap["513"] = GeoPoint(40.4229287, -3.6976150)
        latLngMap["354"] = GeoPoint(40.3595825, -3.6936297)
        latLngMap["5314"] = GeoPoint(40.394544, -3.795447)
        latLngMap["5312"] = GeoPoint(40.397083, -3.783985)
        latLngMap["504"] = GeoPoint(40.4380465, -3.6381575)
        latLngMap["622"] = GeoPoint(40.4435602, -3.7267881)
        latLngMap["5315"] = GeoPoint(40.396871, -3.803834)
        latLngMap["802"] = GeoPoint(40.4563406, -3.6768255)
        latLngMap["405"] = GeoPoint(40.4254188, -3.6910038)
        latLngMap["5213"] =  GeoPoint(40.407200, -3.784420)
        latLngMap["1016"] = GeoPoint(40.3969795, -3.7746114)
        latLngMap["908"] = GeoPoint(40.4514454, -3.6773779)
        latLngMap["611"] = GeoPoint(40.4069722, -3.6704034)
        latLngMap["28"] = GeoPoint(40.3723846, -3.6188449)
        latLngMap["1218"] = GeoPoint(40.2932481, -3.7457669)
        latLngMap["755"] = GeoPoint(40.4237329, -3.5611868)
        latLngMap["909"] = GeoPoint(40.4442694, -3.6782139)
        latLngMap["7"] = GeoPoint(40.4469715, -3.7039716)
        latLngMap["1019"] = GeoPoint(40.3777027, -3.7915190)
        latLngMap["1005"] = GeoPoint(40.4584259, -3.6898554)
        latLngMap["302"] = GeoPoint(40.3999040, -3.6941959)
        latLngMap["410"] = GeoPoint(40.4346757, -3.6749579)
        latLngMap["5220"] = GeoPoint(40.432523, -3.801613)
        latLngMap["905"] = GeoPoint(40.4676242, -3.6791680)
        latLngMap["1224"] = GeoPoint(40.3290724, -3.7296332)
        latLngMap["551"] = GeoPoint(40.4534705, -3.5940073)
        latLngMap["507"] = GeoPoint(40.4318928, -3.6575758)
        latLngMap["1225"] = GeoPoint(40.3366362, -3.7401807)
        latLngMap["1222"] = GeoPoint(40.3186275, -3.7098535)
        latLngMap["304"] = GeoPoint(40.4051232, -3.7026757)
        latLngMap["528"] = GeoPoint(40.3905726, -3.7653479)
        latLngMap["416"] = GeoPoint(40.4594456, -3.6458138)
        latLngMap["5224"] = GeoPoint(40.448494, -3.785546)
        latLngMap["751"] = GeoPoint(40.4333937, -3.6001502)
        latLngMap["5"] = GeoPoint(40.4542836, -3.7030217)
        latLngMap["915"] = GeoPoint(40.4114722, -3.6617853)
        latLngMap["526"] = GeoPoint(40.3843858, -3.7512112)
        latLngMap["5324"] = GeoPoint(40.401957, -3.879375)
        latLngMap["716"] = GeoPoint(40.4564786, -3.7123853)
        latLngMap["1001"] = GeoPoint(40.4950838, -3.6928264)
        latLngMap["1214"] = GeoPoint(40.2826772, -3.7989045)
        latLngMap["5112"] = GeoPoint(40.483972, -3.663769)
        latLngMap["704"] = GeoPoint(40.4284244, -3.6333040)
        latLngMap["1220"] = GeoPoint(40.3099271, -3.7340288)
        latLngMap["32"] = GeoPoint(40.424544, -3.6759059)
        latLngMap["12"] = GeoPoint(40.4200115, -3.7018048)
        latLngMap["711"] = GeoPoint(40.4382539, -3.6914888)
        latLngMap["620"] = GeoPoint(40.446362, -3.7122904)
        latLngMap["759"] = GeoPoint(40.4177664, -3.5271783)
        latLngMap["901"] = GeoPoint(40.4846616, -3.7075150)
        latLngMap["421"] = GeoPoint(40.4753717, -3.6525726)
        latLngMap["1061"] = GeoPoint(40.5597668, -3.6114579)
        latLngMap["1212"] = GeoPoint(40.2857533, -3.816422)
        latLngMap["1208"] = GeoPoint(40.3165265, -3.8747090)
        latLngMap["760"] = GeoPoint(40.4176066, -3.5345323)
        latLngMap["1228"] = GeoPoint(40.3217703, -3.767973)
        latLngMap["352"] = GeoPoint(40.3750289, -3.6958492)
        latLngMap["913"] = GeoPoint(40.4183931, -3.6785790)
        latLngMap["9"] = GeoPoint(40.4349206, -3.6989767)
        latLngMap["5328"] = GeoPoint(40.405960, -3.897405)
        latLngMap["714"] = GeoPoint(40.4390648, -3.7137345)
        latLngMap["758"] = GeoPoint(40.4229362, -3.5254975)
        latLngMap["1020"] = GeoPoint(40.3498463, -3.8071962)
        latLngMap["5313"] = GeoPoint(40.395255, -3.789932)
        latLngMap["1221"] = GeoPoint(40.3118030, -3.7222451)
        latLngMap["1226"] = GeoPoint(40.3347449, -3.7526625)
        latLngMap["252"] = GeoPoint(40.423449, -3.639385)
        latLngMap["29"] = GeoPoint(40.4266173, -3.6505221)
        latLngMap["1107"] = GeoPoint(40.3579574, -3.7778277)
        latLngMap["128"] = GeoPoint(40.3701880, -3.6134655)
        latLngMap["1055"] = GeoPoint(40.5275987, -3.6585919)
        latLngMap["517"] = GeoPoint(40.411279, -3.7081611)
        latLngMap["1056"] = GeoPoint(40.5319526, -3.6355634)
        latLngMap["1106"] = GeoPoint(40.3642223, -3.7569000)
        latLngMap["927"] = GeoPoint(40.3190157, -3.4774474)
        latLngMap["756"] = GeoPoint(40.4251478, -3.5479247)
        latLngMap["721"] = GeoPoint(40.4850161, -3.7230460)
        latLngMap["722"] = GeoPoint(40.491425, -3.726301)
        latLngMap["1013"] = GeoPoint(40.4164141, -3.7356311)
        latLngMap["601"] = GeoPoint(40.3991786, -3.7442697)
        latLngMap["701"] = GeoPoint(40.432984, -3.6078807)
        latLngMap["255"] = GeoPoint(40.423788, -3.604170)
        latLngMap["129"] = GeoPoint(40.3632247, -3.5995284)
        latLngMap["1053"] = GeoPoint(40.5083029, -3.6693446)
        latLngMap["305"] = GeoPoint(40.4085123, -3.7009077)
        latLngMap["1229"] = GeoPoint(40.3289809, -3.771539)
        latLngMap["301"] = GeoPoint(40.3911506, -3.6951195)
        latLngMap["409"] = GeoPoint(40.4291685, -3.6754098)
        latLngMap["1210"] = GeoPoint(40.2968089, -3.8376865)
        latLngMap["1223"] = GeoPoint(40.3242248, -3.7181987)
        latLngMap["628"] = GeoPoint(40.4050997, -3.7453366)
        latLngMap["422"] = GeoPoint(40.4768716, -3.6628981)
        latLngMap["31"] = GeoPoint(40.4279069, -3.6692552)
        latLngMap["1058"] = GeoPoint(40.5504843, -3.6468756)
        latLngMap["1209"] = GeoPoint(40.3090301, -3.8640212)
        latLngMap["418"] = GeoPoint(40.4694241, -3.6383243)
        latLngMap["5117"] = GeoPoint(40.496913, -3.659327)
        latLngMap["521"] = GeoPoint(40.3973571, -3.7159575)
        latLngMap["1057"] = GeoPoint(40.5410236, -3.6373849)
        latLngMap["609"] = GeoPoint(40.3953771, -3.6781951)
        latLngMap["18"] = GeoPoint(40.404451, -3.6809847)
        latLngMap["621"] = GeoPoint(40.446435, -3.7194254)
        latLngMap["25"] = GeoPoint(40.3873177, -3.6395054)
        latLngMap["952"] = GeoPoint(40.499700, -3.709700)
        latLngMap["951"] = GeoPoint(40.491144, -3.716109)
        latLngMap["311"] = GeoPoint(40.435230, -3.719162)
        latLngMap["1052"] = GeoPoint(40.5052554, -3.6957517)
        latLngMap["5318"] = GeoPoint(40.397945, -3.835849)
        latLngMap["1206"] = GeoPoint(40.3285025, -3.8635393)
        latLngMap["39"] = GeoPoint(40.4248422, -3.707419)
        latLngMap["21"] = GeoPoint(40.3955396, -3.6641393)
        latLngMap["5326"] = GeoPoint(40.4056417, -3.8857593)
        latLngMap["618"] = GeoPoint(40.4466178, -3.6924116)
        latLngMap["510"] = GeoPoint(40.4325577, -3.6797233)
        latLngMap["613"] = GeoPoint(40.4228927, -3.6685926)
        latLngMap["604"] = GeoPoint(40.3869070, -3.7231281)
        latLngMap["37"] = GeoPoint(40.4180912, -3.709423)
        latLngMap["523"] = GeoPoint(40.3884681, -3.7313214)
        latLngMap["19"] = GeoPoint(40.40126, -3.6751312)
        latLngMap["5118"] = GeoPoint(40.505658, -3.665378)
        latLngMap["303"] = GeoPoint(40.403075, -3.6942285)
        latLngMap["1103"] = GeoPoint(40.3758644, -3.7341656)
        latLngMap["708"] = GeoPoint(40.4394477, -3.662967)
        latLngMap["1215"] = GeoPoint(40.2868401, -3.7869774)
        latLngMap["1213"] = GeoPoint(40.2851754, -3.8063216)
        latLngMap["1202"] = GeoPoint(40.3496848, -3.8211949)
        latLngMap["1204"] = GeoPoint(40.3458961, -3.849337)
        latLngMap["420"] = GeoPoint(40.4771155, -3.6452396)
        latLngMap["918"] = GeoPoint(40.4005132, -3.6351167)
        latLngMap["719"] = GeoPoint(40.4759259, -3.715823)
        latLngMap["153"] = GeoPoint(40.4801375, -3.6667999)
        latLngMap["803"] = GeoPoint(40.4679973, -3.6486676)
        latLngMap["906"] = GeoPoint(40.4630043, -3.6757954)
        latLngMap["520"] = GeoPoint(40.4026015, -3.7113817)
        latLngMap["723"] = GeoPoint(40.4951064, -3.7258919)
        latLngMap["605"] = GeoPoint(40.3845936, -3.7184733)
        latLngMap["308"] = GeoPoint(40.4234137, -3.7111998)
        latLngMap["2"] = GeoPoint(40.4668983, -3.6891989)
        latLngMap["22"] = GeoPoint(40.3926609, -3.6586792)
        latLngMap["5217"] = GeoPoint(40.4230733, -3.8044744)
        latLngMap["1207"] = GeoPoint(40.3216815, -3.8648885)
        latLngMap["5320"] = GeoPoint(40.3950165, -3.8477379)
        latLngMap["5214"] = GeoPoint(40.4104693, -3.7874826)
        latLngMap["5212"] = GeoPoint(40.4022955, -3.7812125)
        latLngMap["625"] = GeoPoint(40.4210687, -3.7203695)
        latLngMap["33"] = GeoPoint(40.4229427, -3.6801218)
        latLngMap["412"] = GeoPoint(40.4441901, -3.6748171)
        latLngMap["505"] = GeoPoint(40.4356963, -3.6428279)
        latLngMap["20"] = GeoPoint(40.3981961, -3.6690556)
        latLngMap["626"] = GeoPoint(40.4138996, -3.7272354)
        latLngMap["922"] = GeoPoint(40.4013157, -3.5959768)
        latLngMap["5329"] = GeoPoint(40.407662, -3.903812)
        latLngMap["1021"] = GeoPoint(40.3452443, -3.8121102)
        latLngMap["518"] = GeoPoint(40.407036, -3.7110512)
        latLngMap["41"] = GeoPoint(40.4332215, -3.7043353)
        latLngMap["506"] = GeoPoint(40.4335810, -3.6473587)
        latLngMap["617"] = GeoPoint(40.4437935, -3.6840578)
        latLngMap["5316"] = GeoPoint(40.3987169, -3.8167461)
        latLngMap["34"] = GeoPoint(40.4203029, -3.6862483)
        latLngMap["1060"] = GeoPoint(40.5503789, -3.6233956)
        latLngMap["8"] = GeoPoint(40.4419229, -3.7015843)
        latLngMap["925"] = GeoPoint(40.3413433, -3.5247944)
        latLngMap["924"] = GeoPoint(40.3667715, -3.5472758)
        latLngMap["926"] = GeoPoint(40.3283709, -3.5205975)
        latLngMap["1054"] = GeoPoint(40.5155389, -3.6627708)
        latLngMap["511"] = GeoPoint(40.4331574, -3.6895385)
        latLngMap["612"] = GeoPoint(40.4150675, -3.6695171)
        latLngMap["40"] = GeoPoint(40.4300157, -3.7055751)
        latLngMap["702"] = GeoPoint(40.427989, -3.6154632)
        latLngMap["921"] = GeoPoint(40.4038141, -3.6023979)
        latLngMap["356"] = GeoPoint(40.3415397, -3.6931861)
        latLngMap["353"] = GeoPoint(40.3699938, -3.6941721)
        latLngMap["757"] = GeoPoint(40.4244134, -3.5354112)
        latLngMap["1104"] = GeoPoint(40.3735987, -3.7391002)
        latLngMap["419"] = GeoPoint(40.4744713, -3.6395754)
        latLngMap["1230"] = GeoPoint(40.3361594, -3.7758707)
        latLngMap["1006"] = GeoPoint(40.4515849, -3.6903752)
        latLngMap["38"] = GeoPoint(40.4213164, -3.7079598)
        latLngMap["406"] = GeoPoint(40.4254358, -3.6866305)
        latLngMap["36"] = GeoPoint(40.418054, -3.6992503)
        latLngMap["26"] = GeoPoint(40.3821641, -3.6247187)
        latLngMap["5327"] = GeoPoint(40.4051294, -3.8926349)
        latLngMap["703"] = GeoPoint(40.4279881, -3.6257196)
        latLngMap["13"] = GeoPoint(40.4168765, -3.7032574)
        latLngMap["5216"] = GeoPoint(40.4193653, -3.798737)
        latLngMap["5215"] = GeoPoint(40.4153629, -3.7925254)
        latLngMap["503"] = GeoPoint(40.440847, -3.6268409)
        latLngMap["4"] = GeoPoint(40.4605557, -3.6982513)
        latLngMap["14"] = GeoPoint(40.4123454, -3.70466)
        latLngMap["502"] = GeoPoint(40.4437467, -3.6169981)
        latLngMap["1051"] = GeoPoint(40.5012046, -3.6952025)
        latLngMap["11"] = GeoPoint(40.426187, -3.7011027)
        latLngMap["1205"] = GeoPoint(40.3351225, -3.8721822)
        latLngMap["522"] = GeoPoint(40.3933545, -3.7236094)
        latLngMap["606"] = GeoPoint(40.3870973, -3.7068949)
        latLngMap["3"] = GeoPoint(40.4644218, -3.6950594)
        latLngMap["919"] = GeoPoint(40.4000462, -3.6215607)
        latLngMap["130"] = GeoPoint(40.3600682, -3.5931643)
        latLngMap["717"] = GeoPoint(40.4648258, -3.7159766)
        latLngMap["407"] = GeoPoint(40.4250344, -3.6829131)
        latLngMap["30"] = GeoPoint(40.4308851, -3.6636612)
        latLngMap["903"] = GeoPoint(40.4694349, -3.6958778)
        latLngMap["5319"] = GeoPoint(40.394206, -3.837979)
        latLngMap["309"] = GeoPoint(40.4270848, -3.7134076)
        latLngMap["920"] = GeoPoint(40.4042128, -3.6088596)
        latLngMap["27"] = GeoPoint(40.3795968, -3.6213023)
        latLngMap["357"] = GeoPoint(40.3412275, -3.7119856)
        latLngMap["355"] = GeoPoint(40.3508945, -3.6926458)
        latLngMap["916"] = GeoPoint(40.4102443, -3.6527335)
        latLngMap["5113"] = GeoPoint(40.48733, -3.660899)
        latLngMap["524"] = GeoPoint(40.3888466, -3.7398204)

        ///////// Estaciones críticas /////////////////////////////////////////////////////////////////////////////////////////

        criticalStations[ "410" ] = "Diego de León"
        // Only these six ids count as critical. areCriticalStations needs both of its arguments to
        // be in this set.
        criticalStations[ "411" ] = "Avenida de América"
        criticalStations[ "311" ] = "Moncloa"
        criticalStations[ "310" ] = "Argüelles"
        criticalStations[ "2" ] = "Plaza de Castilla"
        criticalStations[ "1" ] = "Chamartín"
    }

    // Fin de init

    ///////// Funciones /////////////////////////////////////////////////////////////////////////////////////////

    fun areCriticalStations(id1: String, id2: String): Boolean {
        // True only when both ids are among the six critical stations. The two ids need not be on
        // the same line or next to each other.
        return criticalStations.containsKey(id1) && criticalStations.containsKey(id2)
    }

    /**
     * Checks every line map except ALL: indices 1 to 18, because mapReferences holds 19 entries.
     * This includes the links ACAEMB and PESNOV, so "304" and "519" give true, while "1" and "255"
     * give false because they share no line. Passing the same id twice returns true whenever that
     * station is on any line.
     */
    fun areInSameLine(id1: String, id2: String): Boolean {
        for (i in 1..(mapReferences.size - 1)) {
            if (containsStationId(i,id1) && containsStationId(i, id2)) return true
        }

        return false
    }

    /**
     * Throws NullPointerException when line is null or has no entry in mapReferences. An id that
     * is not in the map only yields false.
     */
    fun containsStationId(line: Int? , id : String) : Boolean {
        return mapReferences[line]!!.containsKey(id)
    }

    /**
     * Same lookup as containsStationId, but it scans the map's values for the display name, which
     * must match exactly, accents included.
     */
    fun containsStationName(line: Int? , name : String) : Boolean {
        return mapReferences[line]!!.containsValue(name)
    }

    /**
     * Patches a route, given as station ids in travel order, for the two links 304–519 and 308–39,
     * whose ends share no line with each other. If the route contains one end and destinationId is
     * the other end, that other end is appended. Otherwise, where the route leaves one end
     * straight for a neighbour of the other end, the missing end is inserted in between. Branches
     * are tried in order and the first match returns, so one call patches only one link. With none
     * of the four ids present, the input list itself is returned rather than a copy.
     */
    fun fixRouteStationsId(routeStationsId: List<String>, destinationId : String) : List<String> {
        val resultList = ArrayList<String>()

        ///////// Ramales

        if (routeStationsId.contains("519") && destinationId == "304") {
            // Example: route ["518", "519"] with destination "304" becomes ["518", "519", "304"].
            // The test only asks whether 519 appears anywhere in the route, not whether it is the
            // last id.
            resultList.addAll(routeStationsId)
            resultList.add("304")

            return resultList
        }
        else if (routeStationsId.contains("304") && destinationId == "519") {
            // Mirror of the case above, for a route containing 304 whose destination is 519.
            resultList.addAll(routeStationsId)
            resultList.add("519")

            return resultList
        }
        else if (routeStationsId.contains("308") && destinationId == "39") {
            // Same pattern for the 308–39 link: 39 is appended when the route contains 308 and the
            // destination is 39.
            resultList.addAll(routeStationsId)
            resultList.add("39")

            return resultList
        }
        else if (routeStationsId.contains("39") && destinationId == "308") {
            resultList.addAll(routeStationsId)
            resultList.add("308")

            return resultList
        }
        else if (!routeStationsId.contains("519") && !routeStationsId.contains("304") && !routeStationsId.contains("308") && !routeStationsId.contains("39")) {
            // No link station is on the route, so nothing is patched and the caller gets back the
            // list it passed in.
            return routeStationsId
        }
        else if (routeStationsId.contains("519")) {     // 519 está en el transcurso de la ruta

            // Copies the route one id at a time and adds 304 right after 519 whenever the next id
            // is one of 304's own neighbours in metroMapL3 (303 or 305). Example: ["520", "519",
            // "305"] becomes ["520", "519", "304", "305"].
            for (i in routeStationsId.indices) {

                if (routeStationsId[i] == "519") {      // Estación 519 (La ruta la atraviesa)

                    // The index check stops the lookahead from reading past the end; a 519 in last
                    // place is copied unchanged.
                    if (i < routeStationsId.size - 1 && (routeStationsId[i + 1] == "305" || routeStationsId[i + 1] == "303")){    // Lavapies o Palos
                        resultList.add("519")
                        resultList.add("304")
                    }
                    else {
                        resultList.add("519")
                    }
                }
                else {
                    resultList.add(routeStationsId[i])
                }
            }

            return resultList
        }
        else if (routeStationsId.contains("304")) {     // 304 está en el transcurso de la ruta

            // Same copy, adding 519 after 304 when the next id is one of 519's neighbours in
            // metroMapL5 (518 or 520). Example: ["303", "304", "520"] becomes ["303", "304",
            // "519", "520"].
            for (i in routeStationsId.indices) {

                if (routeStationsId[i] == "304") {      // Estación 304 (La ruta la atraviesa)

                    if (i < routeStationsId.size - 1 && (routeStationsId[i + 1] == "518" || routeStationsId[i + 1] == "520")){    // Puerta de Toledo o Pirámides
                        resultList.add("304")
                        resultList.add("519")
                    }
                    else {
                        resultList.add("304")
                    }
                }
                else {
                    resultList.add(routeStationsId[i])
                }
            }

            return resultList
        }
        else if (routeStationsId.contains("308")) {     // 308 está en el transcurso de la ruta

            // Adds 39 after 308 when the next id is one of 39's neighbours in metroMapL2 (38 or
            // 40). Example: ["309", "308", "38"] becomes ["309", "308", "39", "38"].
            for (i in routeStationsId.indices) {

                if (routeStationsId[i] == "308") {      // Estación 308 (La ruta la atraviesa)

                    if (i < routeStationsId.size - 1 && (routeStationsId[i + 1] == "40" || routeStationsId[i + 1] == "38")){    // 40=San Bernardo 38=Sto Domingo
                        resultList.add("308")
                        resultList.add("39")
                    }
                    else {
                        resultList.add("308")
                    }
                }
                else {
                    resultList.add(routeStationsId[i])
                }
            }

            return resultList
        }
        else  {     // 39 está en el transcurso de la ruta

            // Reached only when 39 is on the route and none of 519, 304 or 308 is. It adds 308
            // after 39 when the next id is one of 308's neighbours in metroMapL10 (11 or 625).
            for (i in routeStationsId.indices) {

                if (routeStationsId[i] == "39") {      // Estación 39 (La ruta la atraviesa)

                    if (i < routeStationsId.size - 1 && (routeStationsId[i + 1] == "625" || routeStationsId[i + 1] == "11")){    // 625=P.Pio, 11=Tribunal
                        resultList.add("39")
                        resultList.add("308")
                    }
                    else {
                        resultList.add("39")
                    }
                }
                else {
                    resultList.add(routeStationsId[i])
                }
            }
        }

        // Only the 39 branch falls through to here; every other branch returns earlier.
        return resultList
    }

    /**
     * Picks a colour from a line label by its prefix, and when takes the first branch that is
     * true. The "1" branch therefore rejects "10", "11" and "12"; without that, "11" would get
     * COLOR_L1. Example: "12" fails the "1" test and every single-digit test, then reaches the
     * "12" branch. A label that matches nothing falls back to COLOR_L1.
     */
    fun getColorByLine(codLine: String): String {
        return when {
            codLine.startsWith("1") && !codLine.startsWith("ML1") && !codLine.startsWith("10") && !codLine.startsWith("11") && !codLine.startsWith("12") -> {
                COLOR_L1
            }
            codLine.startsWith("2") && !codLine.startsWith("ML2") && !codLine.startsWith("12") -> {
                COLOR_L2
            }
            codLine.startsWith("3") && !codLine.startsWith("ML3") -> {
                COLOR_L3
            }
            codLine.startsWith("4") -> {
                COLOR_L4
            }
            codLine.startsWith("5") -> {
                COLOR_L5
            }
            codLine.startsWith("6") -> {
                COLOR_L6
            }
            codLine.startsWith("7") -> {
                COLOR_L7
            }
            codLine.startsWith("8") -> {
                COLOR_L8
            }
            codLine.startsWith("9") -> {
                COLOR_L9
            }
            // Labels starting with "10" reach this branch only because the "1" branch above turns
            // them away.
            codLine.startsWith("10") -> {
                COLOR_L10
            }
            codLine.startsWith("11") -> {
                COLOR_L11
            }
            codLine.startsWith("12") -> {
                COLOR_L12
            }
            // ML labels start with a letter, so none of the digit branches above can claim them.
            codLine.startsWith("ML1") -> {
                COLOR_ML1
            }
            codLine.startsWith("ML2") -> {
                COLOR_ML2
            }
            codLine.startsWith("ML3") -> {
                COLOR_ML3
            }
            else -> COLOR_L1
        }
    }

    /**
     * Returns the lowest line id whose map holds both stations, except for four fixed pairs that
     * override the search. Each fixed pair lies on two lines, and the search would pick the lower
     * one. The search runs up to mapReferences.size and so includes ALL: "1" and "255" share no
     * line and get ALL (19), and only an id absent from every map gives 0. The result is never
     * null despite the Int? type.
     */
    fun getConsecutiveIdsLine(id1: String, id2: String): Int? {

        // Pares de estaciones con linea fija
        if ((id1 == "7" && id2 == "31") || (id1 == "31" && id2 == "7")) {
            // Both stations are also on L2, which the search below would return first.
            return L6
        }
        else if ((id1 == "530" && id2 == "404") || (id1 == "404" && id2 == "530")) {
            // Both stations are also on L5, which has the lower id.
            return L10
        }
        else if ((id1 == "625" && id2 == "618") || (id1 == "618" && id2 == "625")) {
            // Both stations are also on L6, which the search would find first.
            return L10
        }
        else if ((id1 == "410" && id2 == "404") || (id1 == "404" && id2 == "410")) {
            // Both stations are also on L4, which the search would find first.
            return L5
        }
        else {
            // i reaches 19 (ALL), so two ids that are both in metroMapAll always match, at the
            // latest there.
            for (i in 1..mapReferences.size) {
                if (containsStationId(i, id1) && containsStationId(i, id2)) {
                    return i
                }
            }
        }

        // Happens only when at least one id is in no map at all. 0 has no entry in either
        // reference map, so passing it as a line to getDirection or getPositionInLine throws.
        return 0 // No debería llegar aqui
    }

    fun getCoordinatesById(id: String): GeoPoint {
        // Throws rather than returning null when latLngMap has no entry for id, because the cast
        // targets the non-null GeoPoint.
        return latLngMap[id] as GeoPoint
    }

    /**
     * Returns the label for travelling from id1 to id2 on line: a platform name for L6, and for
     * any other line the name of the terminus being travelled towards. line must be a key of
     * listReferences (not null and not ALL), or the !! lookups throw. An id that is not on the
     * line gets position 9999 and still yields a label rather than an error.
     */
    fun getDirection(line: Int?, id1: String, id2: String): String {
        if (line == L6) {

            // A positive movement means id2 lies earlier in the list than id1.
            val movement = getPositionInLine(line, id1) - getPositionInLine(line, id2)

            // Treats the L6 list as circular. When the index gap is at most half of its 28
            // entries, the direct way is taken; otherwise travel goes the other way round, which
            // flips the platform. Example: 601 (index 0) to 602 (index 1) gives movement -1 and
            // "Andén 1". 601 to 628 (index 27) gives -27, which is more than 14, so the result is
            // "Andén 2", the same platform as going backwards.
            return if (abs(movement) <= metroIdListL6.size / 2) {     // Movimiento corto
                if (movement > 0) {
                    "Andén 2"
                }
                else {
                    "Andén 1"
                }
            }
            else {          // Movimiento largo
                // Going the long way round crosses the ends of the list, so the sign test is
                // reversed relative to the short case.
                if (movement > 0) {
                    "Andén 1"
                }
                else {
                    "Andén 2"
                }
            }
        }
        else {
            // Moving towards a higher index returns the name of the line's last station;
            // otherwise, including equal positions, it returns the first station's name. Example
            // on L1: from "1" (index 2) to "13" (index 14) gives "Valdecarros", and the reverse
            // trip gives "Pinar de Chamartín".
            return if (getPositionInLine(line, id1) < getPositionInLine(line, id2)) {
                mapReferences[line]!![listReferences[line]!![listReferences[line]!!.size - 1]] as String
            }
            else {
                mapReferences[line]!![listReferences[line]!![0]] as String
            }
        }
    }

    fun getNameFromStationId(id: String): String {
        // Reads from metroMapAll, so a station from any line resolves, including the ends of
        // ACAEMB and PESNOV. For an unknown id, the cast of null throws.
        return mapReferences[ALL]!![id] as String
    }

    /**
     * Returns uppercase, accent-stripped names in the line's station order. lineId may be ALL,
     * which gives every station in merge order; an id with no map throws at the !!.
     */
    fun getOrderedStationsNamesOfLine(lineId: Int): List<String> {
        val keys = mapReferences[lineId]!!.keys
        val returnedList = ArrayList<String>(keys.size)

        val keysIterator = keys.iterator()

        while (keysIterator.hasNext()) {
            // Each name is looked up in metroMapAll by station id, not read from the line's own
            // map.
            returnedList.add(getUppercaseNameFromStationId(keysIterator.next()))
        }

        return returnedList
    }

    /**
     * Linear scan of the line's id list that returns the index of id. line must have an id list
     * (not null and not ALL), or the !! throws.
     */
    fun getPositionInLine(line: Int?, id: String): Int {
        for (i in 0 until listReferences[line]!!.size) {
            if (id == listReferences[line]!![i]) {
                return i
            }
        }

        // Sentinel for an id that is not on the line. getDirection compares and subtracts it like
        // an ordinary index.
        return 9999 // No debería pasar nunca
    }

    fun getUppercaseNameFromStationId(id: String): String {
        // Uppercases with the device's default locale, then replaces the five accented capital
        // vowels Á, É, Í, Ó and Ú with plain ones. Other marks stay, so "Argüelles" becomes
        // "ARGÜELLES" and "Peñagrande" becomes "PEÑAGRANDE". Throws for an id that is not in
        // metroMapAll.
        return mapReferences[ALL]!![id]!!.uppercase(Locale.getDefault()).replace("Á", "A").replace("É", "E").replace("Í", "I").replace("Ó", "O").replace("Ú", "U")
    }

    fun isCriticalStation(id: String): Boolean {
        // Same six-id set that areCriticalStations checks.
        return criticalStations.containsKey(id)
    }

    /**
     * Counts how many maps in mapReferences hold stationId, ALL included, and returns true unless
     * the count is exactly 2. A station on one line counts 2 (its line plus ALL) and gives false,
     * as "130" does. "1", on L1 and L10, counts 3 and gives true, and "304" counts 3 through L3,
     * ACAEMB and ALL. An id found in no map counts 0, which also gives true.
     */
    fun isStationIdInVariousLines(stationId: String) : Boolean {
        var numberRepetitions = 0
        for (i in mapReferences.keys) {
            val reference = mapReferences[i]

            if (reference!!.containsKey(stationId)) {
                numberRepetitions ++
            }
        }

        return numberRepetitions != 2
    }

    /**
     * Picks the line for the hop from id1 to id2, using id3 to break ties. The range stops before
     * ALL, so only real lines are candidates. Candidates are
     * in ascending order. With more than one, the first is kept only if getConsecutiveIdsLine(id1,
     * id3) returns it; otherwise the second is used and any further ones are ignored. An empty
     * candidate list throws IndexOutOfBoundsException.
     */
    fun getConsecutiveIdsLine(id1: String, id2: String, id3: String): Int? {
        val possibleLines = ArrayList<Int>()

        // Example: 410 and 411 both appear on L4 and on L6, so possibleLines becomes [4, 6].
        for (i in 1..(mapReferences.size - 1)) {
            if (containsStationId(i, id1) && containsStationId(i, id2)) {
                possibleLines.add(i)
            }
        }

        return if (possibleLines.size == 1) {
            possibleLines[0]
        }
        else {                                      // Está en dos lineas, calculamos en cual está el tercer punto
            // The two-argument overload makes the decision, fixed pairs included. With id3 =
            // "409", it returns L4 for 410 and 409; that matches possibleLines[0], so L4 is kept.
            // With id3 = "617", it returns L6, so the second candidate, L6, is used.
            if (possibleLines[0] == getConsecutiveIdsLine(id1, id3)) {
                possibleLines[0]
            }
            else {
                possibleLines[1]
            }
        }
    }

    /**
     * Colour for an internal line id; ALL and any unknown id fall back to COLOR_L1. Unlike
     * getColorByLine, it has entries for RAMAL, ACAEMB and PESNOV.
     */
    fun getLineColorByLineId(id: Int) : String{
        return when (id) {
            L1 -> COLOR_L1
            L2 -> COLOR_L2
            L3 -> COLOR_L3
            L4 -> COLOR_L4
            L5 -> COLOR_L5
            L6 -> COLOR_L6
            L7 -> COLOR_L7
            L8 -> COLOR_L8
            L9 -> COLOR_L9
            L10 -> COLOR_L10
            L11 -> COLOR_L11
            L12 -> COLOR_L12
            ML1 -> COLOR_ML1
            ML2 -> COLOR_ML2
            ML3 -> COLOR_ML3
            RAMAL -> COLOR_RAMAL
            ACAEMB -> COLOR_ACAEMB
            PESNOV -> COLOR_PESNOV
            else -> COLOR_L1
        }
    }

    /**
     * Translates a line number from a remote source into an internal id. Both 13 and 51 map to ML1
     * and 0 maps to RAMAL. Any other unlisted number, including 16 to 19, becomes L1, so no value
     * ever maps to ACAEMB, PESNOV or ALL.
     */
    fun getLineIdFromRemoteApiLineId(remoteLineId: Int) : Int{
        return when (remoteLineId) {
            0 -> RAMAL
            1 -> L1
            2 -> L2
            3 -> L3
            4 -> L4
            5 -> L5
            6 -> L6
            7 -> L7
            8 -> L8
            9 -> L9
            10 -> L10
            11 -> L11
            12 -> L12
            13 -> ML1
            14 -> ML2
            15 -> ML3
            51 -> ML1
            else -> L1
        }
    }

    /**
     * Short display label: the number for L1 to L12, "ML1" to "ML3", and "R" for RAMAL; ALL and
     * any other id give "unknow". For L1 to ML3, passing the label to getColorByLine gives the
     * same colour as getLineColorByLineId. "R" falls back to COLOR_L1 there, while
     * getLineColorByLineId gives COLOR_RAMAL.
     */
    fun getLineNameByLineId(lineId: Int) : String{
        return when (lineId) {
            L1 -> "1"
            L2 -> "2"
            L3 -> "3"
            L4 -> "4"
            L5 -> "5"
            L6 -> "6"
            L7 -> "7"
            L8 -> "8"
            L9 -> "9"
            L10 -> "10"
            L11 -> "11"
            L12 -> "12"
            ML1 -> "ML1"
            ML2 -> "ML2"
            ML3 -> "ML3"
            RAMAL -> "R"
            // Both two-station links share the label "-", so the label alone cannot tell them
            // apart.
            ACAEMB -> "-"
            PESNOV -> "-"
            else -> "unknow"
        }
    }
}
