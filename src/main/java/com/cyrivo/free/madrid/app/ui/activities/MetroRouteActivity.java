/*
 * Shows a metro route between two stations as map lines and markers, with a list of steps, and
 * lets the user add or remove the route as a favourite. A route arrives in one of two ways. It is
 * either deserialized from the "instance" extra, or it is loaded by the presenter from origin and
 * destination ids and delivered through onRouteLoaded or onRouteFailed. showRoute can run before
 * the map exists, so onMapLoaded draws it again later, guarded by routeBoundsShown. Favourites are
 * kept in the recent-routes list, which loads asynchronously and stays null until it arrives, so
 * adding and removing do nothing before then.
 */
package com.cyrivo.free.madrid.app.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.alrofen.ads.lib.ui.SimpleAdsActivity;
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.mvp.domain.entities.MetroLines;
import com.cyrivo.free.madrid.mvp.domain.entities.common.GeoPoint;
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain;
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.maps.android.ui.IconGenerator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Lazy;
import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import presentation.MetroRoutePresenter;
import presentation.StepsAdapter;

import views.MetroRouteView;

import core.AppComponents;
import interactors.MetroStopTimesInteractor;

import logging.Logger;

import app.analytics.Analytics;

public class MetroRouteActivity extends SimpleAdsActivity implements MetroRouteView, OnMapReadyCallback {

    private static final Boolean DEBUG = false;

    private GoogleMap map;
    Toolbar toolbar;
    TextView originView;
    TextView destinationView;
    ProgressBar progressBar;
    TextView durationView;
    TextView lengthView;
    SlidingUpPanelLayout slidingPanel;
    LinearLayout detailsLayout;
    FloatingActionButton favoriteButton;
    RecyclerView stepsRecyclerView;

    private Context context;
    private MetroRoutePresenter presenter;
    private SupportMapFragment mapFragment;
    private StepsAdapter stepsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Newest-first list of saved routes, written back in full through the metro repository after
     * each change.
     */
    private LinkedList<MetroRouteInfo2> recentRoutes;
    private FragmentManager fragmentManager;
    /**
     * The route on screen: set from the intent, or by showRoute once the presenter delivers it.
     */
    private MetroRouteInfo2 currentRoute;

    private boolean isFavorite = false;
    /**
     * Becomes true once the camera has been framed on a route, so the map-loaded callback does not
     * draw the same route a second time.
     */
    private boolean routeBoundsShown = false;

    private Lazy<MetroStopTimesInteractor> repository = KoinJavaComponent.inject(MetroStopTimesInteractor.class);

    private void saveRouteToHistory(){
        if (recentRoutes == null) {
            return;
        }
        recentRoutes.addFirst(currentRoute);
        // The check runs after the insert, which keeps the list at 20 entries at most: 20 stored
        // plus one new makes 21, and the oldest is dropped; 19 plus one makes 20, and all are
        // kept.
        if (recentRoutes.size() >= 21){
            recentRoutes.removeLast();
        }
        AppComponents.INSTANCE.getMetroRepository().saveRecentRoutes(recentRoutes);
    }

    /**
     * Splits the route into one coloured polyline per line ridden, cutting at each transfer
     * station. For stations A,B,C,D,E with intersections [C], the first segment takes the colour
     * of the line running from A to C and covers A,B,C; the second segment takes the colour from C
     * to the destination and covers C,D,E.
     */
    private List<PolylineOptions> buildPolylines(List<String> intersections, List<String> stationIds, List<LatLng> latLngs, String originId, String destinationId){
        List<PolylineOptions> polylines = new ArrayList<>();
        int l = 0;
        if (intersections.size() == 0){
            String lineName;
            // With no transfer, an origin and a destination that both serve several lines are
            // ambiguous, so when at least three stations exist the first three ids pick the line;
            // in any other case the origin and destination pick it.
            if (MetroLines.isStationIdInVariousLines(originId) && MetroLines.isStationIdInVariousLines(destinationId) && stationIds.size() >= 3) {
                lineName = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(stationIds.get(0),
                        stationIds.get(1), stationIds.get(2)));
            }else{
                lineName = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(originId,
                        destinationId));
            }
            PolylineOptions polyline = new PolylineOptions();
            for(LatLng k : latLngs){
                polyline.add(k);
            }
            polyline.width(12);
            polyline.color(Color.parseColor(lineName));

