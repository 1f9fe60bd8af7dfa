package com.alvivik.jxyhsystem;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvivik.baselib.picture.PicturePreviewActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.HomeFragment;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.HomeDiseaseActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.mine.HomeRepairActivity;
import com.alvivik.jxyhsystem.ui.home.patrol.PatrolGjActivity;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the home map: the stake number of the device's position on the chosen road, and
 * the screens behind a patrol, a repair and a disease marker. The markers are the seed's work of
 * the west station on road 13 (patrol 8101 with its track and diseases, repair 8301).
 */
public class HomeFragmentTest extends JobTest {
    // 5 m beside road 11 (G60, K600-K620): its geometry in the seed puts this at K609+743.
    private static final double[] ON_G60 = {28.6452, 115.8903};
    // Some 70 km from every seed road.
    private static final double[] OFF_ROADS = {28.2, 115.2};
    private static final String EAST_ROAD = "沪昆高速南昌东段(K600-K620)";

    @Before
    public void setUp() {
        allowLocationAndStorage();
        Constants.HOME_MAP_UPDATE = "";
        Constants.UMENG_HUAWEI_SUCCESS = "";
    }

    @Test
    public void locationButtonShowsTheStakeOfThePositionOnTheChosenRoad() {
        signIn("xuncha");
        HomeFragment map = fragment(openHome(ON_G60), HomeFragment.class);
        chooseRoad(map, EAST_ROAD);
        TextView pile = map.getView().findViewById(R.id.text_current_location_pile);
        map.getView().findViewById(R.id.text_current_location_btn).performClick();
        waitUntil(() -> pile.getText().length() > 0);
        assertEquals("K609+743", pile.getText().toString());
    }

    @Test
    public void stakeNeedsAChosenRoadAndAPositionNearIt() {
        signIn("xuncha");
        HomeFragment map = fragment(openHome(OFF_ROADS), HomeFragment.class);
        TextView pile = map.getView().findViewById(R.id.text_current_location_pile);
        View button = map.getView().findViewById(R.id.text_current_location_btn);
        button.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertNotNull(viewContainingText(tip.getWindow().getDecorView(), "请选择路段名称！"));
        idleMainLooper();
        assertEquals("", pile.getText().toString());

        chooseRoad(map, EAST_ROAD);
        button.performClick();
        waitUntil(() -> !loadingDialogShows());
        // The backend finds no stake this far from the road; the screen then shows none, not a
        // stake of road 11 (K600-K620).
        assertEquals("", pile.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void patrolMarkerOpensThePatrolsTrackAndDiseases() {
        signIn("xuncha");
        HomeActivity home = openHome(ON_G60);
        View window = infoWindow(fragment(home, HomeFragment.class), "2024-05-20 08:30:00");
        window.findViewById(R.id.image_patrol_gj).performClick();
        PatrolGjActivity track = next(home, PatrolGjActivity.class);

        MapView mapView = track.findViewById(R.id.amap_view_gd);
        List<JsonObject> diseases = new ArrayList<>();
        for (JsonElement d : post("pa/patrolRecord/queryDiseaseMidListByPatrolId", "{\"patrolRecordId\":8101}", token())
                .getAsJsonArray()) {
            diseases.add(d.getAsJsonObject());
        }
        assertEquals(3, diseases.size());
        waitUntil(() -> {
            for (JsonObject d : diseases) {
                if (!hasMarkerAt(mapView, d.get("gdy").getAsDouble(), d.get("gdx").getAsDouble())) return false;
            }
            return redPixels(mapView) > 0;
        });
        // The track is a line 20 px wide in #FF423D; here it crosses much of the map.
        assertTrue(redPixels(mapView) > 2000);
    }

    @Test
    public void repairMarkerOpensTheRepairWithItsPhotosMeteringPeopleAndVoice() {
        signIn("xuncha");
        HomeActivity home = openHome(ON_G60);
        HomeFragment map = fragment(home, HomeFragment.class);
        filterMap(home, map, R.id.text_wxzy_item);
        infoWindow(map, "桩号：K580+300~K580+304").findViewById(R.id.image_patrol_gj).performClick();
        HomeRepairActivity repair = next(home, HomeRepairActivity.class);

        SuperTextView total = repair.findViewById(R.id.stv_total_money);
        waitUntil(() -> total.getRightString() != null && total.getRightString().length() > 0);
        assertEquals("¥510.0", total.getRightString());
        assertEquals("K580+300~K580+304", ((SuperTextView) repair.findViewById(R.id.stv_station)).getRightString());
        assertEquals(1, rows(repair, R.id.rc_metering));
        assertEquals(2, rows(repair, R.id.rc_person));
        assertEquals(1, rows(repair, R.id.rc_device));
        assertEquals(1, rows(repair, R.id.rc_material));
        assertEquals("坑槽切割成形，清底后热料回填并压实。",
                ((EditText) repair.findViewById(R.id.text_voice_edit)).getText().toString());
        assertTrue(repair.onlinVoice.endsWith("/files/seed-voice-1.wav"));
        assertEquals(repair.getResources().getColor(R.color.main_blue),
                ((TextView) repair.findViewById(R.id.audio_text)).getCurrentTextColor());
        // Two photos taken while repairing, and the before-repair photo opens full screen.
        assertEquals(2, photos(repair.findViewById(R.id.form_add_repairing)).size());
        repair.findViewById(R.id.iv_before_url).performClick();
        List<?> shown = previewed(repair);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).toString().endsWith("/files/seed-photo-1.png"));
    }

