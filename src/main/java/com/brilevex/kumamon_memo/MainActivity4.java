/*
 * Lets the user style one home-screen widget and then pushes that style to it. The widget id comes
 * from the launching intent and names a per-widget preferences file. The saved spinner indices
 * (pre1–pre8, preKumamon) and the title are restored from that file. Each spinner listener turns
 * its index into colour, alpha, size or drawable fields and repaints a preview on screen. Pressing
 * OK writes the indices and derived values back, builds RemoteViews from the fields, updates the
 * widget, reports RESULT_OK with the id, starts MyService4 and closes. The two shuffle buttons
 * only move spinner selections, so all derived state still flows through the listeners.
 */
package com.brilevex.kumamon_memo;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The listeners below share state only through the instance fields, so whatever the last listener
 * to run wrote is what OK renders and saves.
 */
public class MainActivity4 extends ActionBarActivity {

	/**
	 * RGB components copied from rows of backColor. 1–3 are the lower layer (textViewBack2 in the
	 * preview, textView21w on the widget), 4–6 are the upper layer (textViewBack1 / textView20w),
	 * and fontColor1–3 colour the title text.
	 */
	private int backColor1, backColor2, backColor3, backColor4, backColor5,
			backColor6, fontColor1, fontColor2, fontColor3;// 各レイヤーの色
	/**
	 * Alphas for the lower layer, upper layer and text; each is written by its alpha spinner
	 * listener and combined with the matching components through Color.argb.
	 */
	private int backAlpha1, backAlpha2, fontAlpha;// 各レイヤーのアルファ値
	/**
	 * Title captured from editText1 only when OK is pressed; it ends up in exactly one of the
	 * widget's five title text views.
	 */
	private String setTitle;// メインのタイトル
	/**
	 * Kept so the anonymous listeners can pass the activity as a Context and look up views through
	 * it.
	 */
	final Activity activity = this;
	// 使いまわしフラグ：1回目起動時は既定値を入れ、保存したものが入っていたら読み込む（2回目以降起動時に全て入る）
	private int pre1 = 0;
	/**
	 * These defaults survive only when the preferences file has no matching key yet.
	 * pre1/pre3/pre6 index rows of backColor, pre2/pre4/pre7 are alpha steps, pre5 indexes the
	 * pattern array and pre8 the font-size table.
	 */
	private int pre2 = 2;
	private int pre3 = 0;
	private int pre4 = 2;
	private int pre5 = 0;
	/**
	 * Default 10 selects row {255, 255, 255} of backColor, so new widgets start with white text.
	 */
	private int pre6 = 10;// フォント
	private int pre7 = 0;
	/**
	 * Default 1 selects fontsetting row {10, 7, 0, 0} in the preview and textView2w on the widget.
	 */
	private int pre8 = 1;// フォントサイズ
	/**
	 * Index into the kuma drawable array; 0 selects R.drawable.no.
	 */
	private int preKumamon = 0;//くまモン
	/**
	 * Opened as "Widget" + appWidgetId in onCreate, so each placed widget keeps its own settings
	 * file.
	 */
	public SharedPreferences sharedpreferences;// 保存したものを呼び出すもの

	/**
	 * Preview-only counter cycling 0 to 7 through eight background colours; it is never saved.
	 */
	private int backCount = 0;// 背景モードを指定するもの（複数の色指定モードがある）
	/**
	 * Equals the seven entries of the pattern array in the pattern spinner listener; Shuffle 1
	 * draws pre5 with this count.
	 */
	private final int patternNo = 7;//パターン総数
	// スピナーの色配列
	final int[][] backColor = new int[][] {
			{ 0, 0, 0 },
			{ 0, 0, 255 },
			{ 100, 58, 27 },
			{ 84, 84, 84 },
			{ 0, 128, 0 },
			{ 31, 25, 70 },
			{ 128, 128, 0 },
			{ 255, 0, 255 },
			{ 128, 0, 128 },
			{ 255, 0, 0 },
			{ 255, 255, 255 },
			{ 255, 255, 0 }, };

	// スピナーでパターン選択したときに保存される数値
	private int widgetKumamon,widgetPattern;

