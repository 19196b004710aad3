/*
 * Bundles the pieces of one study page into a single object: study statistics, three course lists
 * of the same ResultStudyCourse type, a score record and a list of excellent courses. Callers fill
 * it field by field through the setters and read it back through the getters. Nothing checks that
 * each piece was set, so any getter can return null.
 */
package com.example.sunng.mzxf.model.local;

import com.example.sunng.mzxf.model.ResultExcellentCourse;
import com.example.sunng.mzxf.model.ResultMyStudyScore;
import com.example.sunng.mzxf.model.ResultStudyCourse;
import com.example.sunng.mzxf.model.ResultStudyStatics;

import java.util.List;

public class StudyPageData {
    private ResultStudyStatics studyStatics;
    /**
     * requiredCourse, chooseCourse and partyCourse share one element type, so only the field
     * chosen tells the lists apart, and swapping two setters would still compile.
     */
    private List<ResultStudyCourse> requiredCourse;
    private List<ResultStudyCourse> chooseCourse;
    private List<ResultStudyCourse> partyCourse;
    private ResultMyStudyScore myStudyScore;
    private List<ResultExcellentCourse> excellentCourse;

    public ResultStudyStatics getStudyStatics() {
        return studyStatics;
    }

    public void setStudyStatics(ResultStudyStatics studyStatics) {
        this.studyStatics = studyStatics;
    }

    public List<ResultStudyCourse> getRequiredCourse() {
        return requiredCourse;
    }

    public void setRequiredCourse(List<ResultStudyCourse> requiredCourse) {
        this.requiredCourse = requiredCourse;
    }

    public List<ResultStudyCourse> getChooseCourse() {
        return chooseCourse;
    }

    public void setChooseCourse(List<ResultStudyCourse> chooseCourse) {
        this.chooseCourse = chooseCourse;
    }

    public List<ResultStudyCourse> getPartyCourse() {
        return partyCourse;
    }

    public void setPartyCourse(List<ResultStudyCourse> partyCourse) {
        this.partyCourse = partyCourse;
    }

    public ResultMyStudyScore getMyStudyScore() {
        return myStudyScore;
    }

    public void setMyStudyScore(ResultMyStudyScore myStudyScore) {
        this.myStudyScore = myStudyScore;
    }

    public List<ResultExcellentCourse> getExcellentCourse() {
        return excellentCourse;
    }

    public void setExcellentCourse(List<ResultExcellentCourse> excellentCourse) {
        this.excellentCourse = excellentCourse;
    }
}
