/*
 * Shows a static screen inflated from fragment_the_plough_activity_layout, with no data loading,
 * listeners or state; newInstance just calls the no-argument constructor and passes no arguments.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.sunng.mzxf.R;

public class ThePloughActivityFragment extends Fragment {

    public static ThePloughActivityFragment newInstance() {
        return new ThePloughActivityFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_the_plough_activity_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
