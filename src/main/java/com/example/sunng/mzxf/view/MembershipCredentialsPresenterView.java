/*
 * Callback that delivers a page of ResultMembershipCredentials with page, pageSize, pageCount and
 * total counters.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultMembershipCredentials;

import java.util.List;

public interface MembershipCredentialsPresenterView extends BaseView{
    void onGetMembershipCredentials(List<ResultMembershipCredentials> results, Integer page, Integer pageSize, Integer pageCount, Integer total);

}
