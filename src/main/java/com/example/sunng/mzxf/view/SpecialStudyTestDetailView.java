/*
 * Callbacks for completing a study test, which returns a flag, a Long cid and a message, and for
 * loading its question items.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultTestQuestionItem;

import java.util.List;

public interface SpecialStudyTestDetailView extends BaseView{
    void onCompleteStudyTest(String flag, Long cid, String msg);
    void onCompleteStudyTestError(String flag, String msg);
    void onGetTestDetail(List<ResultTestQuestionItem> results);
    void onGetTestDetailError(String flag, String msg);
}
