/*
 * Shows a three-column grid of photos under a header giving their count. onCreateView inflates the
 * layout and keeps the header and grid views in fields. populateList, called from outside, then
 * fills the grid from four parallel lists and writes the header. Any exception it hits is logged,
 * not thrown.
 */
package com.pa.skycandy.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.adapters.PhotosListAdapterT;

import java.util.ArrayList;

public class GpsPhotoToolListFragment extends Fragment {

    private static final String TAG = "GpsPTLFragment1";
    /**
     * Null until onCreateView runs; populateList depends on it.
     */
    private RecyclerView photoList;
    private TextView listHeader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gps_photo_tool_list, container, false);
        listHeader = view.findViewById(R.id.list_header);
        photoList = view.findViewById(R.id.listRv);
        Log.e(TAG, "onCreateView:e1:" );

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated" );
    }

    public void populateList(@NonNull ArrayList<Integer> photoIds,
                             @NonNull ArrayList<String> photoNames,
                             @NonNull ArrayList<String> photoBuckets, @NonNull ArrayList<Uri> photoUris) {
        Log.e(TAG, "populateList" );
        try {
            // Each call rebuilds the grid with a fresh adapter and layout manager instead of
            // updating the old adapter.
            photoList.setAdapter(null);
            photoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            PhotosListAdapterT photosListAdapterT = new PhotosListAdapterT(getActivity(), photoIds, photoNames, photoBuckets, photoUris);
            photoList.setAdapter(photosListAdapterT);

            // The count comes from photoIds alone, so the other three lists do not affect the
            // header.
            int size = photoIds.size();
            String header;
            // A size of 1 gives the singular string, so "1 photo"; a size of 0 or 5 gives "0
            // photos" or "5 photos".
            if (size == 1) {
                header = "1 " + getString(R.string.photo);
            } else {
                header = size + " " + getString(R.string.photos);
            }

            listHeader.setText(header);


        } catch (IllegalStateException e) {
            Log.e(TAG, "populateList:e1:" + e.getLocalizedMessage());
        } catch (Exception e) {
            Log.e(TAG, "populateList:e2:" + e.getLocalizedMessage());
        }
    }


}