            polylines.add(polyline);

        } else {
            // Each intersection is expected to appear in stationIds after the previous one,
            // because l only moves forward across the loop.
            for(int i = 0; i < intersections.size(); i++) {
                String lineName = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(stationIds.get(l), intersections.get(i)));
                PolylineOptions polyline = new PolylineOptions();
                while (!stationIds.get(l).equals(intersections.get(i))) {
                    polyline.add(latLngs.get(l++));
                }
                // The transfer station closes this segment, and l stays on it, so the next segment
                // starts at the same point and the lines join on the map.
                polyline.add(latLngs.get(l));
                polyline.color(Color.parseColor(lineName));
                polyline.width(12);
                polylines.add(polyline);
            }
            String lineName = MetroLines.getLineColorById(MetroLines.getConsecutiveIdsLine(intersections.get(intersections.size() - 1), destinationId));
            PolylineOptions polylineOptions = new PolylineOptions();
            // The final segment runs from the last transfer to the end of the station list,
            // coloured by the line from that transfer to the destination.
            for (int i = l; i < stationIds.size(); i++) {
                polylineOptions.add(latLngs.get(i));
            }
            polylineOptions.color(Color.parseColor(lineName));
            polylineOptions.width(12);
            polylines.add(polylineOptions);
        }
        return polylines;
    }

    /**
     * Returns Unit because MaterialDialog's button callback is a Kotlin function type; it removes
     * the route, then flips the flag and the icon back to not favourite.
     */
    private Unit onFavoriteRemoveConfirmed(MaterialDialog dialog){
        removeFromHistory();
        showRemovedToast();
        isFavorite = !isFavorite;
        updateFavoriteIcon(isFavorite);
        return Unit.INSTANCE;
    }

    /**
     * Fills in the text views right away; the map drawing happens only when the map is ready, and
     * onMapLoaded calls this again otherwise.
     */
    private void showRoute(final MetroRouteInfo2 route){
        currentRoute = route;
        progressBar.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        Logger.INSTANCE.logTagged(DEBUG,"MetroRouteActivity","Populating screen");
        // The count shown is stops travelled, one less than the number of stations: a 5-station
        // route shows 4.
        durationView.setText((route.getRouteLength() - 1) + " " + getString(R.string.metro_route_stations));
        lengthView.setText(route.getDurationMin() + " " + getString(R.string.general_minutes));
        originView.setText(route.getOriginName());
        destinationView.setText(route.getDestinationName());
        if (map != null) {
            // Station coordinates and polylines are computed off the UI thread, and only the
            // results are passed to runOnUiThread for the map and list calls.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> simpleRouteSteps = route.getSimpleRouteSteps().getSimpleRouteSteps();
                    List<String> stationIds = route.getStationIds();
                    final List<LatLng> latLngs = new ArrayList<>();
                    for(String k : stationIds){
                        // Each station id is turned into coordinates in route order, so latLngs
                        // lines up index by index with stationIds, which buildPolylines and the
                        // markers below both rely on.
                        GeoPoint geoPoint = MetroDomain.INSTANCE.getCoordinatesById(k);
                        latLngs.add(new LatLng(geoPoint.getLat(), geoPoint.getLng()));
                    }
                    final List<PolylineOptions> polylines = buildPolylines(route.getIntersections(), route.getStationIds(), latLngs, route.getOriginId(), route.getDestinationId());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stepsAdapter = new StepsAdapter(context, simpleRouteSteps);
                            stepsRecyclerView.setAdapter(stepsAdapter);

                            for (PolylineOptions polylineOptions : polylines){
                                map.addPolyline(polylineOptions);
                            }
                            IconGenerator iconFactory = new IconGenerator(context);
                            iconFactory.setTextAppearance(R.style.MarkerIconStyle);
                            // Labelled markers go on the first and last coordinates for origin and
                            // destination, and on every transfer station.
                            Bitmap icon1 = iconFactory.makeIcon(MetroLines.getNameFromStationId(route.getOriginId()));
                            map.addMarker(new MarkerOptions().
                                    icon(BitmapDescriptorFactory.fromBitmap(icon1)).
                                    position(latLngs.get(0)).
                                    anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV()));
                            Bitmap icon2 = iconFactory.makeIcon(MetroLines.getNameFromStationId(route.getDestinationId()));
                            map.addMarker(new MarkerOptions().
                                    icon(BitmapDescriptorFactory.fromBitmap(icon2)).
                                    position(latLngs.get(latLngs.size() - 1)).
                                    anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV()));

                            List<String> intersections = route.getIntersections();
                            for (int i = 0; i < intersections.size(); i++){
                                Bitmap intersectionIcon = iconFactory.makeIcon(MetroLines.getNameFromStationId(intersections.get(i)));
                                map.addMarker(new MarkerOptions().
                                        icon(BitmapDescriptorFactory.fromBitmap(intersectionIcon)).
                                        position(MetroLines.getCoordinatesById(intersections.get(i))).
                                        anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV()));
                            }

                            //Draw little icons
                            for (int i = 0; i < latLngs.size(); i++){
                                // Each station also gets a small centred dot, with its name as the
                                // marker title.
                                map.addMarker(new MarkerOptions().position(latLngs.get(i)).
                                        title(MetroLines.getNameFromStationId(route.getStationIds().get(i))).
                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.point)).
                                        anchor(0.5f, 0.5f));
                            }

                            LatLngBounds.Builder builder = LatLngBounds.builder();
                            for (LatLng k : latLngs){
                                builder.include(k);
                            }
                            // Set before the animation starts, so a map-loaded callback that fires
                            // during the animation does not draw the route again.
                            routeBoundsShown = true;
                            LatLngBounds bounds = builder.build();
                            // Pixels of space kept between the route bounds and the map edges.
                            int padding = 128;
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                            map.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                                @Override
                                public void onFinish() {
                                    // After the camera finishes, a thread waits 500 ms and then
                                    // expands the details panel on the UI thread; a cancelled
                                    // animation leaves the panel as it is.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SystemClock.sleep(500);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                                }
                                            });
                                        }
                                    }).start();
                                }
                                @Override
                                public void onCancel(){
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * The dialog cannot be dismissed by back or by touching outside it, so its OK button is the
     * only way out, and that button closes the activity.
     */
    private void showErrorDialog(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.problem_with_route);
            builder.setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e){
            // the dialog could not be shown; ignored
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_step_by_step_route);

        toolbar = findViewById(R.id.step_by_step_route_toolbar);
        originView = findViewById(R.id.step_by_step_route_from);
        destinationView = findViewById(R.id.step_by_step_route_to);
        progressBar = findViewById(R.id.step_by_step_metro_progressbar);
        durationView = findViewById(R.id.step_by_step_route_duration);
        lengthView = findViewById(R.id.step_by_step_route_distance);
        slidingPanel = findViewById(R.id.metro_route_bottom_slide_widget);
        detailsLayout = findViewById(R.id.metro_route_details_layout);
        favoriteButton = findViewById(R.id.metro_route_favorite_button);
        stepsRecyclerView = findViewById(R.id.metro_route_recycler);

        this.context = this;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        detailsLayout.setVisibility(View.INVISIBLE);

        // The presenter is attached to this activity as its view before loadRoute can be called
        // below.
        presenter = new MetroRoutePresenter(this);
        presenter.attachView(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        stepsRecyclerView.setLayoutManager(layoutManager);

        fragmentManager = getSupportFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.step_by_step_route_map);
        // onMapReady arrives later, through this asynchronous request.
        mapFragment.getMapAsync(this);

        // The stored routes arrive asynchronously; on error the list stays null, so favourite
        // changes are neither applied nor saved.
        AppComponents.INSTANCE.getMetroRepository().getRecentRoutes().subscribe(new SingleObserver<LinkedList<MetroRouteInfo2>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(LinkedList<MetroRouteInfo2> metroRouteInfos) {
                recentRoutes = metroRouteInfos;
            }

            @Override
            public void onError(Throwable e) {
                Logger.INSTANCE.logError("retrieveMetroRouteFavoritesSingle MetroRouteActivity", e);
            }
        });
        // A serialized route is shown at once without the presenter. Otherwise the presenter loads
        // the route from the ids and answers through onRouteLoaded or onRouteFailed.
        if (getIntent().getStringExtra("instance") != null){
            String instance = getIntent().getStringExtra("instance");
            currentRoute = MetroRouteInfo2.Companion.deserializeJson(instance);
            // A route passed in this way is already a favourite.
            isFavorite = true;
            Analytics.INSTANCE.trackEvent("metro_route_request", currentRoute.getOriginId() + "|" + currentRoute.getDestinationId());
            showRoute(currentRoute);
        }else {
            String originId = getIntent().getStringExtra("origin");
            String destinationId = getIntent().getStringExtra("destination");
            Analytics.INSTANCE.trackEvent("metro_route_request", originId + "|" + destinationId);
            presenter.loadRoute(originId, destinationId);
        }
        // Sets the starting icon: a filled star for a route from the intent, the plain button for
        // a loaded one.
        updateFavoriteIcon(isFavorite);

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a favourite asks for confirmation first, and the flag only changes in
                // onFavoriteRemoveConfirmed; adding takes effect at once.
                if (isFavorite){
                    showFavoriteDialog();
                }else{
                    isFavorite = !isFavorite;
                    saveRouteToHistory();
                    showAddedToast();
                    updateFavoriteIcon(isFavorite);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.INSTANCE.logTagged(DEBUG, "MetroRouteActivity", "On destroy called");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Drawing waits for the map-loaded callback rather than this one, and even then only when
        // a route exists and has not been framed yet.
        map = googleMap;
        Logger.INSTANCE.logTagged(DEBUG,"MetroRouteActivity", "onMapReady");
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Logger.INSTANCE.logTagged(DEBUG,"MetroRouteActivity", "Map loaded successfully :)");
                // Draws only when a route is present and has not been framed yet. This
                // avoids drawing it twice.
                if (!routeBoundsShown && currentRoute != null) {
                    showRoute(currentRoute);
                }
            }
        });
    }

    @Override
    public void onRouteLoaded(final MetroRouteInfo2 route) {

        // This can be called off the UI thread, so the view work is posted to it.
        runOnUiThread(new Runnable() {
            public void run() {
                showRoute(route);
            }
        });
    }

    @Override
    public void onRouteFailed(final int reason) {

        // The reason code is not used; every failure leads to the same dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorDialog();
            }
        });

    }

    /**
     * Both icon methods make the button visible, set its image, and play a 500 ms landing
     * animation.
     */
    public void showUnfavoriteIcon(){
        favoriteButton.show();
        favoriteButton.setImageResource(R.drawable.favorite_button);
        YoYo.with(Techniques.Landing)
                .duration(500)
                .playOn(favoriteButton);
    }

    public void showFavoriteIcon(){
        favoriteButton.show();
        favoriteButton.setImageResource(R.drawable.favorite_toggle_star);
        YoYo.with(Techniques.Landing)
                .duration(500)
                .playOn(favoriteButton);
    }

    /**
     * Only the positive button has a callback; cancel and help just close the dialog.
     */
    public void showFavoriteDialog(){
        new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                .icon(null, AppCompatResources.getDrawable(this,R.drawable.metro_logo_icon))
                .title(R.string.metro_route_remove_from_recent_confirmation, null)
                .negativeButton(R.string.general_cancel, null, null)
                .positiveButton(R.string.general_ok, null, this::onFavoriteRemoveConfirmed)
                .neutralButton(R.string.general_help,null, null)
                .show();
    }

    public void showRemovedToast(){
        Toast.makeText(this, R.string.metro_route_removed_from_recent, Toast.LENGTH_SHORT).show();
    }

    public void showAddedToast(){
        Toast.makeText(this, R.string.metro_route_added_to_recent, Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses the filled star for a favourite and the plain button otherwise.
     */
    public void updateFavoriteIcon(Boolean isFavoriteNow) {
        if (isFavoriteNow) {
            showFavoriteIcon();
        } else {
            showUnfavoriteIcon();
        }

    }

    private void removeFromHistory(){
        if (recentRoutes == null) {
            return;
        }
        // LinkedList.remove drops the first element equal to currentRoute, and the list is then
        // saved in full.
        recentRoutes.remove(currentRoute);
        AppComponents.INSTANCE.getMetroRepository().saveRecentRoutes(recentRoutes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, by closing the screen; other items return
        // false.
        switch(item.getItemId()){
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The custom exit animation is applied only when the activity is finishing, not when it is
        // paused for another screen.
        if (isFinishing()){
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }

    @Override
    public ActivityPresenter getPresenter() {
        return null;
    }
}
