/*
 * Single callback that delivers an unpaged list of ResultTeacher entries.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultTeacher;

import java.util.List;

public interface TraineTeachersView extends BaseView {
    void onGetTeachers(List<ResultTeacher> results);
}
