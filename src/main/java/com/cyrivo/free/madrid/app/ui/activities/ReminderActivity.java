/*
 * Lets the user switch a reminder on, pick its start day and set four option switches, storing all
 * of it through the shared reminder settings. onResume reads the settings into the views and
 * onPause writes them back. The date picker dialog reports the chosen day through onDateSet, which
 * keeps it in three int fields and redraws the start and end labels. While the start label still
 * shows the placeholder "-/-/-", the reminder counts as unset and saving turns it off. When a
 * reminder is saved as on, the daily check worker is scheduled.
 */
package com.cyrivo.free.madrid.app.ui.activities;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.alrofen.ads.lib.ui.SimpleAdsActivity;
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter;
import com.cyrivo.free.madrid.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import injection.AppComponents;
import injection.ReminderSettings;
import com.cyrivo.free.madrid.app.work.DailyReminderCheckWorker2;

public class ReminderActivity extends SimpleAdsActivity implements DatePickerDialog.OnDateSetListener {

    Toolbar toolbar;
    Button datePickerButton;
    SwitchCompat reminderSwitch;
    SwitchCompat firstOptionSwitch;
    SwitchCompat secondOptionSwitch;
    SwitchCompat thirdOptionSwitch;
    SwitchCompat fourthOptionSwitch;
    CardView optionsCard;
    TextView startDateText;
    TextView endDateText;

    /**
     * Start day of the reminder, split into year, month and day. The month is 1-based, as Joda
     * expects. These defaults apply only until loadReminder or onDateSet replace them.
     */
    private int reminderYear = 1984;
    private int reminderMonth = 9;
    private int reminderDay = 11;

    /**
     * Fetched when the field is initialized, which happens when the activity is built and before
     * onCreate runs.
     */
    ReminderSettings settings = AppComponents.INSTANCE.getSettings();


    /**
     * When the reminder is disabled, only the main switch, the label and the card change. The option switches and
     * the date fields keep whatever they held.
     */
    private void loadReminder() {
        if (settings.isReminderEnabled()) {
            reminderSwitch.setText(R.string.reminder);
            optionsCard.setVisibility(View.VISIBLE);
            // Turning the switch on here fires the listener set in onCreate, which writes
            // placeholder labels and checks every option. The lines below run afterwards so that
            // the stored options and real dates replace those defaults.
            reminderSwitch.setChecked(true);
            AbstractDateTime date = settings.getReminderDate();
            reminderYear = date.getYear();
            reminderMonth = date.getMonthOfYear();
            reminderDay = date.getDayOfMonth();

            fourthOptionSwitch.setChecked(settings.isFourthOptionEnabled());
            thirdOptionSwitch.setChecked(settings.isThirdOptionEnabled());
            secondOptionSwitch.setChecked(settings.isSecondOptionEnabled());
            firstOptionSwitch.setChecked(settings.isFirstOptionEnabled());
            refreshDateLabels();

        } else {
            // If the switch was on, this fires the listener's fade-out. The line after it still
            // sets the card INVISIBLE, so the card ends up hidden even though the fade only
            // changes alpha.
            reminderSwitch.setChecked(false);
            reminderSwitch.setText(R.string.no_reminder);
            optionsCard.setVisibility(View.INVISIBLE);
        }
    }

    private void saveReminder() {
        // Enabled is saved only when the switch is on and a date has been picked. In every other
        // case only the enabled flag is cleared, and the stored options and date are left as they
        // were.
        if (reminderSwitch.isChecked() && !startDateText.getText().equals("-/-/-")) {
            // Stored at noon on the chosen day.
            DateTime date = new DateTime(reminderYear, reminderMonth, reminderDay, 12, 0);
            settings.setReminderEnabled(true);
            settings.setFourthOptionEnabled(fourthOptionSwitch.isChecked());
            settings.setThirdOptionEnabled(thirdOptionSwitch.isChecked());
            settings.setSecondOptionEnabled(secondOptionSwitch.isChecked());
            settings.setFirstOptionEnabled(firstOptionSwitch.isChecked());
            settings.setReminderDate(date);
            // Runs only after all the settings have been written.
            DailyReminderCheckWorker2.Companion.scheduleWorkIfNecessary(this);
        }
        else settings.setReminderEnabled(false);
    }

