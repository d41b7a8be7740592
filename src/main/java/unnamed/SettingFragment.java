/*
 * Shows a menu of four tappable rows. Three rows open other screens of the app, and the fourth
 * opens the app's store page. onCreateView inflates the layout and calls findViews, which finds
 * the rows and then attaches their click listeners.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmerix.cricketscore.IS_activity.IS_browseSeriesActivity;
import com.renmerix.cricketscore.IS_activity.IS_scheduleMatchTypeActivity;
import com.renmerix.cricketscore.IS_activity.IccRankingActivity;
import com.renmerix.livecricketscore.R;
import android.support.v4.app.Fragment;

public class SettingFragment extends Fragment {
    View rootView;
    /**
     * Takes no arguments and sets none, so it behaves like calling the empty constructor.
     */
    public static SettingFragment newInstance() {
        SettingFragment settingFragment = new SettingFragment();
        return settingFragment;
    }

    LinearLayout browseSeriesLayout, scheduleLayout, rankingLayout, rateLayout;
    /**
     * Must run after rootView is set, since every lookup reads from it. It ends by wiring the
     * listeners, which need all four rows found first.
     */
    public void findViews() {
        browseSeriesLayout = (LinearLayout) rootView.findViewById(R.id.lout_browse_series);
        scheduleLayout = (LinearLayout) rootView.findViewById(R.id.lout_Schedule);
        rankingLayout = (LinearLayout) rootView.findViewById(R.id.lout_ranking);
        rateLayout = (LinearLayout) rootView.findViewById(R.id.lout_rate);
        setClickListeners();
    }

    /**
     * Each listener starts an activity through an explicit class, so every target must be declared
     * in the manifest or startActivity throws ActivityNotFoundException.
     */
    public void setClickListeners() {
        browseSeriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browseSeriesIntent = new Intent(getActivity(), IS_browseSeriesActivity.class);
                startActivity(browseSeriesIntent);
            }
        });

        scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scheduleIntent = new Intent(getActivity(), IS_scheduleMatchTypeActivity.class);
                startActivity(scheduleIntent);
            }
        });

        rankingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rankingIntent = new Intent(getActivity(), IccRankingActivity.class);
                startActivity(rankingIntent);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRatePage();
            }
        });
    }

    /**
     * Builds the store details address from this app's package name and opens it with ACTION_VIEW,
     * so whichever app handles that address shows it. If no app does, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    public void openRatePage() {
        String uri = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }
    /**
     * Public no-argument constructor that the framework needs to recreate the fragment.
     */
    public SettingFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_setting_new_f, container, false);
        findViews();
        return rootView;
    }
}
