/*
 * Covers the main screen's options menu, language switch and exit prompt. A fresh MainActivity1 is
 * built before each test, after RingtoneServer starts. Menu picks go through Screens.menu, which
 * calls onOptionsItemSelected and then idles. Results are read from the action bar title,
 * preferences, dialogs and started intents.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mimevo.sam3ni.Activities.Login;
import com.mimevo.sam3ni.Activities.MainActivity1;
import com.mimevo.sam3ni.Activities.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity1 main;

    @Before
    public void setUp() throws Exception {
        Screens.servers();
        main = Robolectric.buildActivity(MainActivity1.class).setup().get();
    }

    @Test
    public void theLanguageSwitchReopensTheMainScreenInArabic() throws Exception {
        // Menu titles follow the current language, so this item is picked by its Arabic title.
        // Picking it stores L=AR, finishes the screen and starts it again.
        Screens.menu(main, "العربية");
        assertEquals("AR", Controller.getInstance().getSharedPreferncesValue(main, "L"));
        assertTrue(main.isFinishing());
        Intent again = Screens.next();
        assertEquals(MainActivity1.class.getName(), again.getComponent().getClassName());

        // Built from the restart intent, so the new activity reads L=AR and shows Arabic titles
        // and tab names.
        MainActivity1 arabic = Robolectric.buildActivity(MainActivity1.class, again).setup().get();
        assertEquals("التصنيفات", arabic.getActionBar().getTitle());
        ViewPager pager = arabic.findViewById(R.id.viewpager);
        assertEquals("جديد", pager.getAdapter().getPageTitle(0));
        Screens.menu(arabic, "الألبومات");
        assertEquals("الألبومات", arabic.getActionBar().getTitle());
        // The Arabic menu lists English under its own name, and picking it stores EN again.
        Screens.menu(arabic, "English");
        assertEquals("EN", Controller.getInstance().getSharedPreferncesValue(main, "L"));
    }

    @Test
    public void backAsksBeforeLeavingForTheHomeScreen() {
        main.onBackPressed();
        Dialog exit = Screens.dialog();
        assertEquals("Are you sure you want to exit?", ((TextView) exit.findViewById(R.id.message)).getText().toString());
        // Cancel only closes the prompt, so next returns null because nothing was started.
        exit.findViewById(R.id.Cancel).performClick();
        assertFalse(exit.isShowing());
        assertEquals(null, Screens.next());

        main.onBackPressed();
        Screens.dialog().findViewById(R.id.OK).performClick();
        // OK starts the launcher's home intent, and the prompt is dismissed.
        assertTrue(Screens.next().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(Screens.dialog().isShowing());
    }

    @Test
    public void aboutAndContactShowTheServersTexts() throws Exception {
        Screens.menu(main, "About us");
        final TextView about = main.findViewById(R.id.txtLabel);
        // The About text comes from the server. waitFor runs the load until the label starts with
        // the expected prefix.
        Screens.waitFor(() -> about.getText().toString().startsWith("تطبيق نغمات"));
        // The loaded text is also kept in the about preference.
        assertEquals(about.getText().toString(), Controller.getInstance().getSharedPreferncesValue(main, "about"));

        Screens.menu(main, "Contact us");
        final TextView contact = main.findViewById(R.id.txtLabel);
        Screens.waitFor(() -> contact.getText().toString().startsWith("راسلنا"));
        // The title follows the picked item.
        assertEquals("Contact us", main.getActionBar().getTitle());
    }

    @Test
    public void theMenuOpensSearchAndLogin() throws Exception {
        Screens.menu(main, "Search");
        assertEquals(SearchActivity.class.getName(), Screens.next().getComponent().getClassName());
        Screens.menu(main, "Login");
        assertEquals(Login.class.getName(), Screens.next().getComponent().getClassName());
    }
}