    private void refreshDateLabels(){
        // The end label is 29 days after the start. A start on day 1 of a 31-day month gives an
        // end on day 30 of the same month.
        DateTime startDate = new DateTime(reminderYear, reminderMonth, reminderDay, 12, 0);
        // "E" prints the short weekday name in the device's default locale, followed by
        // day/month/year.
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("E, dd/MM/yyyy").withLocale(Locale.getDefault());
        startDateText.setText(dateTimeFormatter.print(startDate));
        endDateText.setText(dateTimeFormatter.print(startDate.plusDays(29)));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        toolbar = findViewById(R.id.toolbar);
        datePickerButton = findViewById(R.id.datePickerButton);
        reminderSwitch = findViewById(R.id.reminderSwitch);
        firstOptionSwitch = findViewById(R.id.firstOptionSwitch);
        secondOptionSwitch = findViewById(R.id.secondOptionSwitch);
        thirdOptionSwitch = findViewById(R.id.thirdOptionSwitch);
        fourthOptionSwitch = findViewById(R.id.fourthOptionSwitch);
        optionsCard = findViewById(R.id.optionsCard);
        startDateText = findViewById(R.id.startDateText);
        endDateText = findViewById(R.id.endDateText);

        setSupportActionBar(toolbar);
        // Works because setSupportActionBar has just installed the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        datePickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment's dialog sends the chosen date back to this activity through
                    // onDateSet.
                    new DatePickerFragment().show(getSupportFragmentManager(), "datePicker");
                }
            });

        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning the reminder on resets both labels to the placeholder, so a new date
                // must be picked before saveReminder stores the reminder as enabled. It also
                // checks all four options by default.
                if (isChecked){
                    reminderSwitch.setText(R.string.reminder);

                    startDateText.setText("-/-/-");
                    endDateText.setText("-/-/-");

                    fourthOptionSwitch.setChecked(true); thirdOptionSwitch.setChecked(true); secondOptionSwitch.setChecked(true); firstOptionSwitch.setChecked(true);
                    optionsCard.setVisibility(View.VISIBLE);
                    ObjectAnimator anim = ObjectAnimator.ofFloat(optionsCard, "alpha", 0f, 1f);
                    anim.setDuration(500);
                    anim.start();
                }
                else{
                    reminderSwitch.setText(R.string.no_reminder);
                    // Fading out only lowers alpha and the card stays VISIBLE. loadReminder sets
                    // it INVISIBLE on the next resume.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(optionsCard, "alpha", 1f, 0f);
                    anim.setDuration(500);
                    anim.start();
                }
            }
        });
    }

    public static class DatePickerFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date, not on the stored reminder date.
            DateTime dateTime = new DateTime();
            int year = dateTime.getYear();
            // DatePickerDialog uses months 0 to 11, so Joda's month 3 is passed as 2.
            int month = dateTime.getMonthOfYear() -1; // Joda starts months with 1
            int day = dateTime.getDayOfMonth();
            // Casts the host to ReminderActivity, so this fragment can only be shown from that
            // activity.
            return new DatePickerDialog(getActivity(), (ReminderActivity)getActivity(), year, month, day);
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
       reminderYear = year;
       // Reverses the shift made in the dialog: the picker's 0 becomes Joda's 1.
       reminderMonth = month +1; // Joda starts months with 1
       reminderDay = day;
       refreshDateLabels();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Other menu items are reported as not handled, without calling the superclass.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here covers both leaving for another screen and finishing. The reverse slide
        // transition is applied only when the activity is finishing.
        saveReminder();
        if (isFinishing()) {
            overridePendingTransition(R.anim.slide_right_exit,R.anim.slide_right_enter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadReminder();
    }

    @Override
    public ActivityPresenter getPresenter() {
        // This activity has no presenter.
        return null;
    }
}
