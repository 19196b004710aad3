/*
 * Loads a paged list of membership credential records, choosing between two service endpoints by
 * type, and hands the list with its paging numbers, or the error, to the view. Both branches build
 * the same observer, so the view cannot tell from the callback which list it received. The filters
 * for in, out and return times, real name and carTypeJoin are sent unchanged.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.ResultMembershipCredentials;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.view.MembershipCredentialsPresenterView;

import java.util.List;

public class MembershipCredentialsPresenter extends BasePresenter<MembershipCredentialsPresenterView> {

    public MembershipCredentialsPresenter(MembershipCredentialsPresenterView baseView) {
        super(baseView);
    }

    public void getMembershipCredentials(HttpSecret httpSecret, String inTime, String outTime, String returnTime, String realName,
                                         String carTypeJoin, Integer pageNum, Integer size, int type) {

        // Only type 1 selects outList. Every other value, such as 0 or 2, selects inList.
        if (type == 1) {
            addDisposable(HttpRequestManager.getInstance().create()
                            .outList(httpSecret.getKeyCode(), inTime, outTime, returnTime, realName, carTypeJoin, pageNum, size),
                    new BaseObserver<List<ResultMembershipCredentials>>() {
                        @Override
                        public void onSuccess(List<ResultMembershipCredentials> result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                            // The paging values passed on come from the response observer, whose
                            // parameters shadow the outer method's pageNum.
                            baseView.onGetMembershipCredentials(result, pageNum, pageSize, total, totalPages);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            baseView.onError(code, msg);
                        }
                    });
        } else {
            // Takes the same arguments in the same order as the outList call.
            addDisposable(HttpRequestManager.getInstance().create()
                            .inList(httpSecret.getKeyCode(), inTime, outTime, returnTime, realName, carTypeJoin, pageNum, size),
                    new BaseObserver<List<ResultMembershipCredentials>>() {
                        @Override
                        public void onSuccess(List<ResultMembershipCredentials> result, Integer pageNum, Integer pageSize, Integer total, Integer totalPages, String msg) {
                            baseView.onGetMembershipCredentials(result, pageNum, pageSize, total, totalPages);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            baseView.onError(code, msg);
                        }
                    });
        }

    }
}
