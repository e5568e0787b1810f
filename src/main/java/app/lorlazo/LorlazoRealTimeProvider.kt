package app.lorlazo

import android.content.Context

/** The stations that real-time departures are asked for: the same list as the timetables'. */
class LorlazoRealTimeProvider(context: Context) : LorlazoStaticProvider(context)
