/*
 * Drives the widget providers, their configuration screens and their redraw services under
 * Robolectric through the cycle of adding, configuring, saving, redrawing and tapping a widget.
 * configureThroughHost chains the helpers: addWidget registers a widget, configure fills the
 * screen and saves, saveAndRedraw checks the "Widget<id>" preferences file and the result, then
 * runs the started service by hand and returns the drawn view, which assertDrawn and tap inspect.
 * checkProvider skips the screen, writing preferences directly and sending update and delete
 * broadcasts to the provider. Further tests cover the shuffle buttons, the backdrop colour cycle,
 * the settings menu item and services started with a null intent.
 */
package com.brilevex.kumamon_memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    /**
     * Indexed by font-size position: size 0 draws into textView1w, size 1 into textView2w, size 3
     * into textView4w, as the titleView arguments in the tests show.
     */
    static final int[] TITLE_VIEWS = {R.id.textView1w, R.id.textView2w, R.id.textView3w, R.id.textView4w,
            R.id.textView5w};
    // Spinner ids and the positions that configure() picks, in the same order.
    static final int[] SPINNERS = {R.id.spinnerBack1, R.id.spinnerAlpha1, R.id.spinnerBack2, R.id.spinnerAlpha2,
            R.id.spinnerFont, R.id.spinnerAlpha3, R.id.spinnerPattern, R.id.spinnerKumamon};
    /**
     * Alpha picks map through 255 - 51 × position, the rule color() uses: pick 0 gives 255, pick 1
     * gives 204, pick 2 gives 153.
     */
    static final int[] PICKS = {1, 0, 9, 1, 11, 2, 3, 2};

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** Adds a widget as the home screen does; later updates redraw it from scratch. */
    int addWidget(Class<? extends AppWidgetProvider> provider, int layout) {
        // Each update then inflates fresh views instead of reapplying onto the old ones, so state
        // left by an earlier draw cannot make an assertion pass.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        return widgets.createWidget(provider, layout);
    }

    /**
     * Only the id extra is set; buildActivity supplies the component from the screen class.
     */
    static Activity open(Class<? extends Activity> screen, int id) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Runs the item-selected callbacks queued on the main looper, so the screen has applied
        // each pick before the next one or the save.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the title "Memo", picks the size and PICKS (blue / 255, red / 204, yellow / 153), saves. */
    static Activity configure(Class<? extends Activity> screen, int id, int size) {
        Activity activity = open(screen, id);
        ((EditText) activity.findViewById(R.id.editText1)).setText("Memo");
        // The size is picked before the SPINNERS loop; saveAndRedraw and the reopen test expect
        // this value back under pref_pre8.
        select(activity, R.id.spinnerFontSize, size);
        for (int i = 0; i < SPINNERS.length; i++) {
            select(activity, SPINNERS[i], PICKS[i]);
        }
        activity.findViewById(R.id.button1).performClick();
        return activity;
    }

    static int resId(View image) {
        // The drawable resource the image was set from, compared against R.drawable ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        // The cast requires a plain colour background; any other drawable fails the test with a
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The widget shows the title in one view only, in that colour, over both layers and images. */
    static void assertDrawn(View widget, int titleView, String title, int textColor, int lower, int upper,
            int pattern, int kumamon) {
        for (int view : TITLE_VIEWS) {
            TextView text = (TextView) widget.findViewById(view);
            // Ids that this widget's layout lacks come back null and are skipped.
            if (text != null) {
                assertEquals(view == titleView ? title : "", text.getText().toString());
            }
        }
        // The chosen title view must exist in the layout, or this line throws.
        assertEquals(textColor, ((TextView) widget.findViewById(titleView)).getCurrentTextColor());
        assertEquals(lower, background(widget.findViewById(R.id.textView21w)));
        assertEquals(upper, background(widget.findViewById(R.id.textView20w)));
        assertEquals(pattern, resId(widget.findViewById(R.id.imageViewPatternw)));
        assertEquals(kumamon, resId(widget.findViewById(R.id.imageViewKumamonw)));
    }

    /** Taps the widget and returns the screen intent that the tap starts. */
    Intent tap(View widget, Class<? extends Activity> screen, int id) {
        // The click fires the widget's pending intent; getNextStartedActivity removes it from the
        // queue, so each call sees a new intent.
        widget.findViewById(R.id.relativeLayout).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return started;
    }

    /** Checks the save, runs the service it starts as the host would and returns the widget. */
    View saveAndRedraw(Activity activity, Class<?> service, int id, int size, int pattern, int kumamon) {
        // One private preferences file per widget id, e.g. "Widget5" for id 5.
        SharedPreferences saved = app.getSharedPreferences("Widget" + id, 0);
        assertEquals("Memo", saved.getString("pref_title", null));
        assertEquals(size, saved.getInt("pref_pre8", -1));
        // pref_backcolor3 is the blue part of the lower layer, 255 from the blue pick;
        // pref_backalpha2 is the upper layer's alpha, 204 from alpha pick 1. checkProvider's
        // values show backcolor1 to 3 with backalpha1 feeding the lower layer and backcolor4 to 6
        // with backalpha2 the upper.
        assertEquals(255, saved.getInt("pref_backcolor3", -1));
        assertEquals(204, saved.getInt("pref_backalpha2", -1));
        assertEquals(pattern, saved.getInt("pref_pattern", -1));
        assertEquals(kumamon, saved.getInt("pref_kumamon", -1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, written here as a
        // literal.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("appWidgetId", -1));
        // Robolectric does not run started services itself, so the service is built from the
        // captured intent and its start command run once; the raw Class cast is needed because
        // service is Class<?>.
        Robolectric.buildService((Class) service, started).create().startCommand(0, 1);
        // Returns the views most recently drawn for this id, i.e. the service's redraw.
        return widgets.getViewFor(id);
    }

    /**
     * Adds a widget, configures it on its screen, runs the service that the save starts and checks
     * what the widget shows; returns the intent that a tap on it starts.
     */
    Intent configureThroughHost(Class<? extends AppWidgetProvider> provider, int layout,
            Class<? extends Activity> screen, Class<?> service, int size, int titleView, int pattern, int kumamon) {
        int id = addWidget(provider, layout);
        Activity saved = configure(screen, id, size);
        // The save draws the widget itself before its service runs; a tap already carries the id.
        widgets.getViewFor(id).findViewById(R.id.relativeLayout).performClick();
        // Taking this intent off the queue leaves tap() to read only the intent from the redrawn
        // widget.
        assertEquals(id, shadowOf(app).getNextStartedActivity().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        View widget = saveAndRedraw(saved, service, id, size, pattern, kumamon);
        // Yellow at alpha 153 comes from font pick 11 with alpha pick 2; blue 255 fills the lower
        // layer and red 204 the upper.
        assertDrawn(widget, titleView, "Memo", Color.argb(153, 255, 255, 0), Color.argb(255, 0, 0, 255),
                Color.argb(204, 255, 0, 0), pattern, kumamon);
        return tap(widget, screen, id);
    }

    @Test
    public void mainActivityConfiguresWidgetAndMyServiceRedrawsIt() {
        configureThroughHost(AppWidget.class, R.layout.appwidget, MainActivity.class, MyService.class, 2,
                R.id.textView3w, R.drawable.mizutama1, R.drawable.kumamon2);
    }

    @Test
    public void mainActivity3ConfiguresWidgetAndMyService3RedrawsIt() {
        configureThroughHost(AppWidget3.class, R.layout.appwidget2, MainActivity3.class, MyService3.class, 3,
                R.id.textView4w, R.drawable.mizutama1, R.drawable.kumamon2);
    }

    @Test
    public void mainActivity4ConfiguresWidgetAndMyService4RedrawsIt() {
        configureThroughHost(AppWidget4.class, R.layout.appwidget2, MainActivity4.class, MyService4.class, 4,
                R.id.textView5w, R.drawable.mizutama1c, R.drawable.kumamon4c);
    }

    @Test
    public void reopeningFromTheWidgetShowsSavedTitleAndSelections() {
        Intent tap = configureThroughHost(AppWidget.class, R.layout.appwidget, MainActivity.class, MyService.class,
                3, R.id.textView4w, R.drawable.mizutama1, R.drawable.kumamon2);
        // Launched with the tap's intent, so the screen loads the widget's saved file by its id.
        Activity again = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals("Memo", ((EditText) again.findViewById(R.id.editText1)).getText().toString());
        assertEquals("Memo", ((TextView) again.findViewById(R.id.textViewFont1)).getText().toString());
        assertEquals(3, position(again, R.id.spinnerFontSize));
        for (int i = 0; i < SPINNERS.length; i++) {
            assertEquals(PICKS[i], position(again, SPINNERS[i]));
        }
    }

    @Test
    public void servicesRestartedWithoutAnIntentStopThemselves() {
        for (Class<? extends Service> service : Arrays.asList(MyService.class, MyService3.class, MyService4.class)) {
            // Built without an intent, and onStartCommand then gets null, as after a restart with
            // nothing left to deliver.
            Service restarted = Robolectric.buildService(service).create().get();
            restarted.onStartCommand(null, 0, 1);
            assertTrue(shadowOf(restarted).isStoppedBySelf());
        }
    }

    static int position(Activity activity, int spinner) {
        return ((Spinner) activity.findViewById(spinner)).getSelectedItemPosition();
    }

    static int color(int[][] table, int colorSpinnerPosition, int alphaSpinnerPosition) {
        int[] rgb = table[colorSpinnerPosition];
        // Alpha falls by 51 per position: 0 gives 255, 3 gives 102, 5 gives 0; the table rows are
        // red, green, blue triples.
        return Color.argb(255 - 51 * alphaSpinnerPosition, rgb[0], rgb[1], rgb[2]);
    }

    /** Each spinner is within [low, high) and the preview shows what the spinners say. */
    static void assertShuffled(Activity a, int[][] table, int[] patterns, int[] low, int[] high) {
        // Seven positions: the last spinner, the Kumamon image, is not checked after a shuffle.
        int[] at = new int[SPINNERS.length - 1];
        for (int i = 0; i < at.length; i++) {
            at[i] = position(a, SPINNERS[i]);
            assertTrue(at[i] >= low[i] && at[i] < high[i]);
        }
        // The first colour and alpha pair fills textViewBack2, the second textViewBack1, the third
        // the preview text colour.
        assertEquals(color(table, at[0], at[1]), background(a.findViewById(R.id.textViewBack2)));
        assertEquals(color(table, at[2], at[3]), background(a.findViewById(R.id.textViewBack1)));
        assertEquals(color(table, at[4], at[5]),
                ((TextView) a.findViewById(R.id.textViewFont1)).getCurrentTextColor());
        assertEquals(patterns[at[6]], resId(a.findViewById(R.id.imageViewPatternChoice)));
    }

    @Test
    public void shufflesBackdropAndTitleUpdateThePreview() {
        int[][] patterns = {
                {R.drawable.no, R.drawable.pattern_kumamon1, R.drawable.pattern_kumamon2, R.drawable.mizutama1,
                        R.drawable.mizutama2, R.drawable.stripe1, R.drawable.stripe4},
                {R.drawable.no, R.drawable.pattern_kumamon1c, R.drawable.pattern_kumamon2c, R.drawable.mizutama1c,
                        R.drawable.mizutama2c, R.drawable.stripe1c, R.drawable.stripe4c}};
        // Ids 5 and 6 have no widget; the screens only need an id to stay open.
        Activity[] screens = {open(MainActivity.class, 5), open(MainActivity4.class, 6)};
        // Each screen's own colour table, so the expected colours follow whatever table that
        // screen uses.
        int[][][] tables = {((MainActivity) screens[0]).backColor, ((MainActivity4) screens[1]).backColor};
        for (int s = 0; s < screens.length; s++) {
            Activity a = screens[s];
            // Thirty rounds so that random picks reach many positions of each range.
            for (int i = 0; i < 30; i++) {
                a.findViewById(R.id.buttonShuffle).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The first shuffle may land anywhere in each spinner's range, font alpha only 0
                // to 2. The second keeps the lower alpha at position 3 or more (102, 51 or 0), the
                // upper alpha below 3, and never picks pattern 0.
                assertShuffled(a, tables[s], patterns[s], new int[7], new int[] {12, 6, 12, 6, 12, 3, 7});
                a.findViewById(R.id.buttonShuffle2).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertShuffled(a, tables[s], patterns[s], new int[] {0, 3, 0, 0, 0, 0, 1},
                        new int[] {12, 6, 12, 3, 12, 3, 7});
            }

            View backdrop = a.findViewById(R.id.rerativeLayoutBackground);
            // Eight colours; the ninth click returns to LTGRAY, so the cycle wraps after WHITE.
            int[] steps = {Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK, Color.BLUE, Color.GREEN, Color.RED,
                    Color.WHITE, Color.LTGRAY};
            for (int step : steps) {
                backdrop.performClick();
                assertEquals(step, background(backdrop));
            }

            ((EditText) a.findViewById(R.id.editText1)).setText("Typed");
            // No looper idle is needed: the preview follows the text as it is set.
            assertEquals("Typed", ((TextView) a.findViewById(R.id.textViewFont1)).getText().toString());
        }
    }

    @Test
    public void settingsItemCancelsUnsavedAndOnlyAnInvalidIdCloses() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MainActivity4.class)) {
            Activity a = open(screen, 7);
            ((EditText) a.findViewById(R.id.editText1)).setText("Unsaved");
            // clickMenuItem returns true only when the screen handles the item.
            assertTrue(shadowOf(a).clickMenuItem(R.id.action_settings));
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
            // Closing through the settings item writes nothing, so the typed title is not kept.
            assertTrue(app.getSharedPreferences("Widget7", 0).getAll().isEmpty());

            Intent noId = new Intent().putExtra("other", 1);
            // Extras without a widget id close the screen at once, while the launcher intent,
            // which has no extras, leaves it open.
            assertTrue(Robolectric.buildActivity(screen, noId).setup().get().isFinishing());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            assertFalse(Robolectric.buildActivity(screen, launcher).setup().get().isFinishing());
        }
    }

    // Providers: what the host's update and delete do with a widget's saved settings.

    void checkProvider(Class<? extends AppWidgetProvider> providerClass, int layout, Class<? extends Activity> screen,
            int size, int titleView) {
        int id = addWidget(providerClass, layout);
        // Before any save: the title view of size 0 in white, both layers 153-alpha black, no images.
        assertDrawn(widgets.getViewFor(id), R.id.textView1w, "", Color.WHITE, Color.argb(153, 0, 0, 0),
                Color.argb(153, 0, 0, 0), R.drawable.no, R.drawable.no);

        // commit() writes synchronously, so the update broadcast below already reads these values:
        // font alpha 204 with red 255 gives argb(204, 255, 0, 0).
        app.getSharedPreferences("Widget" + id, 0).edit().putString("pref_title", "Saved").putInt("pref_pre8", size)
                .putInt("pref_fontalpha", 204).putInt("pref_fontcolor1", 255).putInt("pref_fontcolor2", 0)
                .putInt("pref_fontcolor3", 0).putInt("pref_backalpha1", 51).putInt("pref_backcolor2", 128)
                .putInt("pref_backalpha2", 255).putInt("pref_backcolor6", 255)
                .putInt("pref_pattern", R.drawable.stripe1).putInt("pref_kumamon", R.drawable.kumamon3).commit();
        // The provider instance that the shadow created for this widget.
        AppWidgetProvider provider = widgets.getAppWidgetProviderFor(id);
        // onReceive dispatches the update action to onUpdate with the listed ids, as the host's
        // broadcast would.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        assertDrawn(widgets.getViewFor(id), titleView, "Saved", Color.argb(204, 255, 0, 0),
                Color.argb(51, 0, 128, 0), Color.argb(255, 0, 0, 255), R.drawable.stripe1, R.drawable.kumamon3);
        tap(widgets.getViewFor(id), screen, id);

        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The delete broadcast leaves the widget's preferences file empty.
        assertTrue(app.getSharedPreferences("Widget" + id, 0).getAll().isEmpty());
    }

    @Test
    public void appWidgetRedrawsFromSavedSettingsAndClearsThemOnDelete() {
        checkProvider(AppWidget.class, R.layout.appwidget, MainActivity.class, 1, R.id.textView2w);
    }

    @Test
    public void appWidget3RedrawsFromSavedSettingsAndClearsThemOnDelete() {
        checkProvider(AppWidget3.class, R.layout.appwidget2, MainActivity3.class, 3, R.id.textView4w);
    }

    @Test
    public void appWidget4RedrawsFromSavedSettingsAndClearsThemOnDelete() {
        // Size 4 lands in textView5w, the last entry of TITLE_VIEWS.
        checkProvider(AppWidget4.class, R.layout.appwidget2, MainActivity4.class, 4, R.id.textView5w);
    }
}
