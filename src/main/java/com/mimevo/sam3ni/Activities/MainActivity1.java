/*
 * Swaps fragments into one content container from an options menu, starting on the schedule
 * fragment. The menu labels and the language toggle both read the "L" preference, so flipping it
 * restarts the activity to rebuild every label. Search and Login open as separate activities
 * rather than fragments, and back is routed to exit_dialog instead of the default finish.
 */
package com.mimevo.sam3ni.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.mimevo.sam3ni.Controller;
import com.mimevo.sam3ni.Fragments.FindPeopleFragment;
import com.mimevo.sam3ni.Fragments.Fragment_Albums;
import com.mimevo.sam3ni.Fragments.Fragment_songs;
import com.mimevo.sam3ni.Fragments.PhotosFragment;
import com.mimevo.sam3ni.R;

/**
 * Main screen. It opens on the three home tabs; the action bar menu reaches every other screen and
 * switches the "L" language preference.
 */
public class MainActivity1 extends FragmentActivity {
    /**
     * Menu item ids. onCreateOptionsMenu adds them and onOptionsItemSelected switches on them, so
     * each must stay unique, and a new one needs a line in both.
     */
    private static final int HOME = 1, ALBUMS = 2, SONGS = 3, SEARCH = 4, LOGIN = 5, ABOUT = 6,
            CONTACT = 7, LANGUAGE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs only on first creation: after a rotation or restore, the fragment manager already
        // brings back the last fragment, and replacing it would reset the screen to home.
        if (savedInstanceState == null)
            show(new Activity_Schadule(), null);
    }

    public void setActionBarTitle(CharSequence title) {
        getActionBar().setTitle(title);
    }

    /**
     * A null title leaves the title to the fragment, as Activity_Schadule sets its own.
     */
    private void show(Fragment fragment, CharSequence title) {
        // replace drops whatever fragment sat in R.id.content, and without addToBackStack there is
        // no history to pop.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        if (title != null)
            setActionBarTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Read once per menu build, so labels change only when the menu is rebuilt, which the
        // LANGUAGE case forces by restarting.
        boolean ar = Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR");
        menu.add(0, HOME, 0, ar ? R.string.home_ar : R.string.home_en);
        menu.add(0, ALBUMS, 0, ar ? R.string.albums_ar : R.string.albums_en);
        menu.add(0, SONGS, 0, ar ? R.string.songs_ar : R.string.songs_en);
        menu.add(0, SEARCH, 0, ar ? R.string.search_ar : R.string.search_en);
        menu.add(0, LOGIN, 0, ar ? R.string.login_hint_ar : R.string.login_hint_en);
        menu.add(0, ABOUT, 0, ar ? R.string.about_ar : R.string.about_en);
        menu.add(0, CONTACT, 0, ar ? R.string.contact_ar : R.string.contact_en);
        menu.add(0, LANGUAGE, 0, ar ? R.string.language_ar : R.string.language_en);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case HOME:
                show(new Activity_Schadule(), null);
                return true;
            case ALBUMS:
                // The tapped item's own title becomes the action bar title, so it is already in
                // the current language.
                show(new Fragment_Albums(), item.getTitle());
                return true;
            case SONGS:
                show(new Fragment_songs(), item.getTitle());
                return true;
            case SEARCH:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case LOGIN:
                startActivity(new Intent(this, Login.class));
                return true;
            case ABOUT:
                show(new FindPeopleFragment(), item.getTitle());
                return true;
            case CONTACT:
                show(new PhotosFragment(), item.getTitle());
                return true;
            case LANGUAGE:
                // Any value but "AR" reads as English, so the switch stores one of the two.
                boolean ar = Controller.getInstance().getSharedPreferncesValue(this, "L").equals("AR");
                Controller.getInstance().setSharedPrefrencesValue(this, "L", ar ? "EN" : "AR");
                // Finishing and restarting rebuilds the menu and fragments in the new language;
                // the new instance gets no saved state, so it opens on home.
                finish();
                startActivity(new Intent(this, MainActivity1.class));
                return true;
        }
        // Ids not listed above get the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always shows exit_dialog.
        new exit_dialog(this).show();
    }
}
