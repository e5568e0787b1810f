/*
 * Holds fixed app settings as private constants; only the timetable URL is readable from outside,
 * through getTimetableUrl.
 */
package app.config

object AppConfig {

    //region Constants
    private const val packageName = "com.example.lorlazo.madrid"

    private const val timetableUrl = "http://horarios.renfe.com/cer/hjcer310.jsp?&nucleo=10&i=s&ho=05&hd=26"

    private const val appName = "LorlazoMadrid"

    private const val supportPhone = "900-000-000"
    //endregion

    fun getTimetableUrl(): String = timetableUrl
}
