/*
 * Shows a county map where each of nine image views stands for one local committee. Tapping one
 * shows a progress dialog and sends the committee name to the presenter. The presenter answers
 * through the view callbacks: a result opens PartyBuildingMapActivity with the child sites under
 * "data" and the target site under "title", the keys that activity reads. An error shows a retry
 * toast, and both callbacks hide the dialog.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.PartySite;
import com.example.sunng.mzxf.presenter.PartyBuildingMapPresenter;
import com.example.sunng.mzxf.ui.base.BaseFragment;
import com.example.sunng.mzxf.view.PartyBuildingMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PartyBuildingMapFragment extends BaseFragment<PartyBuildingMapPresenter> implements View.OnClickListener, PartyBuildingMapView {


    public static PartyBuildingMapFragment newInstance() {
        return new PartyBuildingMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_party_building_map_layout, container, false);
        ImageView anzhouImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_anzhou);
        ImageView beichuanImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_beichuan);
        ImageView fuchengImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_fucheng);
        ImageView jiangyouImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_jiangyou);
        ImageView pingwuImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_pingwu);
        ImageView santaiImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_santai);
        ImageView yantingImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_yanting);
        ImageView youxianImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_youxian);
        ImageView zitongImageView = rootView.findViewById(R.id.fragment_party_building_map_layout_zitong);

        // Each tag is the committee name sent on click and must equal the matching map key below.
        anzhouImageView.setTag("安州区委");
        beichuanImageView.setTag("北川县委");
        fuchengImageView.setTag("涪城区委");
        jiangyouImageView.setTag("江油市委");
        pingwuImageView.setTag("平武县委");
        santaiImageView.setTag("三台县委");
        yantingImageView.setTag("盐亭县委");
        youxianImageView.setTag("游仙区委");
        zitongImageView.setTag("梓潼县委");

        // The map serves only to attach this fragment as click listener to every view, so its
        // iteration order does not matter.
        Map<String, ImageView> locationMap = new HashMap<>();
        locationMap.put("安州区委", anzhouImageView);
        locationMap.put("北川县委", beichuanImageView);
        locationMap.put("涪城区委", fuchengImageView);
        locationMap.put("江油市委", jiangyouImageView);
        locationMap.put("平武县委", pingwuImageView);
        locationMap.put("三台县委", santaiImageView);
        locationMap.put("盐亭县委", yantingImageView);
        locationMap.put("游仙区委", youxianImageView);
        locationMap.put("梓潼县委", zitongImageView);

        for (ImageView imageView : locationMap.values()) {
            imageView.setOnClickListener(this);
        }
        return rootView;
    }


    @Override
    protected PartyBuildingMapPresenter buildPresenter() {
        return new PartyBuildingMapPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onClick(View v) {
        // Views without a string tag are ignored; the tag goes unchanged as the location, together
        // with the request secret and a fixed id.
        if (v.getTag() == null) return;
        if (v.getTag() instanceof String) {
            String location = (String) v.getTag();
            showProgressDialog();
            presenter.showDjMap(getHttpSecret(), 5470L, location);
        }
    }

    @Override
    public void onGetPartySites(PartySite site) {
        hideProgressDialog();
        Intent intent = new Intent(getContext(), PartyBuildingMapActivity.class);
        // The child list must be an ArrayList at runtime for this cast to succeed.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) site.getChildrenPartySites());
        intent.putExtra("title", site.getTargetPartySite());
        startActivity(intent);
    }

    @Override
    public void onError(String msg, String code) {
        hideProgressDialog();
        // Shows the same retry message whatever msg and code contain.
        Toast.makeText(MyApplication.getInstance(), "获取数据失败,请重试", Toast.LENGTH_LONG).show();
    }
}
