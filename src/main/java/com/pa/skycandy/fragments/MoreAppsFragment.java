/*
 * Lists a fixed set of apps as rows with an icon, title and description, and opens a row's link
 * when tapped. onCreateView fills four parallel lists in the same order, so index i in each
 * describes the same app. The adapter reads them by position. The lists are cleared first, so
 * recreating the view does not duplicate rows.
 */
package com.pa.skycandy.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pa.skycandy.R;

import java.util.ArrayList;

import app.fragments.listeners.MoreAppsItemClickListener;

public class MoreAppsFragment extends Fragment {

    public AppListAdapter adapter;
    /**
     * Parallel raw lists of String, String, String and Drawable. They must keep equal lengths,
     * because getView indexes all four with one position.
     */
    public ArrayList titles = new ArrayList();
    public ArrayList descriptions = new ArrayList();
    public ArrayList links = new ArrayList();
    public ArrayList icons = new ArrayList();

    public MoreAppsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_more_apps, container, false);

        ListView moreAppsList = v.findViewById(R.id.more_apps_list);

        titles.clear();
        descriptions.clear();
        links.clear();
        icons.clear();

        titles.add(getString(R.string.NAL_fc_title));
        descriptions.add(getString(R.string.fc_desc));
        links.add(getString(R.string.NAL_fc_link));
        icons.add(ContextCompat.getDrawable(requireActivity(), R.drawable.fotocast));

        titles.add(getString(R.string.NAL_ac_title));
        descriptions.add(getString(R.string.ac_desc));
        links.add(getString(R.string.NAL_ac_link));
        icons.add(ContextCompat.getDrawable(requireActivity(), R.drawable.auroracast));

        titles.add(getString(R.string.NAL_rh_title));
        descriptions.add(getString(R.string.rh_desc));
        links.add(getString(R.string.NAL_rh_link));
        icons.add(ContextCompat.getDrawable(requireActivity(), R.drawable.releasehound));

        titles.add(getString(R.string.NAL_lpm_title));
        descriptions.add(getString(R.string.lpm_text));
        links.add(getString(R.string.NAL_lpm_link));
        icons.add(ContextCompat.getDrawable(requireActivity(), R.drawable.lpm));

        titles.add(getString(R.string.NAL_lighting_diagram_maker_title));
        descriptions.add(getString(R.string.lighting_diagram_maker_text));
        links.add(getString(R.string.NAL_lighting_diagram_link));
        icons.add(ContextCompat.getDrawable(requireActivity(), R.drawable.ldm));

        titles.add(getString(R.string.NAL_was_title));
        descriptions.add(getString(R.string.was_text));
        links.add(getString(R.string.NAL_was_link));
        icons.add(ContextCompat.getDrawable(requireActivity(), R.drawable.was));

        titles.add(getString(R.string.NAL_skycandy_title));
        descriptions.add(getString(R.string.skycandy_desc));
        links.add(getString(R.string.NAL_skycandy_link));
        icons.add(ContextCompat.getDrawable(requireActivity(), R.drawable.skycandy));

        // The adapter keeps references to these same lists rather than copies.
        adapter = new AppListAdapter(titles, descriptions, links, icons);

        moreAppsList.setAdapter(adapter);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fragment's fields only. An adapter still attached keeps its own references.
        adapter = null;
        titles = null;
        descriptions = null;
        links = null;
        icons = null;
    }

    /**
     * Caches the three child views per row so recycled rows skip findViewById.
     */
    public static class AppViewHolder {
        public final ImageView appIcon;
        public final TextView appTitle;
        public final TextView appText;

        public AppViewHolder(View v) {
            appIcon = v.findViewById(R.id.app_icon);
            appTitle = v.findViewById(R.id.app_title);
            appText = v.findViewById(R.id.app_text);
        }
    }

    /**
     * An inner class, so it uses the enclosing fragment for inflation and startActivity.
     */
    public class AppListAdapter extends BaseAdapter {

        public final ArrayList titles;
        public final ArrayList descriptions;
        public final ArrayList links;
        public final ArrayList icons;

        public AppListAdapter(ArrayList titles, ArrayList descriptions, ArrayList links, ArrayList icons) {
            this.titles = titles;
            this.descriptions = descriptions;
            this.links = links;
            this.icons = icons;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public String getItem(int pos) {
            // Returns the title text, and getItemId uses the position as the id.
            return String.valueOf(titles.get(pos));
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View v, ViewGroup parent) {
            AppViewHolder holder;
            View itemView = v;
            // A new row is inflated and tagged with its holder, while a recycled row reuses the
            // holder stored in its tag.
            if (itemView == null) {
                itemView = requireActivity().getLayoutInflater().inflate(R.layout.more_apps_list_item, parent, false);
                holder= new AppViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (AppViewHolder) itemView.getTag();
            }
            holder.appIcon.setImageDrawable((Drawable) icons.get(pos));
            holder.appTitle.setText((CharSequence) titles.get(pos));
            holder.appText.setText((CharSequence) descriptions.get(pos));
            // A new listener is attached on every bind, so a recycled row opens the link for its
            // current position.
            itemView.setOnClickListener(new MoreAppsItemClickListener(this, pos));

            return itemView;
        }

        public static void openLinkFrom(AppListAdapter that, int pos, View v) {
            that.openLink(pos, v);
        }

        public final void openLink(int pos, View v) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse((String) links.get(pos)));
            MoreAppsFragment.this.startActivity(i);
        }
    }
}
