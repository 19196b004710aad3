/*
 * Callbacks for meeting menus, publishing, paged meeting lists, meeting detail and site users.
 * Each is paired with its own (flag, msg) error method.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;

import java.util.List;

public interface MeetingView extends BaseView{
    void onGetMeetingMenus(List<ResultMeetingMenu> menus);
    void onGetMeetingMenusError(String flag, String msg);
    void onPublishMeeting(String msg);
    void onPublishMeetingError(String flag, String msg);
    /**
     * The paging counters are boxed Integers, and unboxing a null one throws NullPointerException.
     */
    void onGetMeetingList(List<ResultMeetingItem> results, Integer page, Integer pageSize, Integer pageCount, Integer total);
    void onGetMeetingListError(String flag, String msg);
    void onGetMeetingDetail(ResultMeetingDetail result);
    void onGetMeetingDetailError(String flag, String msg);
    /**
     * ResultMeetingSiteUser is imported from the presenter package, not the model package used by
     * the other result types.
     */
    void onGetMeetingUsers(List<ResultMeetingSiteUser> result);
    void onGetMeetingUsersError(String flag, String msg);
}
