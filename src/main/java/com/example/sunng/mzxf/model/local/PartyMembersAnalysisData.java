/*
 * Holds two analysis lists and carries them across Android Parcels as two typed lists in fixed
 * order. Its getters hide a missing list by handing back an empty list instead of null.
 */
package com.example.sunng.mzxf.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.sunng.mzxf.model.ResultPMAnalysis;
import com.example.sunng.mzxf.model.ResultPMPAnalysis;

import java.util.ArrayList;
import java.util.List;

public class PartyMembersAnalysisData implements Parcelable {

    private List<ResultPMPAnalysis> percentAnalyses;
    private List<ResultPMAnalysis> analyses;

    public List<ResultPMPAnalysis> getPercentAnalyses() {
        // The fresh ArrayList is not stored, so items added to it are lost and the next call
        // returns another new empty list; setPercentAnalyses is the way to keep data.
        if (this.percentAnalyses == null) {
            return new ArrayList<>();
        }

        return this.percentAnalyses;
    }

    public void setPercentAnalyses(List<ResultPMPAnalysis> percentAnalyses) {
        this.percentAnalyses = percentAnalyses;
    }

    public List<ResultPMAnalysis> getAnalyses() {
        // Same rule as getPercentAnalyses: the empty list is a throwaway copy, not the field.
        if (this.analyses == null) {
            return new ArrayList<>();
        }

        return this.analyses;
    }

    public void setAnalyses(List<ResultPMAnalysis> analyses) {
        this.analyses = analyses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, not the getters, so a null list is parcelled as null and the
        // constructor reads it back as null.
        dest.writeTypedList(this.percentAnalyses);
        dest.writeTypedList(this.analyses);
    }

    public PartyMembersAnalysisData() {
    }

    protected PartyMembersAnalysisData(Parcel in) {
        this.percentAnalyses = in.createTypedArrayList(ResultPMPAnalysis.CREATOR);
        this.analyses = in.createTypedArrayList(ResultPMAnalysis.CREATOR);
    }

    public static final Parcelable.Creator<PartyMembersAnalysisData> CREATOR = new Parcelable.Creator<PartyMembersAnalysisData>() {
        @Override
        public PartyMembersAnalysisData createFromParcel(Parcel source) {
            return new PartyMembersAnalysisData(source);
        }

        @Override
        public PartyMembersAnalysisData[] newArray(int size) {
            return new PartyMembersAnalysisData[size];
        }
    };
}
