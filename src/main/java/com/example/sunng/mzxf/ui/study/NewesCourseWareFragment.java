/*
 * Inflates a fixed layout and obtains a NewestViewModel scoped to this fragment; it binds no data
 * to the view itself.
 */
package com.example.sunng.mzxf.ui.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.view.view_model.NewestViewModel;

public class NewesCourseWareFragment extends Fragment {

    private NewestViewModel mViewModel;

    public static NewesCourseWareFragment newInstance() {
        return new NewesCourseWareFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newest_course_ware_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) keys the model to this fragment, so the same instance comes
        // back after a configuration change; it is fetched once the host activity exists.
        mViewModel = ViewModelProviders.of(this).get(NewestViewModel.class);
    }

}
