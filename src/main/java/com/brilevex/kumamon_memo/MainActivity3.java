package com.brilevex.kumamon_memo;

import android.content.ComponentName;
import android.content.Intent;

/**
 * AppWidget3's configuration screen: MainActivity's screen and save, whose widget is then
 * redrawn by MyService3 (layout appwidget2, tap opening MainActivity3) in place of MyService.
 */
public class MainActivity3 extends MainActivity {

    /**
     * Every service this screen starts is sent to MyService3 instead; the intent's action and
     * extras stay as they are.
     */
    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service.setClass(this, MyService3.class));
    }
}
