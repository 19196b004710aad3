/*
 * Callback contract that delivers several analysis result sets to one implementer, each through
 * its own method. A shared onGetAnalysisError carries a flag, a message and a noData marker.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultActivityAnalysis;
import com.example.sunng.mzxf.model.ResultIntegralAnalysis;
import com.example.sunng.mzxf.model.ResultPMAnalysis;
import com.example.sunng.mzxf.model.ResultPMSDAnalysis;
import com.example.sunng.mzxf.model.ResultSAAnalysis;
import com.example.sunng.mzxf.model.local.PartyMembersAnalysisData;

import java.util.List;

public interface BigDataAnalysisView extends BaseView{
    void onGetPartyMembersAnalysis(List<ResultPMAnalysis> results);
    void onGetIntegralAnalysis(List<ResultIntegralAnalysis> results);
    void onGetActivityAnalysis(List<ResultActivityAnalysis> results, boolean noData);
    /**
     * The flag here is an int, unlike the String flag passed to onGetAnalysisError.
     */
    void onGetPartyMembersShipDuesAnalysis(List<ResultPMSDAnalysis> results, int flag, boolean noData);
    void onGetSiteActivationAnalysis(List<ResultSAAnalysis> results, boolean noData);
    /**
     * Overloads the list-based onGetPartyMembersAnalysis. The two take different parameter counts,
     * so a call always resolves to exactly one of them. This form also passes a long time value.
     */
    void onGetPartyMembersAnalysis(PartyMembersAnalysisData result, long time);
    void onGetAnalysisError(String flag, String msg, boolean noData);
}
