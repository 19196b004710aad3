/*
 * Callbacks for combined StudyPageData and for a paged ResultStudyCourse list that also carries a
 * dxk value and a noData marker.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultStudyCourse;
import com.example.sunng.mzxf.model.local.StudyPageData;

import java.util.List;

public interface StudyView extends BaseView {
    void onGetStudyPageData(StudyPageData data);
    void onGetCourseBxk(List<ResultStudyCourse> results,Integer dxk,Integer page,Integer pageSize, Integer pageCount, Integer total, boolean noData );
}