	// 生成するウィジェットのID
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;// 初期化

	/**
	 * Order matters: the id must be read before the preferences file is opened, the indices must
	 * be restored before any spinner gets its selection, and each spinner gets its saved selection
	 * before its listener is attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main4);
		// admobの設定
		AdView adView = new AdView(activity);
		// The banner is added programmatically into the adad container and plays no part in the
		// widget settings.
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adad);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		// 結果受け取り用の結果、初期状態は0（何もなし）
		setResult(RESULT_CANCELED);

		// ------------[前の画面からIDが送られてきているかどうか確認]---------------------------
		Intent intent = getIntent();
		// With no extras at all, appWidgetId keeps INVALID_APPWIDGET_ID and the screen carries on
		// with that value.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// A missing id key inside the extras falls back to INVALID_APPWIDGET_ID.
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				// An invalid id closes the screen, and the host receives the RESULT_CANCELED set
				// just above.
				finish();
			}
		}

		// ----------------------------------------------------------------
		if (savedInstanceState == null) {
			// Added only on a fresh start; after recreation the fragment manager restores the
			// existing fragment, so adding again would stack a duplicate.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		Log.d("MainActivity", "appWidgetId:" + appWidgetId);
		// ----------------------------------------------
		// 保存したものを読み込む
		// ---------------[ここから保存したデータを呼び出す]-----------------------------
		sharedpreferences = getSharedPreferences("Widget" + appWidgetId, MODE_PRIVATE);
		// Intentするかどうかにかかわらず代入のし直しが必要
		pre1 = sharedpreferences.getInt("pref_pre1", pre1);
		// Each getInt falls back to the field's current value, so a missing key keeps the default
		// declared with the field.
		pre2 = sharedpreferences.getInt("pref_pre2", pre2);
		pre3 = sharedpreferences.getInt("pref_pre3", pre3);
		pre4 = sharedpreferences.getInt("pref_pre4", pre4);
		pre5 = sharedpreferences.getInt("pref_pre5", pre5);
		pre6 = sharedpreferences.getInt("pref_pre6", pre6);
		pre7 = sharedpreferences.getInt("pref_pre7", pre7);
		pre8 = sharedpreferences.getInt("pref_pre8", pre8);
		// Only indices come back from storage here; the colour, alpha and drawable fields are
		// rebuilt from them by the spinner listeners.
		preKumamon = sharedpreferences.getInt("pref_preKumamon", preKumamon);

		// 文字の取り出し
		EditText edit = (EditText) findViewById(R.id.editText1);
		// An empty string is the fallback when no title has been saved for this widget.
		edit.setText(sharedpreferences.getString("pref_title", ""));

		// フォント見本の欄にテキスト代入
		TextView textviewFont1 = (TextView) findViewById(R.id.textViewFont1);
		// Set directly because the TextWatcher that mirrors editText1 into the preview is attached
		// only at the end of onCreate, so the setText above does not reach it.
		textviewFont1.setText(sharedpreferences.getString("pref_title", ""));

		// ------------------------------------------------------------------
		// OKボタン押下時の処理
		Button btn1 = (Button) findViewById(R.id.button1);
		// Saves, renders and closes in one pass. The widget changes only here, so leaving the
		// screen any other way leaves it as it was.
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ---------------[ここから設定の保存をする]-----------------------------
				EditText edit = (EditText) findViewById(R.id.editText1);
				// TextViewの動的設定
				setTitle = edit.getText().toString();
				// Both the indices, which this screen reads back, and the derived colour and alpha
				// values are written; widgetKumamon and widgetPattern are drawable resource ids.
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString("pref_title", setTitle);
				editor.putInt("pref_backcolor1", backColor1);
				editor.putInt("pref_backcolor2", backColor2);
				editor.putInt("pref_backcolor3", backColor3);
				editor.putInt("pref_backalpha1", backAlpha1);
				editor.putInt("pref_backcolor4", backColor4);
				editor.putInt("pref_backcolor5", backColor5);
				editor.putInt("pref_backcolor6", backColor6);
				editor.putInt("pref_backalpha2", backAlpha2);
				editor.putInt("pref_fontcolor1", fontColor1);
				editor.putInt("pref_fontcolor2", fontColor2);
				editor.putInt("pref_fontcolor3", fontColor3);
				editor.putInt("pref_fontalpha", fontAlpha);
				editor.putInt("pref_pre1", pre1);
				editor.putInt("pref_pre2", pre2);
				editor.putInt("pref_pre3", pre3);
				editor.putInt("pref_pre4", pre4);
				editor.putInt("pref_pre5", pre5);
				editor.putInt("pref_pre6", pre6);
				editor.putInt("pref_pre7", pre7);
				editor.putInt("pref_pre8", pre8);
				editor.putInt("pref_preKumamon", preKumamon);
				editor.putInt("pref_kumamon",widgetKumamon);
				editor.putInt("pref_pattern",widgetPattern);
				// commit() writes synchronously, so the values are already stored when MyService4
				// is started below.
				editor.commit();

				// --アウトプット---------------------------------------------------------------------
				// 出力部
				// spinnerでどの色にするかを変数として引っ張り、画像の設定を行う。
				RemoteViews rv = new RemoteViews(getPackageName(),
						R.layout.appwidget2);
				// Pre-fills textView1w. For pre8 of 1–4 the branches below blank it again; for any
				// other value the else branch sets it once more, this time with the colour.
				rv.setTextViewText(R.id.textView1w, setTitle);
				// Packed once and applied only to the text view that the size branch below picks.
				int fontColor = Color.argb(fontAlpha, fontColor1, fontColor2,
						fontColor3);
				// フォントサイズに応じて表示するTextViewを切り替える
				if (pre8 == 1) {
					rv.setTextViewText(R.id.textView1w, "");
					rv.setTextViewText(R.id.textView3w, "");
					rv.setTextViewText(R.id.textView4w, "");
					rv.setTextViewText(R.id.textView5w, "");
					rv.setInt(R.id.textView2w, "setTextColor", fontColor);
					rv.setTextViewText(R.id.textView2w, setTitle);
				} else if (pre8 == 2) {
					rv.setTextViewText(R.id.textView1w, "");
					rv.setTextViewText(R.id.textView2w, "");
					rv.setTextViewText(R.id.textView4w, "");
					rv.setTextViewText(R.id.textView5w, "");
					rv.setInt(R.id.textView3w, "setTextColor", fontColor);
					rv.setTextViewText(R.id.textView3w, setTitle);
				} else if (pre8 == 3) {
					rv.setTextViewText(R.id.textView1w, "");
					rv.setTextViewText(R.id.textView2w, "");
					rv.setTextViewText(R.id.textView3w, "");
					rv.setTextViewText(R.id.textView5w, "");
					rv.setInt(R.id.textView4w, "setTextColor", fontColor);
					rv.setTextViewText(R.id.textView4w, setTitle);
				} else if (pre8 == 4) {
					rv.setTextViewText(R.id.textView1w, "");
					rv.setTextViewText(R.id.textView2w, "");
					rv.setTextViewText(R.id.textView3w, "");
					rv.setTextViewText(R.id.textView4w, "");
					rv.setInt(R.id.textView5w, "setTextColor", fontColor);
					rv.setTextViewText(R.id.textView5w, setTitle);
				} else {
					rv.setTextViewText(R.id.textView2w, "");
					rv.setTextViewText(R.id.textView3w, "");
					rv.setTextViewText(R.id.textView4w, "");
					rv.setTextViewText(R.id.textView5w, "");
					rv.setInt(R.id.textView1w, "setTextColor", fontColor);
					rv.setTextViewText(R.id.textView1w, setTitle);
				}

				// 2つのレイヤーの色をrvに保存
				rv.setInt(R.id.textView20w, "setBackgroundColor",
						Color.argb(backAlpha2, backColor4, backColor5,
								backColor6));
				// textView21w takes the lower-layer values (components 1–3, backAlpha1) that the
				// preview shows on textViewBack2, while textView20w above takes the upper layer.
				rv.setInt(R.id.textView21w, "setBackgroundColor",
						Color.argb(backAlpha1, backColor1, backColor2,
								backColor3));
				// pattern画像も保存
				rv.setImageViewResource(R.id.imageViewPatternw, widgetPattern);

				// --インテント処理---------------------------------------------------------
				// 直接ウィジェットをタッチして起動した場合
				Intent intent = new Intent(activity, MainActivity4.class);
				// MainActivityを呼び出す
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// The launcher action and category plus the widget id make a tap on the widget
				// reopen this screen for that same widget, which then loads its saved settings
				// again.
				intent.setAction(Intent.ACTION_MAIN);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				// appWidgetId also serves as the PendingIntent request code below. PendingIntents
				// whose intents differ only in extras count as the same, so a per-widget code
				// keeps one widget's tap target from replacing another's, and FLAG_UPDATE_CURRENT
				// refreshes this widget's extras.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

				// フォーカスをあてるかどうかのフラグを立てたindentを格納するオブジェクト
				PendingIntent pendingIntent = PendingIntent.getActivity(
						activity, appWidgetId, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				// クリックイベント時にpendingIntentを動かすように設定
				rv.setOnClickPendingIntent(R.id.relativeLayout, pendingIntent);
				// 最後に感じでウィジェット名を指定して変更(ここだけAppWidgetManager)
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(activity);
				// Pushes the full view set to this one widget id; other widgets of the app keep
				// their current views.
				appWidgetManager.updateAppWidget(appWidgetId, rv);

				// Returning the id with RESULT_OK tells the host that configuration succeeded so
				// it keeps the widget.
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
						appWidgetId);
				// Activityの結果が有るよっていう設定
				setResult(RESULT_OK, resultValue);

				// 保存ボタンを教えてる
				Log.d("MainActivity", "保存ボタンクリック");
				// --------------サービスの呼び出し----------------------------------------------
				// マイサービスの呼び出し
				Intent intentService = new Intent(MainActivity4.this,
						MyService4.class);
				// The service gets the id under the plain key appWidgetId, not under the
				// AppWidgetManager extra name.
				intentService.putExtra("appWidgetId", appWidgetId);

				startService(intentService);

				// この画面を終了する
				finish();
			}
		});
		// ------------------------------------------------------------------
		// フォント選択スピナーの設定
		Spinner spinnerFontSize = (Spinner) findViewById(R.id.spinnerFontSize);
		// pre8 indexes the five-row fontsetting table, so any selectable index must be below 5.
		spinnerFontSize.setSelection(pre8);
		spinnerFontSize.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Each row is text size in sp, line count, and left and top padding. Index 2, for
			// example, gives 12 sp text on 6 lines with no padding.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {
				// ---------------[ここにフォントの大きさ]-------------------
				int[][] fontsetting = new int[][] {
				// textsize,row,left,top
						{ 8, 9, 0, 0 },
						{ 10, 7, 0, 0 },
						{ 12, 6, 0, 0 },
						{ 14, 5, 0, 0 },
						{ 16, 4, 0, 0 }, };
				// -----------ここまで---------

				TextView textviewFont1 = (TextView) findViewById(R.id.textViewFont1);
				//文字の大きさ設定
				textviewFont1.setTextSize(fontsetting[_index][0]);
				//行数の設定
				textviewFont1.setLines(fontsetting[_index][1]);
				//文字の余白設定
				int left = fontsetting[_index][2];
				int top = fontsetting[_index][3];
				// All rows use zero padding, so this only resets any padding set earlier.
				textviewFont1.setPadding(left, top, 0, 0);
				// Stored so OK picks the matching widget text view and saves the index.
				pre8 = _index;

			}

			@Override
			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// -----------------------------------------------------------------
		// Shuffleボタン1の設定
		Button btnShuffle = (Button) findViewById(R.id.buttonShuffle);

		// Only spinner selections change here. A changed selection fires that spinner's listener,
		// which recomputes the colour, alpha or drawable field and writes the same index back into
		// its pre field.
		btnShuffle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 色の設定だけ行うようにする。
				INIT: {
					// 12 matches the rows of backColor used by both layers and the text colour,
					// and patternNo matches the pattern array; the alpha draws use 6 and 3.
					pre1 = Shuffle.Random(12);
					pre2 = Shuffle.Random(6);
					pre3 = Shuffle.Random(12);
					pre4 = Shuffle.Random(6);
					pre5 = Shuffle.Random(patternNo);
					pre6 = Shuffle.Random(12);
					pre7 = Shuffle.Random(3);
				}

				// ------------------------------------------------------------------
				// spinner設定
				// 下のパターン
				Spinner spinnerBack1 = (Spinner) findViewById(R.id.spinnerBack1);
				spinnerBack1.setSelection(pre1);
				// 下の半透明
				Spinner spinnerAlpha1 = (Spinner) findViewById(R.id.spinnerAlpha1);
				spinnerAlpha1.setSelection(pre2);
				// 上のパターン

				Spinner spinnerBack2 = (Spinner) findViewById(R.id.spinnerBack2);
				spinnerBack2.setSelection(pre3);
				// 上の半透明
				Spinner spinnerAlpha2 = (Spinner) findViewById(R.id.spinnerAlpha2);
				spinnerAlpha2.setSelection(pre4);
				// 規定のパターン
				Spinner spinnerPattern = (Spinner) findViewById(R.id.spinnerPattern);
				spinnerPattern.setSelection(pre5);
				// 文字のパターン
				Spinner spinnerFont = (Spinner) findViewById(R.id.spinnerFont);
				spinnerFont.setSelection(pre6);
				// 文字の半透明
				Spinner spinnerAlphaFont = (Spinner) findViewById(R.id.spinnerAlpha3);
				spinnerAlphaFont.setSelection(pre7);

			}

		});

		// ------------------------------------------------------------------
		// Shuffleボタン2の設定
		Button btnShuffle2 = (Button) findViewById(R.id.buttonShuffle2);
		btnShuffle2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 色の設定だけ行うようにする。
				INIT: {
					pre1 = Shuffle.Random(12);
					// Same as Shuffle 1 but with shifted draws. The lower alpha index is 3 plus
					// the draw, and at 255 − 51 × index an index of 3 already means alpha 102, so
					// the lower layer comes out more see-through.
					pre2 = 3 + Shuffle.Random(3);
					pre3 = Shuffle.Random(12);
					pre4 = Shuffle.Random(3);
					// The pattern index is 1 plus the draw, which keeps it off entry 0
					// (R.drawable.no) whenever the draw is non-negative.
					pre5 = 1 + Shuffle.Random(6);
					pre6 = Shuffle.Random(12);
					pre7 = Shuffle.Random(3);
				}

				// ------------------------------------------------------------------
				// spinner設定
				// 下のパターン
				Spinner spinnerBack1 = (Spinner) findViewById(R.id.spinnerBack1);
				spinnerBack1.setSelection(pre1);
				// 下の半透明
				Spinner spinnerAlpha1 = (Spinner) findViewById(R.id.spinnerAlpha1);
				spinnerAlpha1.setSelection(pre2);
				// 上のパターン

				Spinner spinnerBack2 = (Spinner) findViewById(R.id.spinnerBack2);
				spinnerBack2.setSelection(pre3);
				// 上の半透明
				Spinner spinnerAlpha2 = (Spinner) findViewById(R.id.spinnerAlpha2);
				spinnerAlpha2.setSelection(pre4);
				// 規定のパターン
				Spinner spinnerPattern = (Spinner) findViewById(R.id.spinnerPattern);
				spinnerPattern.setSelection(pre5);
				// 文字のパターン
				Spinner spinnerFont = (Spinner) findViewById(R.id.spinnerFont);
				spinnerFont.setSelection(pre6);
				// 文字の半透明
				Spinner spinnerAlphaFont = (Spinner) findViewById(R.id.spinnerAlpha3);
				spinnerAlphaFont.setSelection(pre7);

			}

		});

		// ------------------------------------------------------------------
		// 背景の設定
		final RelativeLayout relativeLayoutBack = (RelativeLayout) findViewById(R.id.rerativeLayoutBackground);
		// 背景色の変更
		relativeLayoutBack.setOnClickListener(new OnClickListener() {

			// Preview only: each tap paints the next of eight colours and advances backCount. At 7
			// it paints white and wraps to 0, so the ninth tap shows light gray again.
			@Override
			public void onClick(View v) {
				// 背景色の変更
				if (backCount == 0) {
					relativeLayoutBack.setBackgroundColor(Color.LTGRAY);
					backCount++;
				} else if (backCount == 1) {
					relativeLayoutBack.setBackgroundColor(Color.GRAY);
					backCount++;
				} else if (backCount == 2) {
					relativeLayoutBack.setBackgroundColor(Color.DKGRAY);
					backCount++;
				} else if (backCount == 3) {
					relativeLayoutBack.setBackgroundColor(Color.BLACK);
					backCount++;
				} else if (backCount == 4) {
					relativeLayoutBack.setBackgroundColor(Color.BLUE);
					backCount++;
				} else if (backCount == 5) {
					relativeLayoutBack.setBackgroundColor(Color.GREEN);
					backCount++;
				} else if (backCount == 6) {
					relativeLayoutBack.setBackgroundColor(Color.RED);
					backCount++;
				} else if (backCount == 7) {
					relativeLayoutBack.setBackgroundColor(Color.WHITE);
					backCount = 0;
				}
			}
		});
		
		//くまモン選択
		Spinner spinnerKumamon = (Spinner) findViewById(R.id.spinnerKumamon);
		// Selection is restored before the listener is attached; the listener is what turns the
		// index into widgetKumamon and the preview image.
		spinnerKumamon.setSelection(preKumamon);// 初期選択

		spinnerKumamon.setOnItemSelectedListener(new OnItemSelectedListener() {

			// The index picks one of six drawable ids, so it must stay below six; preKumamon keeps
			// the index for saving.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {
				// くまモン配列
				int[] kuma = { R.drawable.no, R.drawable.kumamon2c,
						R.drawable.kumamon4c, R.drawable.kumamon5c,
						R.drawable.kumamon7c, R.drawable.kumamon8c, };
				// くまモン決定
				widgetKumamon = kuma[_index];
				// くまモンの出力
				ImageView imgView = (ImageView) activity
						.findViewById(R.id.imageViewKumamon);
				imgView.setImageResource(widgetKumamon);
				preKumamon = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// パターンスピナーのロジック
		// ------------------------------------------------------------------
		// パターンスピナーの設定
		final Spinner spinnerPattern = (Spinner) findViewById(R.id.spinnerPattern);
		// The drawable id chosen here becomes widgetPattern, which OK places in imageViewPatternw.
		spinnerPattern.setSelection(pre5);// 初期選択

		spinnerPattern.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Seven entries, matching patternNo; index 0 is R.drawable.no.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {
				// パターン配列
				int[] pattern = { R.drawable.no, R.drawable.pattern_kumamon1c,
						R.drawable.pattern_kumamon2c, R.drawable.mizutama1c,
						R.drawable.mizutama2c, R.drawable.stripe1c,
						R.drawable.stripe4c };

				// パターン決定
				widgetPattern = pattern[_index];
				// パターンの出力
				ImageView imgView = (ImageView) activity
						.findViewById(R.id.imageViewPatternChoice);
				imgView.setImageResource(widgetPattern);
				pre5 = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// ---------------スピナーの実行-----------------------------------
		// 下のパターン選択肢
		final Spinner spinnerBack1 = (Spinner) findViewById(R.id.spinnerBack1);
		// 初期配置
		spinnerBack1.setSelection(pre1);

		spinnerBack1.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Uses the current backAlpha1. If this runs before the alpha listener, the preview
			// first shows the old alpha, but the alpha listener repaints with backColor1–3, so
			// either order ends with both values applied.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {
				TextView textBack = (TextView) findViewById(R.id.textViewBack2);
				textBack.setBackgroundColor(Color.argb(backAlpha1,
						backColor[_index][0], backColor[_index][1],
						backColor[_index][2]));// 色変更実行
				backColor1 = backColor[_index][0];
				backColor2 = backColor[_index][1];
				backColor3 = backColor[_index][2];
				pre1 = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// -----------------------下のアルファ値-----------------
		// アルファ値
		final Spinner spinnerBackAlpha1 = (Spinner) findViewById(R.id.spinnerAlpha1);
		// 初期配置
		spinnerBackAlpha1.setSelection(pre2);

		spinnerBackAlpha1.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Alpha is 255 − 51 × index, so 0 → 255 (opaque), 2 → 153 (the default pre2) and 5 → 0
			// (fully transparent).
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {

				// 背景のアルファ値を決定
				backAlpha1 = 255 - 51 * _index;
				TextView textBack = (TextView) findViewById(R.id.textViewBack2);
				textBack.setBackgroundColor(Color.argb(backAlpha1, backColor1,
						backColor2, backColor3));// 色変更実行
				pre2 = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// ----------------2つ目のレイヤーパターン選択------------------------
		// 上のパターン選択肢
		// 背景のスピナーの実装
		final Spinner spinnerBack2 = (Spinner) findViewById(R.id.spinnerBack2);
		spinnerBack2.setSelection(pre3);// 初期配置
		spinnerBack2.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Same as the lower layer, but it writes backColor4–6 and paints textViewBack1, whose
			// colour OK gives to textView20w.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {
				TextView textBack = (TextView) findViewById(R.id.textViewBack1);

				textBack.setBackgroundColor(Color.argb(backAlpha2,
						backColor[_index][0], backColor[_index][1],
						backColor[_index][2]));// 色変更実行
				backColor4 = backColor[_index][0];
				backColor5 = backColor[_index][1];
				backColor6 = backColor[_index][2];
				pre3 = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// 上のアルファ値
		final Spinner spinnerBackAlpha2 = (Spinner) findViewById(R.id.spinnerAlpha2);
		spinnerBackAlpha2.setSelection(pre4);// 初期配置
		spinnerBackAlpha2.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Same formula as backAlpha1; the default pre4 of 2 gives 153.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {

				// 背景のアルファ値を決定
				backAlpha2 = 255 - 51 * _index;
				TextView textBack = (TextView) findViewById(R.id.textViewBack1);
				textBack.setBackgroundColor(Color.argb(backAlpha2, backColor4,
						backColor5, backColor6));// 色変更実行
				pre4 = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// ----------フォント色の選択-----------------------------------------
		// フォント色の選択
		final Spinner spinnerFont = (Spinner) findViewById(R.id.spinnerFont);
		spinnerFont.setSelection(pre6);// 初期配置
		spinnerFont.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Text colour reuses the backColor table, so the default index 10 gives white; the
			// current fontAlpha is kept.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {
				// フォント色の設定
				TextView textFont1 = (TextView) findViewById(R.id.textViewFont1);
				fontColor1 = backColor[_index][0];
				fontColor2 = backColor[_index][1];
				fontColor3 = backColor[_index][2];
				textFont1.setTextColor(Color.argb(fontAlpha, fontColor1,
						fontColor2, fontColor3));// 色変更実行

				pre6 = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// 文字の上のアルファ値
		final Spinner spinnerFontAlpha = (Spinner) findViewById(R.id.spinnerAlpha3);
		spinnerFontAlpha.setSelection(pre7);// 初期配置
		spinnerFontAlpha.setOnItemSelectedListener(new OnItemSelectedListener() {

			// The default pre7 of 0 gives fontAlpha 255, fully opaque text.
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _view,
					int _index, long _id) {

				// 文字のアルファ値を決定
				fontAlpha = 255 - 51 * _index;
				TextView textFont1 = (TextView) findViewById(R.id.textViewFont1);
				textFont1.setTextColor(Color.argb(fontAlpha, fontColor1,
						fontColor2, fontColor3));// 色変更実行

				pre7 = _index;
			}

			public void onNothingSelected(AdapterView<?> _arg0) {
			}
		});

		// テキスト入力設定
		EditText editText = (EditText) findViewById(R.id.editText1);
		// Mirrors every edit into the preview; the title that reaches the widget is read from
		// editText1 only at OK.
		editText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				//リアルタイムで変換
				TextView textView = (TextView) findViewById(R.id.textViewFont1);
				textView.setText(s.toString());
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	/**
	 * The settings item closes the screen without saving, so the result stays RESULT_CANCELED from
	 * onCreate; other items go to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {

			// 画面を閉じる
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates fragment_main without attaching it, because the fragment manager attaches
			// the returned view to R.id.container itself.
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}
	}

}
