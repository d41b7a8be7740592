/*
 * Runs the main screen: a bottom bar switches between a matches fragment and a settings fragment,
 * and the toolbar menu starts one activity per known item. Both fragments are added to one
 * container in a single transaction at creation, with settings hidden. Switching tabs therefore
 * only shows one fragment and hides the other, and neither is recreated nor loses its state.
 * onOptionsItemSelected maps each known menu id to an intent and starts it; any other id goes to
 * the superclass.
 */
package com.renmerix.cricketscore.IS_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.renmerix.livecricketscore.R;

import unnamed.BottomNavHelper;
import unnamed.MatchesFragment;
import unnamed.SettingFragment;

/**
 * Main screen: the bottom bar switches between the matches and the More screen, added once and
 * shown or hidden; the toolbar menu opens the other screens.
 */
public class IS_mainActivity extends AppCompatActivity {
    Fragment matchesFragment, settingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        BottomNavHelper.disableShiftMode(navigation);
        matchesFragment = MatchesFragment.newInstance();
        settingFragment = SettingFragment.newInstance();
        // Adding both fragments at once is what later show/hide calls rely on, since hiding a
        // fragment that was never added would have no effect on the container. Hiding
        // settingFragment here leaves matches as the first visible content.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, matchesFragment)
                .add(R.id.container, settingFragment)
                .hide(settingFragment)
                .commit();
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any item other than nav_matches shows the settings fragment, so a third
                // bottom-bar item would also land on settings.
                boolean matches = item.getItemId() == R.id.nav_matches;
                getSupportFragmentManager().beginTransaction()
                        .show(matches ? matchesFragment : settingFragment)
                        .hide(matches ? settingFragment : matchesFragment)
                        .commit();
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_screens, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_news:
                // Only the news screen gets an extra, "type" set to "main".
                intent = new Intent(this, IS_newsActivity.class).putExtra("type", "main");
                break;
            case R.id.menu_players:
                intent = new Intent(this, IS_browsePlayerActivity.class);
                break;
            case R.id.menu_records:
                intent = new Intent(this, IS_recordActivity.class);
                break;
            case R.id.menu_quotes:
                intent = new Intent(this, IS_quoteActivity.class);
                break;
            case R.id.menu_settings:
                intent = new Intent(this, IS_moreActivity.class);
                break;
            case R.id.menu_feedback:
                intent = new Intent(this, IS_feedBackActivity.class);
                break;
            case R.id.menu_about:
                intent = new Intent(this, IS_AboutusActivity.class);
                break;
            default:
                // Ids not listed above, the home button among them, fall through so the framework
                // can handle them.
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }
}
