package injection

import org.joda.time.DateTime

/** The monthly-pass reminder that ReminderActivity edits: on or off, the pass's first day and four options. */
interface ReminderSettings {
    var isReminderEnabled: Boolean
    var reminderDate: DateTime
    var isFirstOptionEnabled: Boolean
    var isSecondOptionEnabled: Boolean
    var isThirdOptionEnabled: Boolean
    var isFourthOptionEnabled: Boolean
}
