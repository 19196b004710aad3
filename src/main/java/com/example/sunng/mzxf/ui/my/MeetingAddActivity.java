/*
 * A form screen for creating a meeting. The user types the text fields, picks a date and time on a
 * wheel picker, and picks a type from a dialog filled by the presenter's menu request. Attendees
 * and absent users come back from MeetingUsersActivity, and up to three images come from the album
 * or the camera. Publish checks the fields in a fixed order, joins the user ids and calls
 * presenter.publishMeeting, whose MeetingView callbacks report the result. The two user lists each
 * keep a userId -1 placeholder as their add button, and onActivityResult rebuilds both so that
 * users picked for one list are taken out of the other.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.SelectMeetingEvent;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.presenter.MeetingPresenter;
import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;
import com.example.sunng.mzxf.ui.WXCameraActivity;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.OnClickMeetingTypeListener;
import com.example.sunng.mzxf.ui.dialog.OnClickPickerListener;
import com.example.sunng.mzxf.ui.dialog.PickerDialogFragment;
import com.example.sunng.mzxf.ui.dialog.PickerMeetingTypeDialogFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.MeetingView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MeetingAddActivity extends BaseActivity<MeetingPresenter> implements MeetingView {

    /**
     * Image-source chooser; a new instance is built on each call to showPickerImageDialog.
     */
    private PickerDialogFragment mPickerDialogFragment;
    private PickerMeetingTypeDialogFragment mPickerMeetingTypeDialogFragment;
    private TagAdapter<ResultMeetingSiteUser> mPersonnelAdapter;
    /**
     * Adapters hold the live user lists below, so changing a list and calling notifyDataChanged
     * redraws its flow layout.
     */
    private TagAdapter<ResultMeetingSiteUser> mAbsentPersonnelAdapter;
    private ImagesRecyclerViewAdapter mImagesRecyclerViewAdapter;
    /**
     * Built on the first tap of the date field and reused after that, so the wheels keep their
     * last position.
     */
    private TimePickerView mDatePickerView;
    /**
     * Attendees, with the userId -1 placeholder as the last entry. Publish and onActivityResult
     * read this list, and the absent-list picker is launched with it.
     */
    private ArrayList<ResultMeetingSiteUser> mSelectSiteUsers;
    /**
     * Absent users, kept the same way with the placeholder last; it may hold only the placeholder
     * when publishing.
     */
    private ArrayList<ResultMeetingSiteUser> mAbsentSiteUsers;
    /**
     * Kept as a field because onGetMeetingMenus writes the chosen type here and the publish check
     * reads it back.
     */
    private TextView mTextViewType;

    @Override
    protected MeetingPresenter buildPresenter() {
        return new MeetingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting_layout);
        initNavigationBar("添加");
        // These views are final locals so the click listeners below can capture them.
        final EditText mEditTextName = findViewById(R.id.activity_meeting_add_layout_meeting_name_tv);
        final TextView mTextViewDate = findViewById(R.id.activity_meeting_add_layout_meeting_time_tv);
        final EditText mEditTextAddress = findViewById(R.id.activity_meeting_add_layout_meeting_address_tv);
        mTextViewType = findViewById(R.id.activity_meeting_add_layout_meeting_type_tv);
        final EditText mEditTextHost = findViewById(R.id.activity_meeting_add_layout_meeting_host_tv);
        final EditText mEditTextRecorder = findViewById(R.id.activity_meeting_add_layout_meeting_recorder_tv);
        final EditText mEditTextIntroduction = findViewById(R.id.activity_meeting_add_layout_meeting_introduction_tv);
        final EditText mEditTextSummary = findViewById(R.id.activity_meeting_add_layout_meeting_summary_tv);
        final TagFlowLayout mRecyclerViewPersonnel = findViewById(R.id.activity_meeting_add_layout_meeting_personnel_rv);
        final TagFlowLayout mRecyclerViewAbsentPersonnel = findViewById(R.id.activity_meeting_add_layout_meeting_absent_personnel_rv);
        final RecyclerView mRecyclerViewImages = findViewById(R.id.activity_meeting_add_layout_meeting_images_rv);
        final ImageView mImageViewPublish = findViewById(R.id.activity_meeting_add_layout_publish_im);
        // The placeholder's id -1 makes the tag adapter show an add icon instead of a name. 6001
        // is both the request code for the attendee picker and the branch chosen in
        // onActivityResult.
        ResultMeetingSiteUser addSiteUser = new ResultMeetingSiteUser();
        addSiteUser.setUserId(-1L);
        mSelectSiteUsers = new ArrayList<>();
        mSelectSiteUsers.add(addSiteUser);
        mPersonnelAdapter = initPersonnel(mRecyclerViewPersonnel, mSelectSiteUsers, 6001);

        // Same placeholder setup for absent users, under request code 6002.
        ResultMeetingSiteUser absentAddSiteUser = new ResultMeetingSiteUser();
        absentAddSiteUser.setUserId(-1l);
        mAbsentSiteUsers = new ArrayList<>();
        mAbsentSiteUsers.add(absentAddSiteUser);
        mAbsentPersonnelAdapter = initPersonnel(mRecyclerViewAbsentPersonnel, mAbsentSiteUsers, 6002);

        mImagesRecyclerViewAdapter = new ImagesRecyclerViewAdapter();
        mImagesRecyclerViewAdapter.setHasStableIds(true);
        initImages(mRecyclerViewImages, mImagesRecyclerViewAdapter);

        mTextViewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared from every text field and the keyboard is hidden, so the bottom
                // wheel picker is not covered. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                mEditTextName.clearFocus();
                mEditTextHost.clearFocus();
                mEditTextRecorder.clearFocus();
                mEditTextIntroduction.clearFocus();
                mEditTextSummary.clearFocus();
                mEditTextAddress.clearFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(),2 );
                }
                if (mDatePickerView == null) {
                    // The type array turns on year, month, day, hour and minute, with no seconds
                    // wheel. The shown text therefore always ends in ":00", and the Date itself is
                    // kept in the view's tag for publishing.
                    mDatePickerView = new TimePickerBuilder(MeetingAddActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mTextViewDate.setText(DateUtils.format(date, "yyyy年MM月dd日 HH:mm:00"));
                            mTextViewDate.setTag(date);
                        }
                    }).setType(new boolean[]{true, true, true, true, true, false})
                            .setCancelText("取消")//取消按钮文字
                            .setSubmitText("确认")//确认按钮文字
                            .setContentTextSize(18)//滚轮文字大小
                            .setTitleSize(20)//标题文字大小

                            .setTitleText("")//标题文字
                            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(true)//是否循环滚动
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(0xFF0000FF)//确定按钮文字颜色
                            .setCancelColor(0xFF0000FF)//取消按钮文字颜色
                            .setTitleBgColor(0xffFFFFFF)//标题背景颜色
                            .setBgColor(0xffFFFFFF)//滚轮背景颜色
                            .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .isDialog(false)//是否显示为对话框样式
                            .build();
                }
                // Each tap shows the same picker instance.
                mDatePickerView.show();

            }
        });
        mTextViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTextName.clearFocus();
                mEditTextHost.clearFocus();
                mEditTextRecorder.clearFocus();
                mEditTextIntroduction.clearFocus();
                mEditTextSummary.clearFocus();
                mEditTextAddress.clearFocus();
                // The menu list is fetched on every tap; the type dialog opens only once
                // onGetMeetingMenus delivers it.
                presenter.getMeetingMenus(getHttpSecret());
            }
        });
        mImageViewPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTextName.clearFocus();
                mEditTextHost.clearFocus();
                mEditTextRecorder.clearFocus();
                mEditTextIntroduction.clearFocus();
                mEditTextSummary.clearFocus();
                mEditTextAddress.clearFocus();
                // A null tag means no date was ever confirmed. The check comes before the cast
                // below, which reads that tag.
                if (mTextViewDate.getTag() == null) {
                    showAlertDialog("请选择会议时间", null);
                    return;
                }
                String name = mEditTextName.getText().toString().trim();
                Date date = (Date) mTextViewDate.getTag();
                String address = mEditTextAddress.getText().toString().trim();
                String type = mTextViewType.getText().toString().trim();
                String host = mEditTextHost.getText().toString().trim();
                String recorder = mEditTextRecorder.getText().toString().trim();
                String introduction = mEditTextIntroduction.getText().toString().trim();
                String summary = mEditTextSummary.getText().toString().trim();
                // Checks run in a fixed order: name, address, type, host, recorder, attendees,
                // introduction, summary. Only the first failure is shown, and the publish call is
                // skipped. The absent list is never required.
                if (name.length() == 0) {
                    showAlertDialog("请输入主题", null);
                    return;
                }
                if (address.length() == 0) {
                    showAlertDialog("请输入会议地点", null);
                    return;
                }
                if (type.length() == 0) {
                    showAlertDialog("请选择类型", null);
                    return;
                }
                if (host.length() == 0) {
                    showAlertDialog("请输入主持人", null);
                    return;
                }
                if (recorder.length() == 0) {
                    showAlertDialog("请输入记录人", null);
                    return;
                }
                // A list that holds only the placeholder means no attendee was picked.
                if (mSelectSiteUsers.size() == 1 && mSelectSiteUsers.get(0).getUserId() == -1) {
                    showAlertDialog("请选择参会人员", null);
                    return;
                }

                if (introduction.length() == 0) {
                    showAlertDialog("请输入会议简介", null);
                    return;
                }
                if (summary.length() == 0) {
                    showAlertDialog("请输入会议纪要", null);
                    return;
                }
                // Every entry but the -1 placeholder is joined in list order with commas and no
                // trailing comma. For example, ids 5, 9 and 12 give "5,9,12".
                StringBuilder selectString = new StringBuilder();
                for (int i = 0, len = mSelectSiteUsers.size(); i < len; i++) {
                    ResultMeetingSiteUser select = mSelectSiteUsers.get(i);
                    if (select.getUserId() == -1) continue;
                    if (selectString.length() > 0) selectString.append(",");
                    selectString.append(select.getUserId());
                }
                // Built like the attendee string. It comes out empty when the list holds only the
                // placeholder.
                StringBuilder absentString = new StringBuilder();
                for (int i = 0, len = mAbsentSiteUsers.size(); i < len; i++) {
                    ResultMeetingSiteUser select = mAbsentSiteUsers.get(i);
                    if (select.getUserId() == -1) continue;
                    if (absentString.length() > 0) absentString.append(",");
                    absentString.append(select.getUserId());
                }
                // The adapter's own list is passed, not a copy made here.
                List<String> imageList =  mImagesRecyclerViewAdapter.getDataSource();
                // The progress dialog is hidden again in onPublishMeeting or
                // onPublishMeetingError.
                showProgressDialog();
                // The date goes to the server in a numeric pattern with seconds, while the label
                // uses the display pattern.
                presenter.publishMeeting(getHttpSecret(), name, address, selectString.toString(), absentString.toString(), host, recorder, imageList, introduction, type, summary, DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves both lists and the images as they were.
        if (data == null)
            return;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 6001) {
            ArrayList<ResultMeetingSiteUser> users = data.getParcelableArrayListExtra("data");
            if (users == null) {
                return;
            }
            //参会人员发生改变 列席人员也需要改变
            // The picker returns no placeholder, so both lists get theirs back last.
            ResultMeetingSiteUser addSiteUser = new ResultMeetingSiteUser();
            addSiteUser.setUserId(-1L);
            // Set arithmetic removes the new attendees from the absent list. Example: picked {A,B}
            // and absent [B,C,placeholder] give a union of {A,B,C,placeholder}. Removing {A,B}
            // leaves {C,placeholder}, and removing the placeholder leaves {C}. Matching relies on
            // the model's equals and hashCode. The HashSet order does not keep the previous list
            // order.
            Set<ResultMeetingSiteUser> absentUsers = new HashSet<>();
            absentUsers.addAll(users);
            absentUsers.addAll(mAbsentSiteUsers);
            absentUsers.removeAll(users);
            absentUsers.remove(addSiteUser);
            mSelectSiteUsers.clear();
            mSelectSiteUsers.addAll(users);
            mSelectSiteUsers.add(addSiteUser);
            mPersonnelAdapter.notifyDataChanged();
            // The remaining absent users get a fresh placeholder appended last, as in the example:
            // [C, placeholder].
            ArrayList<ResultMeetingSiteUser> absents = new ArrayList<>(absentUsers);
            absents.add(addSiteUser);
            mAbsentSiteUsers.clear();
            mAbsentSiteUsers.addAll(absents);
            mAbsentPersonnelAdapter.notifyDataChanged();
        } else if (requestCode == 6002) {//列席人员发生改变 参会人员也需要改变
            // Mirror of the attendee branch. Example: picked absent {C} becomes [C, placeholder].
            // The attendees [A,B,C,placeholder] minus that set leave {A,B}, so the attendees end
            // up as [A,B,placeholder]. The placeholder is dropped here because it is in the
            // subtracted list.
            ArrayList<ResultMeetingSiteUser> users = data.getParcelableArrayListExtra("data");
            if (users == null) {
                return;
            }
            ResultMeetingSiteUser addSiteUser = new ResultMeetingSiteUser();
            addSiteUser.setUserId(-1L);
            users.add(addSiteUser);//最后
            Set<ResultMeetingSiteUser> personnels = new HashSet<>();
            personnels.addAll(users);
            personnels.addAll(mSelectSiteUsers);
            personnels.removeAll(users);

            mAbsentSiteUsers.clear();
            mAbsentSiteUsers.addAll(users);
            mAbsentPersonnelAdapter.notifyDataChanged();
            ArrayList<ResultMeetingSiteUser> persons = new ArrayList<>(personnels);
            persons.add(addSiteUser);//最后
            mSelectSiteUsers.clear();
            mSelectSiteUsers.addAll(persons);
            mPersonnelAdapter.notifyDataChanged();
        } else {
            // Any other request code, such as 5002 from the camera, is read as one image path in
            // the "data" string extra.
            String imagePath = data.getStringExtra("data");
            if (imagePath == null)
                return;
            mImagesRecyclerViewAdapter.add(imagePath);
        }
    }

    /**
     * Binds a TagAdapter to the given list and attaches it to the layout. A real user shows its
     * name; the placeholder shows only the add icon, whose click opens MeetingUsersActivity for a
     * result under the given code.
     */
    private TagAdapter<ResultMeetingSiteUser> initPersonnel(final TagFlowLayout tagFlowLayout, final ArrayList<ResultMeetingSiteUser> selectSiteUsers, final int code) {
        TagAdapter<ResultMeetingSiteUser> personnelAdapter = new TagAdapter<ResultMeetingSiteUser>(selectSiteUsers) {
            @Override
            public View getView(FlowLayout parent, int position, ResultMeetingSiteUser user) {
                // The item is inflated against the flow layout for its layout params but not
                // attached; the flow layout adds it itself.
                View view = LayoutInflater.from(MeetingAddActivity.this).inflate(R.layout.activity_meeting_add_personnel_list_item_layout, tagFlowLayout, false);
                TextView textViewName = view.findViewById(R.id.activity_meeting_add_personnel_list_item_layout_person_name_tv);
                ImageView imageViewAdd = view.findViewById(R.id.activity_meeting_add_personnel_list_item_layout_person_add_im);
                textViewName.setText(user.getUserName());
                textViewName.setVisibility(user.getUserId() == -1 ? View.GONE : View.VISIBLE);
                imageViewAdd.setVisibility(user.getUserId() == -1 ? View.VISIBLE : View.GONE);
                // Only the placeholder gets a listener, so real user tags do not react to taps.
                imageViewAdd.setOnClickListener(user.getUserId() == -1 ? new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MeetingAddActivity.this, MeetingUsersActivity.class);
                        // The absent picker is launched with the attendee list, not the absent
                        // list. The "type" extra carries the code so the picker can tell the two
                        // requests apart.
                        if (code == 6002) {
                            intent.putExtra("data", mSelectSiteUsers);
                        } else {
                            intent.putExtra("data", selectSiteUsers);
                        }
                        intent.putExtra("type", code);
                        startActivityForResult(intent, code);
                    }
                } : null);
                return view;
            }
        };
        tagFlowLayout.setAdapter(personnelAdapter);
        return personnelAdapter;
    }

    protected void initImages(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Three columns match the three-image limit used by the images adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(MeetingAddActivity.this, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Any type dialog still added is removed before a new one is built. executePendingTransactions
     * makes the show take effect at once instead of on a later frame.
     */
    protected void showPickerDialog(OnClickMeetingTypeListener listener, List<ResultMeetingMenu> types) {
        if(mPickerMeetingTypeDialogFragment!=null && mPickerMeetingTypeDialogFragment.isAdded())
        {
            getSupportFragmentManager().beginTransaction().remove(mPickerMeetingTypeDialogFragment).commit();
        }
        mPickerMeetingTypeDialogFragment = PickerMeetingTypeDialogFragment.newInstance(types);
        if (listener != null)
            mPickerMeetingTypeDialogFragment.setOnClickPickerListener(listener);
        mPickerMeetingTypeDialogFragment.show(getSupportFragmentManager(), "picker_type_" + getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }

    protected void showPickerImageDialog() {
        mPickerDialogFragment = PickerDialogFragment.newInstance();
        mPickerDialogFragment.setOnClickPickerListener(new OnClickPickerListener() {
            @Override
            public void onClickPhoto() {
                if (mPickerDialogFragment != null)
                    mPickerDialogFragment.dismissAllowingStateLoss();
                // Album picking allows several files, hides the camera option and caps one pick at
                // three. The chosen paths are appended to the images already present.
                Album.image(MeetingAddActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .columnCount(4)
                        .selectCount(3)
                        .onResult(albumFiles -> {
                            List<String> images = new ArrayList<>();
                            for (AlbumFile file : albumFiles)
                                images.add(file.getPath());
                            mImagesRecyclerViewAdapter.add(images);
                        })
                        .onCancel(result -> {
                        })
                        .start();
            }

            @Override
            public void onClickCamera() {
                if (mPickerDialogFragment != null)
                    mPickerDialogFragment.dismissAllowingStateLoss();
                // The camera screen's result returns under 5002 and lands in the fallback branch
                // of onActivityResult.
                Intent intent = new Intent(MeetingAddActivity.this, WXCameraActivity.class);
                intent.putExtra("media_type", 1);
                startActivityForResult(intent, 5002);
            }

            @Override
            public void onClickCancel() {

            }
        });
        if(mPickerDialogFragment.isAdded())
        {
            getSupportFragmentManager().beginTransaction().remove(mPickerDialogFragment).commit();
        }
        // Shown under the class name as its fragment tag, with pending transactions run right
        // away.
        mPickerDialogFragment.show(getSupportFragmentManager(), getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Errors other than menu and publish errors are ignored on this screen.
     */
    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onGetMeetingMenus(List<ResultMeetingMenu> menus) {
        // The chosen type is written to the type field, which the publish check then reads.
        showPickerDialog(new OnClickMeetingTypeListener() {
            @Override
            public void onClickMeetingType(String type) {
                mTextViewType.setText(type);
            }
        }, menus);
    }

    @Override
    public void onGetMeetingMenusError(String code, String message) {
        // A fixed failure text is shown when the server message is empty.
        ToastUtils.showToast(this, TextUtils.isEmpty(message) ? "获取类型失败" : message);
    }

    @Override
    public void onPublishMeeting(String message) {
        // The event carries the current calendar year before the progress dialog is hidden. The
        // screen closes only when the success alert is confirmed, and stays open if it is
        // cancelled.
        SelectMeetingEvent event = new SelectMeetingEvent();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        event.setYear(year);
        EventBus.getDefault().post(event);
        hideProgressDialog();
        showAlertDialog(TextUtils.isEmpty(message) ? "添加会议成功" : message,new OnClickAlertDialogListener(){
            @Override
            public void onClickConfirm() {
                MeetingAddActivity.this.finish();
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    @Override
    public void onPublishMeetingError(String code, String message) {
        hideProgressDialog();
        // The server text is shown only for the OPTION_ERROR code and only when it is non-empty;
        // every other failure gets the fixed retry text.
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "添加会议失败,请重试");
        }
    }

    /**
     * MeetingView callbacks for user lists, meeting lists and details have no use on this screen
     * and are left empty.
     */
    @Override
    public void onGetMeetingUsers(List<ResultMeetingSiteUser> users) {

    }

    @Override
    public void onGetMeetingUsersError(String code, String message) {

    }

    @Override
    public void onGetMeetingList(List<ResultMeetingItem> models, Integer pageNum, Integer pageSize, Integer total, Integer pages) {

    }

    @Override
    public void onGetMeetingListError(String code, String message) {

    }

    @Override
    public void onGetMeetingDetail(ResultMeetingDetail detail) {

    }

    @Override
    public void onGetMeetingDetailError(String code, String message) {

    }

    /**
     * Grid adapter over image paths. While fewer than three paths are held, one extra add cell
     * sits at index dataSource.size().
     */
    protected class ImagesRecyclerViewAdapter extends RecyclerView.Adapter<ImagesRecyclerViewAdapter.ViewHolder> {

        private List<String> dataSource = new ArrayList<>();
        /**
         * Shared by the add cell only. The tag holds the bound position, and a position equal to
         * the list size marks the add cell that opens the image-source chooser.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (position == dataSource.size()) {
                    showPickerImageDialog();
                }
            }
        };

        /**
         * Both add methods append and redraw the whole grid, so the add cell moves or disappears
         * to match the new count.
         */
        public void add(List<String> url) {
            dataSource.addAll(url);
            notifyDataSetChanged();
        }

        public void add(String url) {
            dataSource.add(url);
            notifyDataSetChanged();
        }

        public List<String> getDataSource() {
            return dataSource;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is the add cell and 0 is an image. Both follow the same position == size
            // test used in binding.
            if (position == dataSource.size()) {
                return 1;
            }
            return 0;
        }

        @Override
        public MeetingAddActivity.ImagesRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new MeetingAddActivity.ImagesRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_publish_branch_list_item_layout, parent, false));
            }
            return new MeetingAddActivity.ImagesRecyclerViewAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_pubulish_list_content_item_activity, parent, false));
        }

        @Override
        public int getItemCount() {
            // Example: two images give three items, the last being the add cell. Three images give
            // three items and no add cell, so nothing more can be added from the grid.
            if (dataSource.size() < 3) {
                return dataSource.size() + 1;
            } else {
                return dataSource.size();
            }
        }

        @Override
        public void onBindViewHolder(MeetingAddActivity.ImagesRecyclerViewAdapter.ViewHolder holder, int position) {
            // The add cell gets its position tag and the click listener; image cells load their
            // path through Glide.
            if (position == dataSource.size()) {
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(onClickListener);
            } else {
                Glide.with(MeetingAddActivity.this).load(dataSource.get(position)).into(holder.imageView);
            }
        }

        protected class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                // The same id is looked up for both view types; only image cells load into it.
                this.imageView = itemView.findViewById(R.id.activity_publish_branch_list_item_layout_im);
            }
        }

    }
}
