/*
 * Redraws each instance of this widget kind from the preferences file "Widget" plus its id and
 * clears that file on removal. It works like AppWidget3 with the same appwidget2 layout, but has
 * five title slots instead of four and a tap that opens MainActivity4. The stored title, font
 * colour, two background colours and two images are applied per id, then the finished RemoteViews
 * goes to the host under that id.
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

public class AppWidget4 extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		//RemoteViewsを取得
		Log.d("AppWidget2", "appWidgetIds.length = "+appWidgetIds.length);
		// Needs at least one id: index 0 is read before the loop and throws on an empty array.
		Log.d("AppWidget2", "appWidgetIds[0] = "+appWidgetIds[0]);
		for (int wid : appWidgetIds) {
			RemoteViews remote = new RemoteViews(context.getPackageName(), R.layout.appwidget2);
			//ウィジェットのデータを復元
			SharedPreferences settings = context.getApplicationContext().getSharedPreferences("Widget" + wid, Context.MODE_PRIVATE);

			String p_title = settings.getString("pref_title", "");
			// Overwritten below: a pref_pre8 of 1–4 puts the title in textView2w to textView5w, so
			// 4 gives textView5w with 1w–4w blanked. Any other value, the default 0 included,
			// returns it to textView1w.
			remote.setTextViewText(R.id.textView1w, p_title);
			// Defaults of 255 throughout give opaque white; components are shifted into one int,
			// so each must lie in 0–255.
			int fontColor = Color.argb(
					settings.getInt("pref_fontalpha", 255),
					settings.getInt("pref_fontcolor1", 255),
					settings.getInt("pref_fontcolor2", 255),
					settings.getInt("pref_fontcolor3", 255));
			//pref_pre8の値でタイトルを表示するTextViewを切り替える
			if(settings.getInt("pref_pre8", 0) == 1){
				remote.setTextViewText(R.id.textView1w, "");
				remote.setTextViewText(R.id.textView3w, "");
				remote.setTextViewText(R.id.textView5w, "");
				remote.setTextViewText(R.id.textView4w, "");
				// Only the title's view is recoloured; the four blanked views keep the layout's
				// colour.
				remote.setInt(R.id.textView2w, "setTextColor", fontColor);
				remote.setTextViewText(R.id.textView2w, p_title);
			} else if(settings.getInt("pref_pre8", 0) == 2){
				remote.setTextViewText(R.id.textView1w, "");
				remote.setTextViewText(R.id.textView2w, "");
				remote.setTextViewText(R.id.textView4w, "");
				remote.setTextViewText(R.id.textView5w, "");
				remote.setInt(R.id.textView3w, "setTextColor", fontColor);
				remote.setTextViewText(R.id.textView3w, p_title);
			} else if(settings.getInt("pref_pre8", 0) == 3){
				remote.setTextViewText(R.id.textView1w, "");
				remote.setTextViewText(R.id.textView2w, "");
				remote.setTextViewText(R.id.textView3w, "");
				remote.setTextViewText(R.id.textView5w, "");
				remote.setInt(R.id.textView4w, "setTextColor", fontColor);
				remote.setTextViewText(R.id.textView4w, p_title);
			} else if(settings.getInt("pref_pre8", 0) == 4){
				remote.setTextViewText(R.id.textView1w, "");
				remote.setTextViewText(R.id.textView2w, "");
				remote.setTextViewText(R.id.textView3w, "");
				remote.setTextViewText(R.id.textView4w, "");
				remote.setInt(R.id.textView5w, "setTextColor", fontColor);
				remote.setTextViewText(R.id.textView5w, p_title);
			} else{
				remote.setTextViewText(R.id.textView2w, "");
				remote.setTextViewText(R.id.textView3w, "");
				remote.setTextViewText(R.id.textView4w, "");
				remote.setTextViewText(R.id.textView5w, "");
				remote.setInt(R.id.textView1w, "setTextColor", fontColor);
				remote.setTextViewText(R.id.textView1w, p_title);
			}
			// With no stored values this is 0x99000000, semi-transparent black; backalpha2 and
			// backcolor4–6 feed textView20w, and the 1–3 set feeds textView21w.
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
			// Resource ids are read straight from preferences and fall back to R.drawable.no.
			remote.setImageViewResource(R.id.imageViewPatternw, settings.getInt("pref_pattern", R.drawable.no));
			remote.setImageViewResource(R.id.imageViewKumamonw, settings.getInt("pref_kumamon", R.drawable.no));

			//ペンディングインテントの設定
			Intent intent = new Intent(context, MainActivity4.class);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.putExtra("appWidgetId", wid);
			// Matching ignores extras, so the request code is what keeps each widget's
			// PendingIntent, and the id inside it, apart.
			int widgetRequestCode = wid;	//★ユニークなappWidgetIdを使う
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context,
					widgetRequestCode,
					intent,
					0);

			//クリックされた時のPendingIntent
			remote.setOnClickPendingIntent(R.id.relativeLayout, pendingIntent);
			// Each pass builds a new RemoteViews, so settings never carry over from one id to the
			// next.
			appWidgetManager.updateAppWidget(wid, remote);
		}

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);

		for(int wid : appWidgetIds){
			SharedPreferences pref = context.getSharedPreferences("Widget"+wid, Context.MODE_PRIVATE);
			SharedPreferences.Editor e = pref.edit();
			// The commit is synchronous, so a future widget reusing this id begins at the
			// defaults.
			e.clear().commit();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super routes the broadcast to onUpdate, onDeleted or onEnabled.
		super.onReceive(context, intent);

	}
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);

	}
}
