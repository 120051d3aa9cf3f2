/*
 * Reads each provider's widget metadata from its manifest entry, registers a widget with that
 * metadata's initial layout in Robolectric's widget manager, then launches the activity the
 * metadata's configure attribute names with a configure intent carrying the new widget id. The
 * loop body needs the metadata parser first: both the layout for createWidget and the screen's
 * class name come from the root element's attributes. Nothing is asserted; each round prints one
 * line pairing the provider, the widget id and the screen that opened.
 */
package com.brilevex.kumamon_memo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Starts the app in Robolectric as a home screen would: adds one widget of each provider and opens
 * the configuration screen that the provider's manifest entry names, with the widget's id.
 * Run with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * Namespace URI of the android: attributes read from the metadata root element.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        Class<?>[] providers = {AppWidget.class, AppWidget3.class, AppWidget4.class};
        for (Class<?> provider : providers) {
            // GET_META_DATA is needed so the receiver info carries the meta-data that
            // loadXmlMetaData looks up under the widget-provider key.
            XmlResourceParser info = app.getPackageManager()
                    .getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA)
                    .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            // Advances past the document start to the first start tag, the root element whose
            // attributes are read below.
            while (info.next() != XmlPullParser.START_TAG) {
            }
            // A missing initialLayout attribute yields the default 0; createWidget returns the id
            // that the intent and the printout reuse.
            int id = home.createWidget(provider.asSubclass(AppWidgetProvider.class),
                    info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
            // The configure attribute holds a fully qualified class name, used both as the
            // intent's component and for Class.forName below.
            String screenName = info.getAttributeValue(ANDROID, "configure");
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setClassName(app, screenName)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // setup() takes the activity through create, start and resume, so its creation code
            // already sees the id extra.
            Activity screen = Robolectric.buildActivity(Class.forName(screenName).asSubclass(Activity.class),
                    configure).setup().get();
            System.out.println(provider.getSimpleName() + ": widget " + id + " shows "
                    + screen.getClass().getSimpleName());
        }
    }
}
