/*
 * Keeps a fixed table from metro station name to station code, filled once when the class loads,
 * plus a side table for codes lost when the same name was put twice. A name is turned into a code
 * by reading the map returned by getMap. A code is turned back into a name by
 * getStationNameForCode, which scans the main table with getKeyByValue and falls back to the side
 * table. getStations lists the names. Both tables are static and shared by every caller. getMap
 * returns the main map object itself, so any change made through it also changes later reverse
 * lookups and the station list.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.metro;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and there is no instance state, so all callers read the same two tables.
 */
public class MetroLinesApi {

    /**
     * Maps the station name to its code.
     * A repeated name keeps only the code put last.
     */
    private static HashMap<String, String> mMetroApiCodesAll = new HashMap<String, String>();

    /**
     * Maps each code replaced under a repeated name to that name.
     */
    private static HashMap<String, String> mReplacedCodes = new HashMap<String, String>();

    static {
        // The static block runs once, when the class is initialized, so both maps are full before
        // any static method can read them. Each name ends up with exactly one code in the main
        // map. getKeyByValue returns a single name per code, so two names sharing a code would
        // make the reverse lookup return whichever one the hash iteration reaches first.
        mMetroApiCodesAll.put("ABRANTES", "4_207");
        mMetroApiCodesAll.put("ACACIAS", "4_92");
        // Keys are upper case and may hold spaces, digits and accented letters. Lookups are exact
        // string matches, so a caller must pass the name in this same form: "Aeropuerto T1 T2 T3"
        // finds nothing.
        mMetroApiCodesAll.put("AEROPUERTO T1 T2 T3", "4_159");
        mMetroApiCodesAll.put("AEROPUERTO T4", "4_285");
        mMetroApiCodesAll.put("ALAMEDA DE OSUNA", "4_252");
        mMetroApiCodesAll.put("ALCORCON CENTRAL", "4_211");
        mMetroApiCodesAll.put("ALFONSO XIII", "4_66");
        mMetroApiCodesAll.put("ALMENDRALES", "4_267");
        mMetroApiCodesAll.put("ALONSO CANO", "4_143");
        mMetroApiCodesAll.put("ALONSO DE MENDOZA", "4_225");
        mMetroApiCodesAll.put("ALONSO MARTINEZ", "4_57");
        mMetroApiCodesAll.put("ALSACIA", "4_323");
        mMetroApiCodesAll.put("ALTO DE EXTREMADURA", "4_129");
        mMetroApiCodesAll.put("ALTO DEL ARENAL", "4_23");
        mMetroApiCodesAll.put("ALUCHE", "4_100");
        mMetroApiCodesAll.put("ALVARADO", "4_5");
        mMetroApiCodesAll.put("ALVAREZ DE VILLAAMIL", "10_5");
        mMetroApiCodesAll.put("ANTON MARTIN", "4_14");
        mMetroApiCodesAll.put("ANTONIO MACHADO", "4_149");
        mMetroApiCodesAll.put("ANTONIO SAURA", "10_4");
        mMetroApiCodesAll.put("ARGANDA DEL REY", "4_186");
        // The hyphen is part of the key, so "ARGANZUELA PLANETARIO" without it would not match.
        mMetroApiCodesAll.put("ARGANZUELA-PLANETARIO", "4_259");
        // The key keeps the letter Ü, so a lookup with a plain U, as in "ARGUELLES", returns null.
        mMetroApiCodesAll.put("ARGÜELLES", "4_126");
        mMetroApiCodesAll.put("ARROYO CULEBRO", "4_223");
        mMetroApiCodesAll.put("ARROYOFRESNO", "4_153");
        mMetroApiCodesAll.put("ARTILLEROS", "4_177");
        mMetroApiCodesAll.put("ARTURO SORIA", "4_68");
        mMetroApiCodesAll.put("ASCAO", "4_136");
        mMetroApiCodesAll.put("ATOCHA", "4_15");
        mMetroApiCodesAll.put("ATOCHA RENFE", "4_16");
        mMetroApiCodesAll.put("AVENIDA DE LA ILUSTRACION", "4_151");
        mMetroApiCodesAll.put("AVENIDA DE AMERICA", "4_64");
        mMetroApiCodesAll.put("AVENIDA DE EUROPA", "10_21");
        mMetroApiCodesAll.put("AVENIDA DE GUADALAJARA", "4_324");
        mMetroApiCodesAll.put("AVENIDA DE LA PAZ", "4_67");
        mMetroApiCodesAll.put("AVENIDA SISTEMA SOLAR", "10_59");
        // Ñ is kept in keys such as this one, and the same exact-match rule applies.
        mMetroApiCodesAll.put("AVIACION ESPAÑOLA", "4_257");
        mMetroApiCodesAll.put("BAMBU", "4_262");
        mMetroApiCodesAll.put("BANCO DE ESPAÑA", "4_33");
        mMetroApiCodesAll.put("BARAJAS", "4_160");
        mMetroApiCodesAll.put("BARRIO DE LA CONCEPCION", "4_138");
        mMetroApiCodesAll.put("BARRIO DEL PILAR", "4_162");
        mMetroApiCodesAll.put("BARRIO DEL PUERTO", "4_287");
        mMetroApiCodesAll.put("BATAN", "4_200");
        mMetroApiCodesAll.put("BAUNATAL", "4_282");
        mMetroApiCodesAll.put("BEGOÑA", "4_188");
        mMetroApiCodesAll.put("BELGICA", "10_18");
        mMetroApiCodesAll.put("BERNA", "10_22");
        mMetroApiCodesAll.put("BILBAO", "4_56");
        mMetroApiCodesAll.put("BLASCO IBAÑEZ", "10_6");
        mMetroApiCodesAll.put("BOADILLA CENTRO", "10_34");
        mMetroApiCodesAll.put("BUENOS AIRES", "4_22");
        mMetroApiCodesAll.put("BULEVAR SUR", "10_55");
        mMetroApiCodesAll.put("CALLAO", "4_49");
        mMetroApiCodesAll.put("CAMPAMENTO", "4_102");
        // This entry sits out of alphabetical order, but that has no effect: a HashMap does not
        // keep insertion order, and getStations and getKeyByValue both follow the hash order.
        mMetroApiCodesAll.put("FERIA DE MADRID", "4_158");
        mMetroApiCodesAll.put("CAMPUS DE SOMOSAGUAS", "10_20");
        mMetroApiCodesAll.put("CANAL", "4_41");
        mMetroApiCodesAll.put("CANILLAS", "4_70");
        mMetroApiCodesAll.put("CANILLEJAS", "4_74");
        mMetroApiCodesAll.put("CANTABRIA", "10_32");
        mMetroApiCodesAll.put("CARABANCHEL", "4_98");
        mMetroApiCodesAll.put("CARABANCHEL ALTO", "4_255");
        mMetroApiCodesAll.put("CARPETANA", "4_105");
        mMetroApiCodesAll.put("CARTAGENA", "4_140");
        mMetroApiCodesAll.put("CASA DE CAMPO", "4_103");
        mMetroApiCodesAll.put("CASA DEL RELOJ", "4_233");
        mMetroApiCodesAll.put("CHAMARTIN", "4_261");
        mMetroApiCodesAll.put("CHUECA", "4_86");
        mMetroApiCodesAll.put("CIUDAD DE LA IMAGEN", "10_25");
        mMetroApiCodesAll.put("CIUDAD DE LOS ANGELES", "4_270");
        mMetroApiCodesAll.put("CIUDAD DEL CINE", "10_27");
        mMetroApiCodesAll.put("CIUDAD LINEAL", "4_77");
        mMetroApiCodesAll.put("CIUDAD UNIVERSITARIA", "4_124");
        mMetroApiCodesAll.put("COCHERAS", "10_39");
        mMetroApiCodesAll.put("COLOMBIA", "4_167");
        mMetroApiCodesAll.put("COLON", "4_58");
        mMetroApiCodesAll.put("COLONIA DE LOS ANGELES", "10_12");
        mMetroApiCodesAll.put("COLONIA JARDIN", "4_202");
        mMetroApiCodesAll.put("CONCHA ESPINA", "4_168");
        mMetroApiCodesAll.put("CONDE DE CASAL", "4_113");
        mMetroApiCodesAll.put("CONGOSTO", "4_27");
        mMetroApiCodesAll.put("CONSERVATORIO", "4_224");
        mMetroApiCodesAll.put("COSLADA CENTRAL", "4_288");
        mMetroApiCodesAll.put("CUATRO CAMINOS", "4_6");
        mMetroApiCodesAll.put("CRUZ DEL RAYO", "4_169");
        mMetroApiCodesAll.put("CUATRO VIENTOS", "4_203");
        mMetroApiCodesAll.put("CUZCO", "4_191");

        // The puts are only grouped by first letter for reading. Their order matters only where a
        // name repeats, as with GOYA further down.
        mMetroApiCodesAll.put("DELICIAS", "4_44");
        mMetroApiCodesAll.put("DIEGO DE LEON", "4_63");
        mMetroApiCodesAll.put("DOS CASTILLAS", "10_19");
        mMetroApiCodesAll.put("DUQUE DE PASTRANA", "4_165");
        mMetroApiCodesAll.put("EL BERCIAL", "4_230");
        mMetroApiCodesAll.put("EL CAPRICHO", "4_253");
        mMetroApiCodesAll.put("EL CARMEN", "4_80");
        mMetroApiCodesAll.put("EL CARRASCAL", "4_231");
        mMetroApiCodesAll.put("EL CASAR", "4_228");
        mMetroApiCodesAll.put("EMBAJADORES", "4_46");
        mMetroApiCodesAll.put("EMPALME", "4_101");
        mMetroApiCodesAll.put("ESPERANZA", "4_69");
        mMetroApiCodesAll.put("ESTACION DE ARAVACA", "10_23");
        mMetroApiCodesAll.put("ESTADIO METROPOLITANO", "4_286");
        mMetroApiCodesAll.put("ESTRECHO", "4_4");
        mMetroApiCodesAll.put("ESTRELLA", "4_175");
        mMetroApiCodesAll.put("ESTRELLA POLAR NORTE", "10_64");
        mMetroApiCodesAll.put("ESTRELLA POLAR SUR", "10_65");
        mMetroApiCodesAll.put("EUGENIA DE MONTIJO", "4_99");
        mMetroApiCodesAll.put("FERIAL DE BOADILLA", "10_33");
        mMetroApiCodesAll.put("FRANCOS RODRIGUEZ", "4_147");
        mMetroApiCodesAll.put("FUENCARRAL", "4_187");
        mMetroApiCodesAll.put("FUENLABRADA CENTRAL", "4_221");
        mMetroApiCodesAll.put("FUENTE DE LA MORA", "10_2");
        mMetroApiCodesAll.put("GARCIA NOBLEJAS", "4_135");
        mMetroApiCodesAll.put("GETAFE CENTRAL", "4_226");
        // GOYA is put twice, and the second put replaces the first. The map keeps only "4_61", so
        // "4_30" is kept in mReplacedCodes for the reverse lookup.
        mMetroApiCodesAll.put("GOYA", "4_30");
        // The side-table entry must name the code of the first put, the one the second put
        // replaces. If the two GOYA puts were swapped, "4_30" would stay in the main map and
        // "4_61" would be in neither table, so getStationNameForCode("4_61") would return null.
        mReplacedCodes.put("4_30", "GOYA");
        mMetroApiCodesAll.put("GOYA", "4_61");
        // As with GOYA, only "4_87" survives for GRAN VIA, and "4_11" is kept in mReplacedCodes.
        mMetroApiCodesAll.put("GRAN VIA", "4_11");
        // The same order holds here: "4_11" goes into mReplacedCodes, then "4_87" replaces it in
        // the main map. Afterwards getMap().get("GRAN VIA") gives "4_87", and both codes map back
        // to "GRAN VIA".
        mReplacedCodes.put("4_11", "GRAN VIA");
        mMetroApiCodesAll.put("GRAN VIA", "4_87");
        mMetroApiCodesAll.put("GREGORIO MARAÑON", "4_142");
        mMetroApiCodesAll.put("GUZMAN EL BUENO", "4_122");
        mMetroApiCodesAll.put("HENARES", "4_292");
        mMetroApiCodesAll.put("HERRERA ORIA", "4_161");
        mMetroApiCodesAll.put("HORTALEZA", "4_264");
        mMetroApiCodesAll.put("HOSPITAL 12 DE OCTUBRE", "4_268");
        mMetroApiCodesAll.put("HOSPITAL DE FUENLABRADA", "4_219");
        mMetroApiCodesAll.put("HOSPITAL DE MOSTOLES", "4_216");
        mMetroApiCodesAll.put("HOSPITAL DEL HENARES", "4_296");
        mMetroApiCodesAll.put("HOSPITAL INFANTA SOFIA", "4_284");
        mMetroApiCodesAll.put("HOSPITAL SEVERO OCHOA", "4_234");
        mMetroApiCodesAll.put("IBIZA", "4_173");
        mMetroApiCodesAll.put("IGLESIA", "4_8");
        mMetroApiCodesAll.put("IGLESIA CENTRO", "10_54");
        mMetroApiCodesAll.put("INFANTE DON LUIS", "10_37");
        mMetroApiCodesAll.put("ISABEL II", "10_57");
        mMetroApiCodesAll.put("ISLAS FILIPINAS", "4_145");
        mMetroApiCodesAll.put("JAIME I NORTE", "10_66");
        mMetroApiCodesAll.put("JAIME I SUR", "10_67");
        mMetroApiCodesAll.put("JARAMA", "4_291");
        mMetroApiCodesAll.put("JOAQUIN VILUMBRALES", "4_204");
        mMetroApiCodesAll.put("JOSE ISBERT", "10_26");
        mMetroApiCodesAll.put("JUAN DE LA CIERVA", "4_227");
        mMetroApiCodesAll.put("JULIAN BESTEIRO", "4_232");
        mMetroApiCodesAll.put("JULIO ROMERO DE TORRES", "10_51");
        mMetroApiCodesAll.put("LA ALMUDENA", "4_322");
        mMetroApiCodesAll.put("LA BALLENA", "10_52");
        mMetroApiCodesAll.put("LA ELIPA", "4_260");
        mMetroApiCodesAll.put("LA FORTUNA", "4_305");
        mMetroApiCodesAll.put("LA GAVIA", "4_293");
        mMetroApiCodesAll.put("LA GRANJA", "4_278");
        mMetroApiCodesAll.put("LA LATINA", "4_90");
        mMetroApiCodesAll.put("LA MORALEJA", "4_279");
        mMetroApiCodesAll.put("LA PESETA", "4_256");
        mMetroApiCodesAll.put("LA POVEDA", "4_185");
        mMetroApiCodesAll.put("LA RAMBLA", "4_289");
        mMetroApiCodesAll.put("LACOMA", "4_152");
        mMetroApiCodesAll.put("LAGO", "4_199");
        mMetroApiCodesAll.put("LAGUNA", "4_104");
        mMetroApiCodesAll.put("LAS MUSAS", "4_132");
        mMetroApiCodesAll.put("LAS ROSAS", "4_325");
        mMetroApiCodesAll.put("LAS SUERTES", "4_294");
        mMetroApiCodesAll.put("LAS TABLAS", "4_276");
        mMetroApiCodesAll.put("LAVAPIES", "4_47");
        mMetroApiCodesAll.put("LEGANES CENTRAL", "4_235");
        // Only "4_110" survives for LEGAZPI, and "4_43" is kept in mReplacedCodes.
        mMetroApiCodesAll.put("LEGAZPI", "4_43");
        // Afterwards getStationNameForCode("4_43") misses the main map and finds "LEGAZPI" in
        // mReplacedCodes, while "4_110" is found by the scan of the main map.
        mReplacedCodes.put("4_43", "LEGAZPI");
        mMetroApiCodesAll.put("LEGAZPI", "4_110");
        mMetroApiCodesAll.put("LISTA", "4_62");
        mMetroApiCodesAll.put("LORANCA", "4_218");
        mMetroApiCodesAll.put("LOS ESPARTALES", "4_229");
        mMetroApiCodesAll.put("LUCERO", "4_130");
        mMetroApiCodesAll.put("MANOTERAS", "4_265");
        mMetroApiCodesAll.put("MANUEL BECERRA", "4_116");
        mMetroApiCodesAll.put("MANUEL DE FALLA", "4_281");
        mMetroApiCodesAll.put("MANUELA MALASAÑA", "4_217");
        mMetroApiCodesAll.put("MAR DE CRISTAL", "4_157");
        mMetroApiCodesAll.put("MARIA TUDOR", "10_7");
        mMetroApiCodesAll.put("MARQUES DE LA VALDAVIA", "4_280");
        mMetroApiCodesAll.put("MARQUES DE VADILLO", "4_94");
        mMetroApiCodesAll.put("MENDEZ ALVARO", "4_111");
        mMetroApiCodesAll.put("MENENDEZ PELAYO", "4_17");
        mMetroApiCodesAll.put("METROPOLITANO", "4_123");
        mMetroApiCodesAll.put("MIGUEL HERNANDEZ", "4_24");
        mMetroApiCodesAll.put("MIRASIERRA", "4_326");
        mMetroApiCodesAll.put("MONCLOA", "4_125");
        mMetroApiCodesAll.put("MONTECARMELO", "4_275");
        mMetroApiCodesAll.put("MONTEPRINCIPE", "10_29");
        mMetroApiCodesAll.put("MOSTOLES CENTRAL", "4_214");

        mMetroApiCodesAll.put("NOVICIADO", "4_38");
        mMetroApiCodesAll.put("NUEVA NUMANCIA", "4_20");
        mMetroApiCodesAll.put("NUEVO MUNDO", "10_35");
        mMetroApiCodesAll.put("NUEVOS MINISTERIOS", "4_120");
        // Only "4_171" survives for NUÑEZ DE BALBOA, and "4_83" is kept in mReplacedCodes.
        mMetroApiCodesAll.put("NUÑEZ DE BALBOA", "4_83");
        // The key keeps Ñ, so the replaced code "4_83" maps back to "NUÑEZ DE BALBOA" in exactly
        // that spelling.
        mReplacedCodes.put("4_83", "NUÑEZ DE BALBOA");
        mMetroApiCodesAll.put("NUÑEZ DE BALBOA", "4_171");
        // The apostrophe is part of the key and must be passed as is.
        mMetroApiCodesAll.put("O'DONNELL", "4_115");
        mMetroApiCodesAll.put("OPAÑEL", "4_107");
        mMetroApiCodesAll.put("OPERA", "4_237");
        mMetroApiCodesAll.put("OPORTO", "4_106");
        mMetroApiCodesAll.put("PACIFICO", "4_112");
        mMetroApiCodesAll.put("PACO DE LUCIA", "4_345");
        mMetroApiCodesAll.put("PALAS DE REY", "10_8");
        mMetroApiCodesAll.put("PALOS DE LA FRONTERA", "4_45");
        mMetroApiCodesAll.put("PAN BENDITO", "4_208");
        // Spaces around the hyphen are part of this key, unlike the hyphenated keys with no
        // spaces, such as "SAN FERMIN-ORCASUR".
        mMetroApiCodesAll.put("PARLA CENTRO - BULEVAR NORTE", "10_53");
        mMetroApiCodesAll.put("PARQUE DE LAS AVENIDAS", "4_139");
        mMetroApiCodesAll.put("PARQUE DE LOS ESTADOS", "4_222");
        mMetroApiCodesAll.put("PARQUE DE SANTA MARIA", "4_73");
        mMetroApiCodesAll.put("PARQUE EUROPA", "4_220");
        mMetroApiCodesAll.put("PARQUE LISBOA", "4_210");
        mMetroApiCodesAll.put("PARQUE OESTE", "4_212");
        mMetroApiCodesAll.put("PARQUE PARLA ESTE", "10_58");
        mMetroApiCodesAll.put("PAVONES", "4_178");
        mMetroApiCodesAll.put("PEÑAGRANDE", "4_150");
        mMetroApiCodesAll.put("PINAR DE CHAMARTIN", "4_266");
        mMetroApiCodesAll.put("PINAR DEL REY", "4_258");
        mMetroApiCodesAll.put("PIO XII", "4_166");
        mMetroApiCodesAll.put("PIRAMIDES", "4_93");
        mMetroApiCodesAll.put("PITIS", "4_154");
        mMetroApiCodesAll.put("PLAZA DE CASTILLA", "4_1");
        mMetroApiCodesAll.put("PLAZA DE ESPAÑA", "4_50");
        mMetroApiCodesAll.put("PLAZA DE TOROS", "10_50");
        mMetroApiCodesAll.put("PLAZA ELIPTICA", "4_206");
        mMetroApiCodesAll.put("POLIGONO INDUSTRIAL CIUDAD DE PARLA", "10_68");
        mMetroApiCodesAll.put("PORTAZGO", "4_21");
        mMetroApiCodesAll.put("POZUELO OESTE", "10_16");
        mMetroApiCodesAll.put("PRADILLO", "4_215");
        mMetroApiCodesAll.put("PRADO DE LA VEGA", "10_11");
        mMetroApiCodesAll.put("PRADO DEL ESPINO", "10_31");
        mMetroApiCodesAll.put("PRADO DEL REY", "10_13");
        mMetroApiCodesAll.put("PRINCIPE DE VERGARA", "4_31");
        mMetroApiCodesAll.put("PRINCIPE PIO", "4_198");
        mMetroApiCodesAll.put("PROSPERIDAD", "4_65");
        mMetroApiCodesAll.put("PUEBLO NUEVO", "4_78");
        mMetroApiCodesAll.put("PUENTE DE VALLECAS", "4_19");
        mMetroApiCodesAll.put("PUERTA DE ARGANDA", "4_182");
        mMetroApiCodesAll.put("PUERTA DE BOADILLA", "10_38");
        mMetroApiCodesAll.put("PUERTA DE TOLEDO", "4_91");
        mMetroApiCodesAll.put("PUERTA DEL ANGEL", "4_128");
        mMetroApiCodesAll.put("PUERTA DEL SUR", "4_205");
        mMetroApiCodesAll.put("QUEVEDO", "4_40");
        mMetroApiCodesAll.put("QUINTANA", "4_79");
        mMetroApiCodesAll.put("REPUBLICA ARGENTINA", "4_119");
        mMetroApiCodesAll.put("RETAMARES", "10_28");
        mMetroApiCodesAll.put("RETIRO", "4_32");
        mMetroApiCodesAll.put("REYES CATOLICOS", "4_283");
        mMetroApiCodesAll.put("RIOS ROSAS", "4_7");
        mMetroApiCodesAll.put("RIVAS FUTURA", "4_300");
        mMetroApiCodesAll.put("RIVAS URBANIZACIONES", "4_183");
        mMetroApiCodesAll.put("RIVAS VACIAMADRID", "4_184");
        mMetroApiCodesAll.put("RONDA DE LA COMUNICACION", "4_277");
        mMetroApiCodesAll.put("RUBEN DARIO", "4_84");
        mMetroApiCodesAll.put("SAINZ DE BARANDA", "4_174");
        mMetroApiCodesAll.put("SAN BERNARDO", "4_55");
        mMetroApiCodesAll.put("SAN BLAS", "4_133");
        mMetroApiCodesAll.put("SAN CIPRIANO", "4_181");
        mMetroApiCodesAll.put("SAN CRISTOBAL", "4_272");
        mMetroApiCodesAll.put("SAN FERMIN-ORCASUR", "4_269");
        mMetroApiCodesAll.put("SAN FERNANDO", "4_290");
        mMetroApiCodesAll.put("SAN FRANCISCO", "4_254");
        mMetroApiCodesAll.put("SAN LORENZO", "4_72");
        mMetroApiCodesAll.put("SAN NICASIO", "4_236");
        mMetroApiCodesAll.put("SANTIAGO BERNABEU", "4_192");
        mMetroApiCodesAll.put("SANTO DOMINGO", "4_37");
        mMetroApiCodesAll.put("SERRANO", "4_59");
        mMetroApiCodesAll.put("SEVILLA", "4_34");
        mMetroApiCodesAll.put("SIERRA DE GUADALUPE", "4_25");
        mMetroApiCodesAll.put("SIGLO XXI", "10_36");
        mMetroApiCodesAll.put("SIMANCAS", "4_134");
        mMetroApiCodesAll.put("SOL", "4_35");
        mMetroApiCodesAll.put("SOMOSAGUAS CENTRO", "10_15");
        mMetroApiCodesAll.put("SOMOSAGUAS SUR", "10_14");
        mMetroApiCodesAll.put("SUANZES", "4_76");
        mMetroApiCodesAll.put("TETUAN", "4_3");
        mMetroApiCodesAll.put("TIERRA NORTE", "10_60");
        mMetroApiCodesAll.put("TIERRA SUR", "10_61");
        mMetroApiCodesAll.put("TIRSO DE MOLINA", "4_13");
        mMetroApiCodesAll.put("TORRE ARIAS", "4_75");
        mMetroApiCodesAll.put("TRES OLIVOS", "4_274");
        mMetroApiCodesAll.put("TRIBUNAL", "4_196");
        mMetroApiCodesAll.put("UNIVERSIDAD REY JUAN CARLOS", "4_213");
        mMetroApiCodesAll.put("URGEL", "4_95");
        mMetroApiCodesAll.put("USERA", "4_109");
        mMetroApiCodesAll.put("VALDEACEDERAS", "4_2");
        mMetroApiCodesAll.put("VALDEBERNARDO", "4_179");
        mMetroApiCodesAll.put("VALDECARROS", "4_295");
        mMetroApiCodesAll.put("VALDEZARZA", "4_148");
        mMetroApiCodesAll.put("VELAZQUEZ", "4_60");
        // Only "4_81" survives for VENTAS, and "4_28" is kept in mReplacedCodes.
        mMetroApiCodesAll.put("VENTAS", "4_28");
        // This is the last of the repeated names. mReplacedCodes ends with five entries: "4_30",
        // "4_11", "4_43", "4_83" and "4_28".
        mReplacedCodes.put("4_28", "VENTAS");
        mMetroApiCodesAll.put("VENTAS", "4_81");
        mMetroApiCodesAll.put("VENTILLA", "4_163");
        mMetroApiCodesAll.put("VENTORRO DEL CANO", "10_30");
        mMetroApiCodesAll.put("VENTURA RODRIGUEZ", "4_51");
        mMetroApiCodesAll.put("VENUS NORTE", "10_62");
        mMetroApiCodesAll.put("VENUS SUR", "10_63");
        mMetroApiCodesAll.put("VICALVARO", "4_180");
        mMetroApiCodesAll.put("VILLA DE VALLECAS", "4_26");
        mMetroApiCodesAll.put("VILLAVERDE ALTO", "4_273");
        mMetroApiCodesAll.put("VILLAVERDE BAJO CRUCE", "4_271");
        mMetroApiCodesAll.put("VINATEROS", "4_176");
        mMetroApiCodesAll.put("VIRGEN DEL CORTIJO", "10_3");
        // Last entry. Once the block ends, nothing in this class adds to either map, so any later
        // change can only come through the map returned by getMap.
        mMetroApiCodesAll.put("VISTA ALEGRE", "4_97");
    }

