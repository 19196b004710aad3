/*
 * Delivers one page of wishes with boxed paging numbers, and the claimed wish with its message.
 * List and claim failures each report a code and a message.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultWishWall;

import java.util.List;

/**
 * 心愿墙：分页列表与认领结果，各有自己的错误回调。
 */
public interface WishWallView extends BaseView {
    void onGetWishWallList(List<ResultWishWall> results, Integer pages, Integer total, Integer pageSize, Integer pageNum);
    void onGetWishError(String code, String msg);
    void onReWish(ResultWishWall wishWall, String msg);
    void onReWishError(String code, String msg);
}
