/*
 * Single callback that delivers one local PartySite object to the implementer.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.local.PartySite;

public interface PartyBuildingMapView extends BaseView{
    void onGetPartySites(PartySite siteList);

}
