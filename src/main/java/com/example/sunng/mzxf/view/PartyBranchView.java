/*
 * Callbacks for a site update, carrying id, name and boxed Double lng and lat, and for fetching a
 * ResultMySite.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultMySite;

public interface PartyBranchView extends BaseView{
    void onUpdateSite(String id, String name, Double lng, Double lat);
    void onGetMySite( ResultMySite siteList);
    void onGetMySiteError(String flag, String msg);

}
