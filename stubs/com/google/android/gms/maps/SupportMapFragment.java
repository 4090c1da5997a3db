// Stand-in for the Maps SDK for Android's SupportMapFragment (see GoogleMap.java): a fragment whose view
// is the map, handed to the callbacks once the view is there.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        handOver();
        return view;
    }

    @Override
    public void onDestroyView() {
        map.setMyLocationEnabled(false);
        map = null;
        super.onDestroyView();
    }

    /** Calls back on the main thread once the map is ready, as the SDK does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        handOver();
    }

    private void handOver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            while (map != null && !waiting.isEmpty()) waiting.remove(0).onMapReady(map);
        });
    }
}