    // Function to get key from value
    public static String getKeyByValue(Map<String, String> map, String value) {
        // Scans every entry on each call, so the cost grows with the number of stations. There is
        // no index from code to name.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            // The stored value's equals is called, not the argument's, so a null value argument
            // simply matches nothing and the method falls through to return null.
            if (mapValue.equals(value)) {
                // Returns the first key whose value matches, in HashMap iteration order. Example:
                // getKeyByValue(getMap(), "4_61") returns "GOYA", but "4_30" returns null because
                // the second GOYA put replaced it. That case is why getStationNameForCode also
                // checks mReplacedCodes.
                return mapKey;
            }
        }
        // Key not found
        return null;
    }

    /**
     * Returns the shared main map itself. Example: getMap().get("SOL") gives "4_35" and
     * getMap().get("GOYA") gives "4_61". Puts or removes made through it change what
     * getStationNameForCode and getStations return for every caller.
     */
    public static Map<String, String> getMap() {
        return mMetroApiCodesAll;
    }

    /**
     * Returns the name of the metro station with the given code,
     * or null if no station has it.
     */
    public static String getStationNameForCode(String stationCode) {
        // This returns null for an unknown code. A code replaced under a repeated name is found
        // in mReplacedCodes.
        String name = getKeyByValue(mMetroApiCodesAll, stationCode);
        // Only runs when the scan found nothing, so a code that is in the main map never reaches
        // the side table. Example: "4_28" misses the main map, then mReplacedCodes.get returns
        // "VENTAS". A code in neither table leaves name null.
        if (name == null) {
            name = mReplacedCodes.get(stationCode);
        }
        // The result is null only when the code is in neither table.
        return name;
    }

    /**
     * Each distinct name appears once, so the repeated names such as GOYA and VENTAS are listed a
     * single time. The order follows the HashMap and is not alphabetical.
     */
    public static String[] getStations() {
        // The array is allocated with the map's current size, so toArray fills it and returns it
        // rather than making another one.
        String[] array = mMetroApiCodesAll.keySet().toArray(new
                String[mMetroApiCodesAll.size()]);
        // A new array is built on each call, so changing its elements does not change the map.
        return array;
    }
}
