/*
 * A home-screen widget's configuration screen, also reopened by tapping a placed widget: the user
 * picks a title, two background colours with alpha, a pattern, a Kumamon image, and a text colour,
 * alpha and size, with live previews. onCreate loads the saved spinner positions from a per-widget
 * SharedPreferences file and registers listeners. The listeners turn positions into colour, alpha
 * and drawable fields and write the positions back into the pre fields. The save button stores all
 * of these, builds RemoteViews for the widget, pushes them through AppWidgetManager, starts
 * MyService and closes the screen.
 */
package com.brilevex.kumamon_memo;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class MainActivity extends ActionBarActivity
{
    /**
     * Keeps a reference to the activity for the anonymous listeners below, where `this` means the
     * listener object.
     */
    final Activity activity = this;
    /**
     * Spinner positions, in the order they are saved: pre1 back colour 1, pre2 alpha 1, pre3 back
     * colour 2, pre4 alpha 2, pre5 pattern, pre6 font colour, pre7 font alpha, pre8 font size,
     * preKumamon image. These defaults equal the getInt defaults used when a widget has no saved
     * values yet.
     */
    private int pre1 = 0;
    private int pre2 = 2;
    private int pre3 = 0;
    private int pre4 = 2;
    private int pre5 = 0;
    private int pre6 = 10;
    private int pre7 = 0;
    private int pre8 = 1;
    private int preKumamon = 0;

    /**
     * backColor1..3 hold the RGB picked in spinnerBack1 and drive textViewBack2 in the preview and
     * textView21w on the widget. backColor4..6 come from spinnerBack2 and drive textViewBack1 and
     * textView20w.
     */
    private int backColor1;
    private int backColor2;
    private int backColor3;
    private int backColor4;
    private int backColor5;
    private int backColor6;
    /**
     * Step of the preview-background colour cycle, 0 to 7; it lives only in memory and is never
     * saved.
     */
    private int backCount = 0;
    /**
     * Alpha and font values are 0 to 255 and are filled in only by the spinner listeners, so until
     * a listener runs they keep the int default 0.
     */
    private int backAlpha1;
    private int backAlpha2;
    private int fontColor1;
    private int fontColor2;
    private int fontColor3;
    private int fontAlpha;
    private String setTitle;
    public SharedPreferences sharedpreferences;
    /**
     * These hold drawable resource ids taken from the pattern and kumamon arrays, not spinner
     * positions; the ids themselves are saved to preferences.
     */
    private int widgetPattern;
    private int widgetKumamon;
    /**
     * Equals the number of entries in the pattern array built in the pattern listener, so
     * Random(patternNo) stays a valid index there.
     */
    private final int patternNo = 7;


    /**
     * Twelve RGB rows shared by both background spinners and the font spinner, so each of those
     * spinners must offer exactly 12 entries in this order. For example, font position 10 gives
     * {255,255,255}.
     */
    final int [][] backColor = {{0, 0, 0},  {0, 0, 255},                {100, 58, 27},   {84, 84, 84},
            {0, 128, 0},  {31,25,70},                 {128,128,0},    {255,0,255},
            {128,0,128},     {255, 0, 0},              {255, 255, 255},{255, 255, 0}};
        /* 黒、青、茶、灰、緑、藍、黄土、赤紫、紫、赤、白、黄*/

    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //AdMobをここに表示する
        AdView adView = new AdView(activity);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        // The banner is added in code to the adad LinearLayout and requests an ad right away.
        LinearLayout layout = (LinearLayout)findViewById(R.id.adad);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Sets cancel first, so leaving by Back before saving tells the widget host the
        // configuration did not finish. The save button replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        Intent intent=getIntent();
        Bundle extras = intent.getExtras();

        // When there are no extras at all, as on a launcher start, appWidgetId stays
        // INVALID_APPWIDGET_ID and the screen keeps running. Its preferences then come from the
        // "Widget0" file.
        if(extras != null)
        {
            // The default stays INVALID_APPWIDGET_ID when extras exist but carry no widget id.
            this.appWidgetId = extras.getInt
                    (AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
            {
                // finish() does not return from onCreate, so the setup below still runs before the
                // activity closes.
                finish();
            }
        }



        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would place a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();
        }

        Log.d("MainActivity", "appWidgetId:" + appWidgetId);

        // ウィジェットごとのプリファレンスを用意
        sharedpreferences = getSharedPreferences("Widget" + appWidgetId, Context.MODE_PRIVATE);
        // Each loaded position becomes the initial setSelection of its spinner below, and the
        // listener then rebuilds the matching colour or drawable field from it.
        pre1  = sharedpreferences.getInt("pref_pre1", 0);
        pre2  = sharedpreferences.getInt("pref_pre2", 2);
        pre3  = sharedpreferences.getInt("pref_pre3", 0);
        pre4  = sharedpreferences.getInt("pref_pre4", 2);
        pre5  = sharedpreferences.getInt("pref_pre5", 0);
        pre6  = sharedpreferences.getInt("pref_pre6", 10);
        pre7  = sharedpreferences.getInt("pref_pre7", 0);
        pre8  = sharedpreferences.getInt("pref_pre8", 1);
        preKumamon = sharedpreferences.getInt("pref_preKumamon", 0);


        EditText edit1 = (EditText)findViewById(R.id.editText1);
        // The saved title goes into both the editor and the preview. The TextWatcher that mirrors
        // edits is only registered at the end of onCreate, so this setText does not reach the
        // preview.
        edit1.setText(sharedpreferences.getString("pref_title",""));

        TextView textviewFont1 = (TextView)findViewById(R.id.textViewFont1);
        textviewFont1.setText(sharedpreferences.getString("pref_title",""));

        //ボタン操作（実際にホーム画面にウィジェットを表示させる）
        Button btn1 = (Button)findViewById(R.id.button1);
        btn1.setOnClickListener(new Button.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                //テキストを取得
                EditText edit1 = (EditText)findViewById(R.id.editText1);
                // The title is read from the editor at click time rather than from the preview.
                setTitle = edit1.getText().toString();


                // Every colour, alpha and drawable written here comes from fields that the spinner
                // listeners last set. The pre values are saved next to them so the spinners can be
                // restored on the next opening.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("pref_title", setTitle);
                editor.putInt(      "pref_backcolor1", backColor1);
                editor.putInt(      "pref_backcolor2", backColor2);
                editor.putInt(      "pref_backcolor3", backColor3);
                editor.putInt(      "pref_backalpha1", backAlpha1);
                editor.putInt(      "pref_backcolor4", backColor4);
                editor.putInt(      "pref_backcolor5", backColor5);
                editor.putInt(      "pref_backcolor6", backColor6);
                editor.putInt(      "pref_backalpha2", backAlpha2);
                editor.putInt(      "pref_fontcolor1", fontColor1);
                editor.putInt(      "pref_fontcolor2", fontColor2);
                editor.putInt(      "pref_fontcolor3", fontColor3);
                editor.putInt(      "pref_fontalpha",  fontAlpha);

                editor.putInt("pref_pre1", pre1);
                editor.putInt("pref_pre2", pre2);
                editor.putInt("pref_pre3", pre3);
                editor.putInt("pref_pre4", pre4);
                editor.putInt("pref_pre5", pre5);
                editor.putInt("pref_pre6", pre6);
                editor.putInt("pref_pre7", pre7);
                editor.putInt("pref_pre8", pre8);
                editor.putInt("pref_preKumamon", preKumamon);
                editor.putInt("pref_kumamon", widgetKumamon);
                editor.putInt("pref_pattern", widgetPattern);
                // commit writes synchronously, so the file is complete before startService and
                // finish below.
                editor.commit();


                RemoteViews remoteViews = new RemoteViews(getPackageName(),R.layout.appwidget);

                // A default title on textView1w; the pre8 branches below then clear the three
                // unused text views and set the title on one view only.
                remoteViews.setTextViewText(R.id.textView1w, setTitle);

                int fontColor = Color.argb(fontAlpha, fontColor1, fontColor2, fontColor3);
                // pre8 is the font-size spinner position and picks which of the four widget text
                // views shows the title: 1 uses textView2w, 2 uses textView3w, 3 uses textView4w,
                // and any other value, such as 0, uses textView1w. For example, pre8 = 2 matches
                // the preview row {28,1,11,8}, a single line at size 28.
                if (pre8 == 1)
                {
                    remoteViews.setTextViewText(R.id.textView1w,"");
                    remoteViews.setTextViewText(R.id.textView3w,"");
                    remoteViews.setTextViewText(R.id.textView4w,"");
                    remoteViews.setInt         (R.id.textView2w, "setTextColor", fontColor);
                    remoteViews.setTextViewText(R.id.textView2w, setTitle);
                }
                else if(pre8 == 2)
                {
                    remoteViews.setTextViewText(R.id.textView1w, "");
                    remoteViews.setTextViewText(R.id.textView2w, "");
                    remoteViews.setTextViewText(R.id.textView4w, "");
                    remoteViews.setInt         (R.id.textView3w, "setTextColor", fontColor);
                    remoteViews.setTextViewText(R.id.textView3w, setTitle);
                }
                else if(pre8 == 3)
                {
                    remoteViews.setTextViewText(R.id.textView1w, "");
                    remoteViews.setTextViewText(R.id.textView2w, "");
                    remoteViews.setTextViewText(R.id.textView3w, "");
                    remoteViews.setInt         (R.id.textView4w, "setTextColor", fontColor);
                    remoteViews.setTextViewText(R.id.textView4w, setTitle);
                }
                else
                {
                    remoteViews.setTextViewText(R.id.textView2w,"");
                    remoteViews.setTextViewText(R.id.textView3w,"");
                    remoteViews.setTextViewText(R.id.textView4w,"");
                    remoteViews.setInt         (R.id.textView1w, "setTextColor", fontColor);
                    remoteViews.setTextViewText(R.id.textView1w, setTitle);
                }

                // The two layers use different field groups: textView20w takes alpha 2 with
                // backColor4..6, and textView21w takes alpha 1 with backColor1..3.
                remoteViews.setInt(R.id.textView20w, "setBackgroundColor", Color.argb(backAlpha2, backColor4, backColor5, backColor6));
                remoteViews.setInt(R.id.textView21w, "setBackgroundColor", Color.argb(backAlpha1, backColor1, backColor2, backColor3));
                remoteViews.setImageViewResource(R.id.imageViewPatternw,  widgetPattern);
                remoteViews.setImageViewResource(R.id.imageViewKumamonw,  widgetKumamon);


                // Tapping the widget reopens this activity with its widget id, so the same
                // "Widget<id>" preferences are loaded again.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

                // NEW_TASK is needed because the home screen, not an activity, launches this
                // intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Using appWidgetId as the request code keeps one PendingIntent per widget.
                // Intents that differ only in extras would otherwise share one, and
                // FLAG_UPDATE_CURRENT would overwrite the other widget's id.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(activity, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.relativeLayout, pendingIntent);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                // Pushes the new views to the widget at once, before the service is started.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // Reports success to the widget host with the widget id it asked about.
                setResult(RESULT_OK, resultValue);

                Log.d("MainActivity", "保存ボタンクリック");

                Intent intentService = new Intent(MainActivity.this, MyService.class);
                // The service gets the widget id under the key "appWidgetId".
                intentService.putExtra("appWidgetId", appWidgetId);
                startService(intentService);

                finish(); //ウィジェットの設定画面を閉じる
            }
        });

        Spinner spinnerFontSize = (Spinner)findViewById(R.id.spinnerFontSize);
        // Setting the position here makes the listener run with it, so the preview gets its size,
        // line count and padding. The default 1 gives row {10,4,8,0}.
        spinnerFontSize.setSelection(pre8);
        spinnerFontSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // 文字サイズ、行数、左余白、上余白
                final int[][] setSize = new int[][]{{8, 5, 6, 0},
                                                    {10,4, 8, 0},
                                                    {28,1, 11,8},
                                                    {38,1, 24,0}};

                TextView textviewFont1 = (TextView)findViewById(R.id.textViewFont1);
                // Each row of setSize is text size, line count, left padding and top padding, so
                // the spinner must have exactly four entries.
                textviewFont1.setTextSize(setSize[position][0]);
                textviewFont1.setLines(setSize[position][1]);
                textviewFont1.setPadding(setSize[position][2], setSize[position][3], 0, 0);

                pre8 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });


        //Auto　設定、ウィジェットの色をランダムに設定する(シャッフル)
        Button btnShuffle = (Button)findViewById(R.id.buttonShuffle);
        btnShuffle.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each bound has to match the number of entries in the spinner it feeds. 12
                // matches the rows in backColor, and patternNo the patterns array. A larger bound
                // would make setSelection, or the listener's array lookup, go out of range.
                pre1 = Shuffle.Random(12);
                // The alpha spinners map position to 255 - position * 51, so these bounds pick
                // among the six opacity steps from 255 down to 0.
                pre2 = Shuffle.Random(6);
                pre3 = Shuffle.Random(12);
                pre4 = Shuffle.Random(6);
                // Random(patternNo) can return 0, which selects the "no" drawable, so this shuffle
                // may leave out the pattern.
                pre5 = Shuffle.Random(patternNo);
                pre6 = Shuffle.Random(12);
                // The font alpha is held to the first three steps (255, 204, 153) so the text
                // stays visible.
                pre7 = Shuffle.Random(3);


                Spinner spinner_b1 = (Spinner)findViewById(R.id.spinnerBack1);
                // Each setSelection that changes the position runs that spinner's listener, which
                // recomputes the colour fields and the preview; the font size and Kumamon are not
                // shuffled.
                spinner_b1.setSelection(pre1);

                Spinner spinner_a1 = (Spinner)findViewById(R.id.spinnerAlpha1);
                spinner_a1.setSelection(pre2);

                Spinner spinner_b2 = (Spinner)findViewById(R.id.spinnerBack2);
                spinner_b2.setSelection(pre3);

                Spinner spinner_a2 = (Spinner)findViewById(R.id.spinnerAlpha2);
                spinner_a2.setSelection(pre4);

                Spinner spinnerPattern = (Spinner)findViewById(R.id.spinnerPattern);
                spinnerPattern.setSelection(pre5);

                Spinner spinner_f = (Spinner)findViewById(R.id.spinnerFont);
                spinner_f.setSelection(pre6);



                Spinner spinner_a3 = (Spinner)findViewById(R.id.spinnerAlpha3);
                spinner_a3.setSelection(pre7);
            }
        });
        //シャッフルb2
        //Auto　設定、ウィジェットの色をランダムに設定する(シャッフル)
        Button btnShuffle2 = (Button)findViewById(R.id.buttonShuffle2);
        btnShuffle2.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Unlike the first shuffle, background 1 alpha is offset by 3 into the more
                // transparent steps (102, 51, 0), while background 2 alpha stays in the opaque
                // ones (255, 204, 153).
                pre1 = Shuffle.Random(12);
                pre2 = Shuffle.Random(3) + 3;
                pre3 = Shuffle.Random(12);
                pre4 = Shuffle.Random(3);
                // Adding 1 moves the pattern pick off position 0, the "no" drawable, which the
                // first shuffle can choose.
                pre5 = Shuffle.Random(6) + 1;
                pre6 = Shuffle.Random(12);
                pre7 = Shuffle.Random(3);


                Spinner spinner_b1 = (Spinner)findViewById(R.id.spinnerBack1);
                spinner_b1.setSelection(pre1);

                Spinner spinner_a1 = (Spinner)findViewById(R.id.spinnerAlpha1);
                spinner_a1.setSelection(pre2);

                Spinner spinner_b2 = (Spinner)findViewById(R.id.spinnerBack2);
                spinner_b2.setSelection(pre3);

                Spinner spinner_a2 = (Spinner)findViewById(R.id.spinnerAlpha2);
                spinner_a2.setSelection(pre4);

                Spinner spinnerPattern = (Spinner)findViewById(R.id.spinnerPattern);
                spinnerPattern.setSelection(pre5);

                Spinner spinner_f = (Spinner)findViewById(R.id.spinnerFont);
                spinner_f.setSelection(pre6);



                Spinner spinner_a3 = (Spinner)findViewById(R.id.spinnerAlpha3);
                spinner_a3.setSelection(pre7);
            }
        });


        RelativeLayout rerativeLayoutBackground = (RelativeLayout)findViewById(R.id.rerativeLayoutBackground);

        rerativeLayoutBackground.setOnClickListener(new View.OnClickListener()
        {
            // Looked up when the listener is created, which is after setContentView, so the view
            // already exists.
            RelativeLayout rerativeLayoutBackground = (RelativeLayout)findViewById(R.id.rerativeLayoutBackground);

            @Override
            public void onClick(View v)
            {
                // Each tap moves one step: LTGRAY, GRAY, DKGRAY, BLACK, BLUE, GREEN, RED, then
                // WHITE, which sets the count back to 0. Only the preview background changes;
                // nothing here is saved or sent to the widget.
                if      (backCount == 0) { rerativeLayoutBackground.setBackgroundColor(Color.LTGRAY);           backCount++; }
                else if (backCount == 1) { rerativeLayoutBackground.setBackgroundColor(Color.GRAY);             backCount++; }
                else if (backCount == 2) { rerativeLayoutBackground.setBackgroundColor(Color.DKGRAY);           backCount++; }
                else if (backCount == 3)  {rerativeLayoutBackground.setBackgroundColor(Color.BLACK);            backCount++; }
                else if (backCount == 4) { rerativeLayoutBackground.setBackgroundColor(Color.BLUE);             backCount++; }
                else if (backCount == 5) { rerativeLayoutBackground.setBackgroundColor(Color.GREEN);            backCount++; }
                else if (backCount == 6) { rerativeLayoutBackground.setBackgroundColor(Color.RED);              backCount++; }
                else if (backCount == 7){  rerativeLayoutBackground.setBackgroundColor(Color.WHITE); backCount = 0; }
            }
        });

        //spinnerキュマモンを選択するもの
        Spinner spinnerKumamon = (Spinner)findViewById(R.id.spinnerKumamon);
        // The saved position is restored before the listener is attached, and the listener then
        // runs with that position once the layout is set up.
        spinnerKumamon.setSelection(preKumamon);
        spinnerKumamon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Six drawables, so the Kumamon spinner must offer six entries in this order;
                // position 0 shows the "no" drawable.
                final int[] kumamon = new int[]{R.drawable.no, R.drawable.kumamon1, R.drawable.kumamon2,
                        R.drawable.kumamon3, R.drawable.kumamon4, R.drawable.kumamon8};

                // The resource id, not the position, is what the save button puts on
                // imageViewKumamonw.
                widgetKumamon = kumamon[position];
                ImageView imgView1 = (ImageView)activity.findViewById(R.id.imageViewKumamon);
                imgView1.setImageResource(widgetKumamon);

                preKumamon = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    //pattern spinner
        Spinner spinnerPattern = (Spinner)findViewById(R.id.spinnerPattern);
        // Both shuffle buttons also set this spinner, so every way of changing the pattern passes
        // through this listener.
        spinnerPattern.setSelection(pre5);
        spinnerPattern.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                final int[] pattern = new int[]{R.drawable.no,              R.drawable.pattern_kumamon1,  R.drawable.pattern_kumamon2,
                        R.drawable.mizutama1,      R.drawable.mizutama2,         R.drawable.stripe1,
                        R.drawable.stripe4};

                // The array has patternNo (7) entries, and position 0 is the "no" drawable.
                widgetPattern = pattern[position];
                ImageView imgView1 = (ImageView)activity.findViewById(R.id.imageViewPatternChoice);
                imgView1.setImageResource(widgetPattern);

                pre5 = position;
            }
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });



        //スピナーの値をもとに背景色を決める

        Spinner spinnerBack1 = (Spinner)findViewById(R.id.spinnerBack1);
        // The colour and alpha listeners each read the other's fields: this one uses the current
        // backAlpha1, and the alpha listener uses the current backColor1..3. Whichever of the two
        // fires last redraws the preview with both values.
        spinnerBack1.setSelection(pre1);
        spinnerBack1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                TextView textBack = (TextView)findViewById(R.id.textViewBack2);

                //位置に応じて色を変える
                textBack.setBackgroundColor(Color.argb(backAlpha1, backColor[position][0], backColor[position][1], backColor[position][2]));

                backColor1 = backColor[position][0];
                backColor2 = backColor[position][1];
                backColor3 = backColor[position][2];

                pre1 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });


        //スピナーの値をもとに背景色の透明度を変える
        Spinner spinnerAlpha1 = (Spinner)findViewById(R.id.spinnerAlpha1);
        // The default position 2 gives alpha 255 - 2 * 51 = 153.
        spinnerAlpha1.setSelection(pre2);
        spinnerAlpha1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                //位置から透明度を決め、スピナーに入れる配列も考えなければいけない
                backAlpha1 = 255 - position * 51;
                TextView textBack = (TextView)findViewById(R.id.textViewBack2);
                textBack.setBackgroundColor(Color.argb(backAlpha1, backColor1, backColor2, backColor3));

                pre2 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });//スピナー終了


        //スピナーの値をもとに背景色を決める
        Spinner spinnerBack2 = (Spinner)findViewById(R.id.spinnerBack2);
        // The second background follows the same rules as the first, but it previews on
        // textViewBack1 and uses backAlpha2 and backColor4..6.
        spinnerBack2.setSelection(pre3);
        spinnerBack2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                TextView textBack = (TextView)findViewById(R.id.textViewBack1);

                //位置に応じて色を変える
                textBack.setBackgroundColor(Color.argb(backAlpha2, backColor[position][0], backColor[position][1], backColor[position][2]));

                backColor4 = backColor[position][0];
                backColor5 = backColor[position][1];
                backColor6 = backColor[position][2];

                pre3 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });


        //スピナーの値をもとに背景色の透明度を変える
        Spinner spinnerAlpha2 = (Spinner)findViewById(R.id.spinnerAlpha2);
        spinnerAlpha2.setSelection(pre4);
        spinnerAlpha2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                //位置から透明度を決め、スピナーに入れる配列も考えなければいけない
                backAlpha2 = 255 - position * 51;
                TextView textBack = (TextView)findViewById(R.id.textViewBack1);
                textBack.setBackgroundColor(Color.argb(backAlpha2, backColor4, backColor5, backColor6));

                pre4 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });//スピナー終了

        //スピナーの値をもとにフォントの色を変える
        Spinner spinnerFont = (Spinner)findViewById(R.id.spinnerFont);
        // The font colour reuses the background table, so the default position 10 gives white
        // text.
        spinnerFont.setSelection(pre6);
        spinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                TextView textFont1= (TextView)findViewById(R.id.textViewFont1);

                // The RGB is stored on its own and joined with fontAlpha only when drawn, so
                // changing either spinner keeps the other's value.
                fontColor1 = backColor[position][0];
                fontColor2 = backColor[position][1];
                fontColor3 = backColor[position][2];

                textFont1.setTextColor(Color.argb(fontAlpha, fontColor1, fontColor2, fontColor3));

                pre6 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });//スピナー終了

        //スピナーの値をもとにフォントの透明度を変える
        Spinner spinnerAlpha3 = (Spinner)findViewById(R.id.spinnerAlpha3);
        spinnerAlpha3.setSelection(pre7);
        spinnerAlpha3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The default position 0 gives fully opaque text.
                fontAlpha = 255 - position * 51;
                TextView textFont1 = (TextView)findViewById(R.id.textViewFont1);
                textFont1.setTextColor(Color.argb(fontAlpha, fontColor1, fontColor2, fontColor3));

                pre7 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });//スピナー終了



        EditText editText = (EditText)findViewById(R.id.editText1);

        //タイトルのTextViewを変化させる
        TextWatcher mTextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void afterTextChanged(Editable s)
            {
                TextView textView = (TextView) findViewById(R.id.textViewFont1);
                // The preview follows every edit; the editor text is only saved when the save
                // button is pressed.
                textView.setText(s.toString());
            }
        };

        //リスナーをセットする
        editText.addTextChangedListener(mTextWatcher);


    }//endOnCreate////////




    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the menu that holds action_settings.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        boolean ret = false;
        // The settings item closes the screen without saving. The result is left as it was, which
        // is RESULT_CANCELED unless the save button already ran.
        if (id == R.id.action_settings) {
            finish();
            ret = true;
        }

        // Items not handled above fall through to the superclass.
        if(!ret){
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment
    {
        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public PlaceholderFragment()
        {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState)
        {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.fragment_main, container,
                    false);
            return rootView;
        }

    }



}
