/*
 * Single callback that delivers an IBigDataStatics result from the local model package.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.local.IBigDataStatics;

public interface PartyMembersStaticsView extends BaseView{
    void onGetStatics(IBigDataStatics result);
}
