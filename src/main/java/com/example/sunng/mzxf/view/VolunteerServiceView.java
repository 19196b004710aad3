/*
 * Delivers one page of volunteer services with boxed paging numbers, and a sign-up result with its
 * message.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultVolunteerService;

import java.util.List;

/**
 * 志愿服务：分页列表与报名结果。
 */
public interface VolunteerServiceView extends BaseView {
    void onGetGood(List<ResultVolunteerService> results, Integer pages, Integer total, Integer pageSize, Integer pageNum);
    void onReGoodActivity(ResultVolunteerService result, String msg);
}
