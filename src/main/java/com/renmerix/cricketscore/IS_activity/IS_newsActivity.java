/*
 * Hosts a NewsFragment and passes the launching intent's "id" and "type" extras on to it as
 * fragment arguments under the same keys. onCreate sets the layout and then calls setupFragment,
 * which fills the container with the new fragment.
 */
package com.renmerix.cricketscore.IS_activity;

import android.os.Bundle;

import com.renmerix.livecricketscore.R;

import unnamed.NewsFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class IS_newsActivity extends AppCompatActivity {

    String newsId,newsType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pr);
        setupFragment();
    }

    public void setupFragment()
    {
        // A missing extra comes back as null and is passed on to the fragment as null under its
        // key.
        newsId = getIntent().getStringExtra("id");
        newsType = getIntent().getStringExtra("type");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString("type", newsType);
        bundle.putString("id", newsId);
        Fragment newsFragment = new NewsFragment();
        newsFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so whatever fragment already sits in the container is swapped
        // out instead of a second one being stacked over it.
        transaction.replace(R.id.contaner, newsFragment);
        transaction.commit();
    }
}
