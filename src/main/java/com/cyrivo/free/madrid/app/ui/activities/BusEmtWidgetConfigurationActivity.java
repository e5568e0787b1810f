/*
 * Lets the user pick an origin and a destination for a bus widget, stores them under the widget's
 * id, and reports the outcome to the widget host. onCreate reads the widget id from the launching
 * intent and sets the save button's handler. saveWidget then stores the widget, asks the provider
 * to show it, and returns the id with RESULT_OK. When a field is empty, it shows an error toast
 * and the screen stays open.
 */
package com.cyrivo.free.madrid.app.ui.activities;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alrofen.ads.lib.ui.SimpleAdsActivity;
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.widgets.BusEmtWidgetProvider;
import com.cyrivo.free.madrid.mvp.domain.entities.metro.EmtWidget;

import core.AppComponents;

public class BusEmtWidgetConfigurationActivity extends SimpleAdsActivity {

    Toolbar toolbar;
    EditText originInput;
    EditText destinationInput;
    Button saveButton;

    private Context context;
    private int appWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_route_from_widget);
        // Cancelled is set first, so leaving the screen in any way other than a successful save
        // reports a cancellation for this widget.
        setResult(RESULT_CANCELED);
        toolbar = findViewById(R.id.add_route_from_widget_toolbar);
        originInput = findViewById(R.id.add_route_from_widget_origin);
        destinationInput = findViewById(R.id.add_route_from_widget_destination);
        saveButton = findViewById(R.id.add_route_from_widget_save);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        this.context = this;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Without extras the field keeps its default of 0; with extras but no id it becomes
            // INVALID_APPWIDGET_ID.
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWidget();
            }
        });

    }

    private void saveWidget(){
        // Both inputs must be non-empty; a single blank field sends control to the error toast,
        // and nothing is stored.
        if (originInput.getText().toString().length() != 0 && destinationInput.getText().toString().length() != 0) {
            AppComponents.INSTANCE.getWidgetRepository().saveEmtWidget(new EmtWidget(appWidgetId, originInput.getText().toString(), destinationInput.getText().toString()));
            // The widget is stored first, then the provider is asked to show it for the same id.
            BusEmtWidgetProvider.showStopInfo(this, appWidgetId);

            // return intent with appWidgetId
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The host reads the widget id from this result intent to confirm the placement.
            setResult(RESULT_OK, resultValue);
            finish();
        }
        else {
            Toast.makeText(context, getString(R.string.metro_route_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public ActivityPresenter getPresenter() {
        return null;
    }
}