    @Test
    public void diseaseMarkerOpensTheDiseaseWithItsFieldsPhotosAndVoice() {
        signIn("xuncha");
        HomeActivity home = openHome(ON_G60);
        HomeFragment map = fragment(home, HomeFragment.class);
        filterMap(home, map, R.id.text_bhfx_item);
        infoWindow(map, "桩号：K581+200~K581+203").findViewById(R.id.image_patrol_gj).performClick();
        HomeDiseaseActivity disease = next(home, HomeDiseaseActivity.class);

        SuperTextView status = disease.findViewById(R.id.stv_status);
        waitUntil(() -> status.getRightString() != null && status.getRightString().length() > 0);
        assertEquals("待下派", status.getRightString());
        assertEquals("主线上行第二车道", ((SuperTextView) disease.findViewById(R.id.stv_position)).getRightString());
        assertEquals("3x1.5   4.5m^2", ((SuperTextView) disease.findViewById(R.id.stv_quantities)).getRightString());
        assertEquals("紧急", ((SuperTextView) disease.findViewById(R.id.stv_jjcd)).getRightString());
        assertEquals("坑槽边缘松散，有积水，建议尽快修补。",
                ((EditText) disease.findViewById(R.id.text_voice_edit)).getText().toString());
        assertTrue(disease.onlinVoice.endsWith("/files/seed-voice-1.wav"));
        List<View> photos = photos(disease.findViewById(R.id.form_add_img));
        assertEquals(2, photos.size());
        photos.get(1).performClick();
        List<?> shown = previewed(disease);
        assertEquals(2, shown.size());
        assertTrue(shown.get(1).toString().endsWith("/files/seed-photo-2.png"));
    }

    @Test
    public void roadChosenAfterADiseaseQueryRedrawsTheDiseaseMarkers() {
        // The map refetched for a road keeps the disease query's markers and does not crash. The
        // supervisor's road list has the west road, where the seed's diseases are.
        signIn("jianli");
        HomeActivity home = openHome(ON_G60);
        HomeFragment map = fragment(home, HomeFragment.class);
        filterMap(home, map, R.id.text_bhfx_item);
        View before = infoWindow(map, "桩号：K581+200~K581+203");
        chooseRoad(map, "沪昆高速南昌西段(K580-K590)");
        // The redraw clears the map, and the info window with it.
        waitUntil(() -> before.getParent() == null);
        infoWindow(map, "桩号：K581+200~K581+203").findViewById(R.id.image_patrol_gj).performClick();
        next(home, HomeDiseaseActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** Home as the launcher opens it for a signed-in user, its map drawn, the GPS at the position. */
    private HomeActivity openHome(double[] at) {
        gpsFix(at[0], at[1]);
        HomeActivity home = launch(HomeActivity.class);
        ViewGroup layer = (ViewGroup) mapView(fragment(home, HomeFragment.class)).getChildAt(0);
        waitUntil(() -> layer.getChildCount() > 0);
        // The next fix, now that every tab is there.
        gpsFix(at[0], at[1]);
        idleMainLooper();
        return home;
    }

    private MapView mapView(HomeFragment map) {
        return map.getView().findViewById(R.id.map_view_gd);
    }

    /** The road picker above the map: its list, then the row with that name. */
    private void chooseRoad(HomeFragment map, String road) {
        map.getView().findViewById(R.id.option_sgroad_home).findViewById(R.id.lin_content_layout).performClick();
        searchAndPick(road);
        assertEquals(road, optionText(map.getView().findViewById(R.id.option_sgroad_home)));
    }

    /** The right drawer's filter: a kind of work (radio), then 查询. */
    private void filterMap(HomeActivity home, HomeFragment map, int kind) {
        map.getView().findViewById(R.id.image_option_right).performClick();
        idleMainLooper();
        home.findViewById(kind).performClick();
        home.findViewById(R.id.text_query_btn).performClick();
        idleMainLooper();
    }

    /**
     * Taps the map's markers until one opens an info window showing the text; a tap on a group of
     * markers zooms in, so the search goes on over the markers shown then.
     */
    private View infoWindow(HomeFragment map, String text) {
        ViewGroup layer = (ViewGroup) mapView(map).getChildAt(0);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idleMainLooper();
            List<View> markers = new ArrayList<>();
            for (int i = 0; i < layer.getChildCount(); i++) {
                if (layer.getChildAt(i) instanceof ImageView) markers.add(layer.getChildAt(i));
            }
            for (View marker : markers) {
                if (marker.getParent() == null) continue;
                marker.performClick();
                idleMainLooper();
                for (int i = 0; i < layer.getChildCount(); i++) {
                    View child = layer.getChildAt(i);
                    if (!(child instanceof ImageView) && viewContainingText(child, text) != null) return child;
                }
            }
        }
        fail("no marker shows " + text);
        return null;
    }

    private boolean hasMarkerAt(MapView mapView, double lat, double lng) {
        for (Marker m : mapView.getMap().getMapScreenMarkers()) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    /** Pixels of the track's colour in the drawn map. */
    private int redPixels(MapView mapView) {
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        int red = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == 0xFFFF423D) red++;
            }
        }
        return red;
    }

    private int rows(android.app.Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** The photo cells of a photo grid, every row laid out. */
    private List<View> photos(View grid) {
        RecyclerView rows = grid.findViewById(R.id.recyclerview);
        layOutEveryRow(rows);
        List<View> photos = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View cell = rows.getChildAt(i).findViewById(R.id.layout_show_pic);
            if (cell != null && cell.getVisibility() == View.VISIBLE) photos.add(cell);
        }
        return photos;
    }

    private List<?> previewed(android.app.Activity screen) {
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        return (List<?>) preview.getSerializableExtra(PicturePreviewActivity.PREVIEW_IMG_URL);
    }
}
