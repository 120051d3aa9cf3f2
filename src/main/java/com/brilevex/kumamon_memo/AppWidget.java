/*
 * Redraws each placed instance of this widget from its own preferences file, named "Widget" plus
 * the widget id, and wipes that file when the instance is removed. onUpdate reads the stored
 * title, colours, images and title slot, and builds a RemoteViews from the appwidget layout. It
 * then wires a tap that opens MainActivity with the id as an extra and hands the view to the host.
 * MyService repeats this redraw for one id with the same layout and keys, so the two must change
 * together.
 */
package com.brilevex.kumamon_memo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.widget.RemoteViews;

public class AppWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		//RemoteViewsを取得
		Log.d("AppWidget2", "appWidgetIds.length = "+appWidgetIds.length);
		// Index 0 is read before the loop, so an empty id array throws
		// ArrayIndexOutOfBoundsException here.
		Log.d("AppWidget2", "appWidgetIds[0] = "+appWidgetIds[0]);
		for (int wid : appWidgetIds) {
			Log.d("AppWidget2", "onUpdate");
			RemoteViews remote = new RemoteViews(context.getPackageName(), R.layout.appwidget);
			//ウィジェットのデータを復元
			SharedPreferences settings = context.getApplicationContext().getSharedPreferences("Widget" + wid, Context.MODE_PRIVATE);

			String p_title = settings.getString("pref_title", "");
			// Every branch below overwrites this. A pref_pre8 of 1, 2 or 3 moves the title to
			// textView2w, 3w or 4w, and any other value, including the default 0, keeps it in
			// textView1w. The other three views are blanked so the title shows once.
			remote.setTextViewText(R.id.textView1w, p_title);
			// Color.argb shifts alpha by 24 bits, red by 16, green by 8 and blue by 0 into one
			// int, so each stored part must lie in 0–255; with nothing stored the title is opaque
			// white, 0xFFFFFFFF.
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
			// Defaults give 0x99000000, black at alpha 153 of 255; the second key set colours
			// textView20w and the first set colours textView21w.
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
			remote.setImageViewResource(R.id.imageViewPatternw, settings.getInt("pref_pattern", R.drawable.no));
			remote.setImageViewResource(R.id.imageViewKumamonw, settings.getInt("pref_kumamon", R.drawable.no));

			//ペンディングインテントの設定
			Intent intent = new Intent(context, MainActivity.class);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			Log.d("AppWidget2", "appWidgetId:"+wid);
			intent.putExtra("appWidgetId", wid);
			// Extras do not count when PendingIntents are matched, so one request code per id
			// keeps widgets from sharing a single PendingIntent and the first id stored in it.
			int widgetRequestCode = wid;	//★ユニークなappWidgetIdを使う
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context,
					widgetRequestCode,
					intent,
					0);

			//クリックされた時のPendingIntent
			remote.setOnClickPendingIntent(R.id.relativeLayout, pendingIntent);
			appWidgetManager.updateAppWidget(wid, remote);
		}

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

		for(int wid : appWidgetIds){
			SharedPreferences pref = context.getSharedPreferences("Widget"+wid, Context.MODE_PRIVATE);
			SharedPreferences.Editor e = pref.edit();
			// commit writes synchronously, so a later widget handed the same id starts from the
			// defaults used in onUpdate.
			e.clear().commit();
			Log.d("AppWidget2", "AppWidgetのOndeleted:"+wid);

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		Log.d("AppWidget2", "AppWidgetのOnReceive");

	}
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		Log.d("AppWidget2", "AppWidgetのOnEnabled");

	}
}
