/*
 * Redraws a single widget of the AppWidget3 kind when started with its id. It reads the "Widget"
 * plus id preferences with the same keys and fills the appwidget2 layout. It then attaches a tap
 * that opens MainActivity3, pushes the view for that id alone and stops, keeping nothing between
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

public class MyService3 extends Service {

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A sticky restart hands in no intent and leaves nothing to redraw. Missing extras throw
		// NullPointerException here; a missing key gives id 0 and reads the "Widget0" preferences.
		if (intent == null) {
			stopSelf(startId);
			return;
		}
		int appWidgetId = intent.getExtras().getInt("appWidgetId");
		Log.d("MyService","appWidgetId:"+appWidgetId);
		// Kept equal to AppWidget3's layout, because the whole widget view is replaced with this
		// one.
		RemoteViews remote = new RemoteViews(getPackageName(), R.layout.appwidget2);
		AppWidgetManager manager = AppWidgetManager.getInstance(this);

		SharedPreferences settings = getApplicationContext().getSharedPreferences("Widget" + appWidgetId, MODE_PRIVATE);
		String p_title = settings.getString("pref_title", "");
		// Temporary: a pref_pre8 of 1 blanks this view and moves the title to textView2w; 0, a
		// missing key or any value beyond 3 keeps the title here.
		remote.setTextViewText(R.id.textView1w, p_title);
		// Unset parts default to 255, giving opaque white; each stored part must be within 0–255
		// because argb packs them by shifting.
		int fontColor = Color.argb(
				settings.getInt("pref_fontalpha", 255),
				settings.getInt("pref_fontcolor1", 255),
				settings.getInt("pref_fontcolor2", 255),
				settings.getInt("pref_fontcolor3", 255));
		//pref_pre8の値でタイトルを表示するTextViewを切り替える
		if(settings.getInt("pref_pre8", 0) == 1){
			remote.setTextViewText(R.id.textView1w, "");
			remote.setTextViewText(R.id.textView3w, "");
			remote.setTextViewText(R.id.textView4w, "");
			// Colour goes only to the view showing the title.
			remote.setInt(R.id.textView2w, "setTextColor", fontColor);
			remote.setTextViewText(R.id.textView2w, p_title);
		} else if(settings.getInt("pref_pre8", 0) == 2){
			remote.setTextViewText(R.id.textView1w, "");
			remote.setTextViewText(R.id.textView2w, "");
			remote.setTextViewText(R.id.textView4w, "");
			remote.setInt(R.id.textView3w, "setTextColor", fontColor);
			remote.setTextViewText(R.id.textView3w, p_title);
		} else if(settings.getInt("pref_pre8", 0) == 3){
			remote.setTextViewText(R.id.textView1w, "");
			remote.setTextViewText(R.id.textView2w, "");
			remote.setTextViewText(R.id.textView3w, "");
			remote.setInt(R.id.textView4w, "setTextColor", fontColor);
			remote.setTextViewText(R.id.textView4w, p_title);
		} else{
			remote.setTextViewText(R.id.textView2w, "");
			remote.setTextViewText(R.id.textView3w, "");
			remote.setTextViewText(R.id.textView4w, "");
			remote.setInt(R.id.textView1w, "setTextColor", fontColor);
			remote.setTextViewText(R.id.textView1w, p_title);
		}
		// Defaults yield 0x99000000; textView20w takes backalpha2 with backcolor4–6, and
		// textView21w takes backalpha1 with backcolor1–3.
		remote.setInt(R.id.textView20w, "setBackgroundColor",
				Color.argb(
						settings.getInt("pref_backalpha2", 153),
						settings.getInt("pref_backcolor4", 0),
						settings.getInt("pref_backcolor5", 0),
						settings.getInt("pref_backcolor6", 0)));
		remote.setInt(R.id.textView21w, "setBackgroundColor",
				Color.argb(
						settings.getInt("pref_backalpha1", 153),
						settings.getInt("pref_backcolor1", 0),
						settings.getInt("pref_backcolor2", 0),
						settings.getInt("pref_backcolor3", 0)));
		// Drawable resource ids come straight from preferences, with R.drawable.no as fallback.
		remote.setImageViewResource(R.id.imageViewPatternw, settings.getInt("pref_pattern", R.drawable.no));
		remote.setImageViewResource(R.id.imageViewKumamonw, settings.getInt("pref_kumamon", R.drawable.no));

		//ペンディングインテントの設定
		Intent intent2 = new Intent(this,MainActivity3.class);
		intent2.addCategory(Intent.CATEGORY_LAUNCHER);
		intent2.setAction(Intent.ACTION_MAIN);
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent2.putExtra("appWidgetId", appWidgetId);
		int widgetRequestCode = appWidgetId;	//★ユニークなappWidgetIdを使う
		// With the id as request code each widget has its own PendingIntent, and
		// FLAG_UPDATE_CURRENT refreshes its extras if it already exists.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				this,
				widgetRequestCode,
				intent2,
				PendingIntent.FLAG_UPDATE_CURRENT);

		remote.setOnClickPendingIntent(R.id.relativeLayout, pendingIntent);
		// Only this widget id is redrawn, and the service stops after the redraw.
		manager.updateAppWidget(appWidgetId, remote);
		// Stops only when this is the newest start; a later queued start keeps the service alive
		// to redraw its widget.
		stopSelf(startId);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service is used by starting it.
		return null;
	}

}
