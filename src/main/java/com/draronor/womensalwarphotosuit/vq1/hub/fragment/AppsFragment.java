/*
 * Shows one tab of the apps hub as a list of apps, each row with name, rating, installs and icon;
 * tapping a row opens that app's store page. newInstance packs index, title and tabPos into the
 * arguments, and onCreateView passes them through getApps to choose which list of the static
 * AppsHubActivity.adsResponse to show. That response must already be loaded when the view is
 * created, because getApps reads it directly with no null check.
 */
package com.draronor.womensalwarphotosuit.vq1.hub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.StoreAdsResponse;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.vq1.Ads.activity.AppsHubActivity;
import com.draronor.womensalwarphotosuit.vq1.common.utils.IntentUtils;

import java.util.List;

/**
 * One tab of the apps hub: the apps of one list of AppsHubActivity.adsResponse. A tap opens the
 * app's store page.
 */
public class AppsFragment extends Fragment {

    /**
     * Tabs before tabPos show the Home, Top or New list their title names; the tab at index
     * tabPos + i shows category i.
     */
    public static AppsFragment newInstance(int index, String title, int tabPos) {
        // Arguments live in the bundle, not in fields, so the fragment manager can rebuild the
        // fragment with the same tab after the activity is recreated.
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("title", title);
        args.putInt("tabPos", tabPos);
        AppsFragment fragment = new AppsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_apps, container, false);
        // The list is fetched once, and both the adapter and the click listener index into it, so
        // row i always opens the store page of the app it shows.
        final List<AdsResponse.BannerApp> apps = getApps(AppsHubActivity.adsResponse);
        listView.setAdapter(new ArrayAdapter<AdsResponse.BannerApp>(getActivity(), R.layout.app_list_row, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the ListView offers one; every bind overwrites all
                // four views, so nothing from the row's previous app stays on screen.
                View row = convertView != null ? convertView : inflater.inflate(R.layout.app_list_row, parent, false);
                AdsResponse.BannerApp app = apps.get(position);
                ((TextView) row.findViewById(R.id.txtAppName)).setText(app.getAppName());
                ((TextView) row.findViewById(R.id.txtAppRating)).setText(app.getRating());
                ((TextView) row.findViewById(R.id.txtAppInstalls)).setText(app.getInstalls());
                // The response holds a relative icon path, which is appended to a fixed base
                // address, e.g. "icons/piano.png" becomes that base followed by icons/piano.png.
                Glide.with(row).load("http://apps.example/" + app.getIconPath()).into((ImageView) row.findViewById(R.id.imgAppIcon));
                return row;
            }
        });
        // The ListView has no header rows, so position is the index into apps directly.
        listView.setOnItemClickListener((parent, view, position, id) -> IntentUtils.openPlayStore(getActivity(), apps.get(position).getAppPackage()));
        return listView;
    }

    /**
     * Any index at or past tabPos is a category, e.g. with tabPos 2, index 3 shows categories[1].
     * Earlier tabs are chosen by title, and any title other than Home or Top falls through to the
     * New list.
     */
    private List<AdsResponse.BannerApp> getApps(StoreAdsResponse data) {
        int index = getArguments().getInt("index");
        int tabPos = getArguments().getInt("tabPos");
        String title = getArguments().getString("title");
        if (index >= tabPos) {
            return data.getCategories().get(index - tabPos).getApps();
        } else if ("Home".equals(title)) {
            return data.getHomeApps();
        } else if ("Top".equals(title)) {
            return data.getTopApps();
        }
        return data.getNewApps();
    }
}
