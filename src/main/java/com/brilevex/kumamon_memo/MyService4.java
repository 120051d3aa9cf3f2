/*
 * Redraws one home-screen widget each time it is started. The widget id comes from the start
 * intent's extras, and the widget's look is read from a SharedPreferences file named after that
 * id. The stored title goes into one of five text views, chosen by a preference and given the
 * stored colour, while the other four are blanked. Two background colours and two images are also
 * set from preferences, and a tap on the layout opens MainActivity4 with the same widget id. After
 * pushing the views to AppWidgetManager the service stops itself, so it keeps no state between
 * starts.
 */
package com.brilevex.kumamon_memo;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

public class MyService4 extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // サービス開始時
    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        // A sticky restart hands in no intent and leaves nothing to redraw.
        if (intent == null) {
            stopSelf(startid);
            return;
        }

        // WidgetのIDを取得
        int appWidgetId = intent.getExtras().getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID);

        Log.d("MyService", "appWidgetId:" + appWidgetId);

        // リモートビューを作成
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.appwidget2);

        //テキストに文字列をセットする
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Each widget has its own preferences file, so widget id 7 reads "Widget7" and widgets
        // never share settings.
        SharedPreferences ini = this.getApplicationContext()
                .getSharedPreferences("Widget" + appWidgetId, MODE_PRIVATE);
        String p_title = ini.getString("pref_title", "");
        remoteViews.setTextViewText(R.id.textView1w, p_title);

        // Missing keys default to 255 each, giving opaque white (0xFFFFFFFF).
        int fontcolor =Color.argb(
                ini.getInt("pref_fontalpha", 255),
                ini.getInt("pref_fontcolor1", 255),
                ini.getInt("pref_fontcolor2", 255),
                ini.getInt("pref_fontcolor3", 255));

        // pref_pre8 picks the title's view: 1 gives textView2w, 2 gives 3w, 3 gives 4w, 4 gives
        // 5w, and any other value, including the missing-key default 0, gives textView1w. The
        // other four views are blanked so that only one shows the title, which also clears the
        // title set on textView1w above.
        if (ini.getInt("pref_pre8", 0) == 1) {
            remoteViews.setTextViewText(R.id.textView1w, "");
            remoteViews.setTextViewText(R.id.textView3w, "");
            remoteViews.setTextViewText(R.id.textView5w, "");
            remoteViews.setTextViewText(R.id.textView4w, "");
            remoteViews.setInt(R.id.textView2w, "setTextColor",fontcolor );
            remoteViews.setTextViewText(R.id.textView2w, p_title);
        } else if (ini.getInt("pref_pre8", 0) == 2) {
            remoteViews.setTextViewText(R.id.textView1w, "");
            remoteViews.setTextViewText(R.id.textView2w, "");
            remoteViews.setTextViewText(R.id.textView4w, "");
            remoteViews.setTextViewText(R.id.textView5w, "");
            remoteViews.setInt(R.id.textView3w, "setTextColor",fontcolor );
            remoteViews.setTextViewText(R.id.textView3w, p_title);
        } else if (ini.getInt("pref_pre8", 0) == 3) {
            remoteViews.setTextViewText(R.id.textView1w, "");
            remoteViews.setTextViewText(R.id.textView2w, "");
            remoteViews.setTextViewText(R.id.textView3w, "");
            remoteViews.setTextViewText(R.id.textView5w, "");
            remoteViews.setInt(R.id.textView4w, "setTextColor",fontcolor );
            remoteViews.setTextViewText(R.id.textView4w, p_title);
        } else if (ini.getInt("pref_pre8", 0) == 4) {
            remoteViews.setTextViewText(R.id.textView1w, "");
            remoteViews.setTextViewText(R.id.textView2w, "");
            remoteViews.setTextViewText(R.id.textView3w, "");
            remoteViews.setTextViewText(R.id.textView4w, "");
            remoteViews.setInt(R.id.textView5w, "setTextColor",fontcolor );
            remoteViews.setTextViewText(R.id.textView5w, p_title);
        } else {
            remoteViews.setTextViewText(R.id.textView2w, "");
            remoteViews.setTextViewText(R.id.textView3w, "");
            remoteViews.setTextViewText(R.id.textView4w, "");
            remoteViews.setTextViewText(R.id.textView5w, "");
            remoteViews.setInt(R.id.textView1w, "setTextColor",fontcolor );
            remoteViews.setTextViewText(R.id.textView1w, p_title);
        }


        // With no saved values both backgrounds are black at alpha 153, which is about 60% opaque
        // (0x99000000).
        remoteViews.setInt(R.id.textView20w,"setBackgroundColor",Color.argb(ini.getInt("pref_backalpha2", 153),ini.getInt("pref_backcolor4", 0),ini.getInt("pref_backcolor5", 0),ini.getInt("pref_backcolor6", 0)));
        remoteViews.setInt(R.id.textView21w,"setBackgroundColor",Color.argb(ini.getInt("pref_backalpha1", 153),ini.getInt("pref_backcolor1", 0),ini.getInt("pref_backcolor2", 0),ini.getInt("pref_backcolor3", 0)));
        // The preferences hold drawable resource ids, and R.drawable.no is shown when none was
        // saved.
        remoteViews.setImageViewResource(R.id.imageViewPatternw, ini.getInt("pref_pattern", R.drawable.no));
        remoteViews.setImageViewResource(R.id.imageViewKumamonw, ini.getInt("pref_kumamon", R.drawable.no));

        // ウィジェットのクリック時に起動するインテントの作成
        Intent intentClick = new Intent(this,
                MainActivity4.class);
        intentClick.addCategory(Intent.CATEGORY_LAUNCHER);
        intentClick.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is needed because the activity is started from outside any existing activity
        // task.
        intentClick.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // このwidgetのAppwidgetIDを渡す必要がある！
        intentClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // タップ時に起動するアクティビティの指定
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                appWidgetId, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code is the widget id, so each widget gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one for the same id.
        remoteViews.setOnClickPendingIntent(R.id.relativeLayout, pendingIntent);

        // ホームウィジットの更新
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        // The service does one redraw per start and then ends.
        stopSelf(startid);
    }

    // サービス終了時
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
