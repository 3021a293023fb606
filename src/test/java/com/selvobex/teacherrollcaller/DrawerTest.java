/*
 * Walks through the main screen's side drawer. The test opens the drawer from the title bar's left
 * button, then clicks its list entries one by one and checks the feedback dialog and mail intent,
 * the store page intent, the privacy web page and the settings switch. Finally it checks that the
 * exit button closes every open screen.
 */
package com.selvobex.teacherrollcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.teacherrollcaller.AD.ADSDK;
import com.selvobex.teacherrollcaller.Page.Set_Page.Set_main;

import org.junit.Test;

public class DrawerTest extends AppTest {

    private static void item(MainActivity main, int position) {
        RecyclerView items = main.findViewById(R.id.set_items);
        // Robolectric does not lay out the list by itself; without a measure and layout pass no
        // view holder exists and the lookup returns null.
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(10);
    }

    @Test
    public void drawerOffersFeedbackUpdatePagesSettingsAndExit() {
        MainActivity main = startMain();
        TextView more = main.findViewById(com.youyi.yyviewsdklibrary.R.id.yy_title_back);
        assertEquals("更多", more.getText().toString());
        more.performClick();
        DrawerLayout drawer = main.findViewById(R.id.caller_drawer_layout);
        // The drawer opens by animation, so the loop advances time and the drawer's scroller in
        // twenty steps of 50 ms.
        for (int frame = 0; frame < 20; frame++) {
            idle(50);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        item(main, 0);
        // Confirming the feedback dialog copies the contact address and then starts a mail intent
        // addressed to it.
        press(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());

        item(main, 1);
        assertEquals("market://details?id=com.selvobex.teacherrollcaller", shadowOf(main).getNextStartedActivity().getDataString());

        item(main, 2);
        WebViewActivity page = next(main, WebViewActivity.class);
        // The page address is built from ADSDK's HOST and appFlag.
        assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        item(main, 4);
        Set_main settings = next(main, Set_main.class);
        ((Switch) settings.findViewById(R.id.set_shock)).setChecked(true);
        assertTrue(app().getBooleanData("ishock"));
        assertFalse(shown(settings, com.youyi.yyviewsdklibrary.R.id.yy_title_menu));

        click(main, R.id.set_b1);
        // exit() finishes the main screen, the web page and the settings screen, which are all
        // still registered through BaseActivity.
        assertTrue(main.isFinishing() && page.isFinishing() && settings.isFinishing());
    }
}
