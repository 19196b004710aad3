/*
 * Collects a text, a chosen theme group and media files, then hands them to the presenter for
 * publishing. Tapping the theme label asks the presenter for groups; onGetSnapShotGroups opens a
 * picker dialog whose callback stores the choice in mSelectSnapShotGroup. Tapping the trailing add
 * tile in the grid opens a second dialog offering the camera (result through onActivityResult,
 * request 5002) or the album (result through the Album callback), and both append to the adapter's
 * list. The publish icon validates text, group and media in that order, shows a progress dialog
 * and calls publishSnapshot; the presenter callbacks hide the dialog and show an alert, and
 * confirming after success closes the page.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultSspGroup;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.model.local.SnapshotPageData;
import com.example.sunng.mzxf.model.local.SnapshotResourceItem;
import com.example.sunng.mzxf.presenter.SnapshotPresenter;
import com.example.sunng.mzxf.ui.WXCameraActivity;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.OnClickPickerListener;
import com.example.sunng.mzxf.ui.dialog.OnClickPickerSnapShotGroupListener;
import com.example.sunng.mzxf.ui.dialog.PickerDialogFragment;
import com.example.sunng.mzxf.ui.dialog.PickerSnapshotGroupDialogFragment;
import com.example.sunng.mzxf.view.SnapshotView;
import com.yanzhenjie.album.Album;
import com.zhihu.matisse.Matisse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布相片页面
 */
public class PublishSnapshotActivity extends BaseListActivity<SnapshotPresenter> implements View.OnClickListener, SnapshotView {

    /**
     * 列表
     */
    private PublishSnapshotRecyclerViewAdapter mPublishSnapshotRecyclerViewAdapter;

    /**
     * 发表内容
     */
    private EditText mContentEditText;

    /**
     * 主题
     */
    private TextView mSelectGroupNameTextView;

    /**
     * 选择照片或视频弹出框
     */
    private PickerDialogFragment mPickerDialogFragment;

    /**
     * 选择主题弹出框
     */
    private PickerSnapshotGroupDialogFragment mPickerSnapshotGroupDialogFragment;

    /**
     * 发布请求订阅
     */
    private Disposable mPublishDisposable;

    /**
     * 已选择主题
     */
    private ResultSspGroup mSelectSnapShotGroup;

    /**
     * Layout manager for the media grid, created in initGridRecyclerView with three columns per
     * row.
     */
    private GridLayoutManager mGridLayoutManager;

    /**
     * Hands this activity, which implements SnapshotView, to the new presenter that onClick uses
     * for both the group fetch and publishing.
     */
    @Override
    protected SnapshotPresenter buildPresenter() {
        return new SnapshotPresenter(this);
    }

    /**
     * Binds the views and sets up the grid with an empty adapter, which shows just the add tile.
     * The theme label and the publish icon both route to onClick. No data is requested until the
     * user taps the theme label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_snapshot_layout);
        initNavigationBar("发布随手拍");
        RecyclerView recyclerView = findViewById(R.id.activity_publish_snapshot_layout_rv);
        ImageView publishImageView = findViewById(R.id.activity_publish_snapshot_layout_publish_im);
        mContentEditText = findViewById(R.id.activity_publish_snapshot_layout_content_et);
        mSelectGroupNameTextView = findViewById(R.id.activity_publish_snapshot_layout_selected_theme_tv);
        mPublishSnapshotRecyclerViewAdapter = new PublishSnapshotRecyclerViewAdapter();
        initGridRecyclerView(recyclerView, mPublishSnapshotRecyclerViewAdapter);
        mSelectGroupNameTextView.setOnClickListener(this);
        publishImageView.setOnClickListener(this);

    }

    /**
     * Lays the media tiles out three per row. Nested scrolling is turned off so the grid moves
     * with its parent, and setHasFixedSize tells RecyclerView that adapter changes do not resize
     * the view itself.
     */
    protected void initGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        mGridLayoutManager = new GridLayoutManager(MyApplication.getInstance(), 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Generic failure callback: it only dismisses the progress dialog shown before a presenter
     * request, and nothing is shown to the user here.
     */
    @Override
    public void onError(String errorCode, String message) {
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPublishDisposable != null) {
            mPublishDisposable.dispose();
        }
    }

    /**
     * Appends media returned from pickers to the grid. Cancelled results and results without an
     * Intent are ignored before the request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Results for request 5001 are read as a Matisse path list, and every path is added as an
        // image item of type 0.
        if (requestCode == 5001) {
            List<String> stringList = Matisse.obtainPathResult(data);
            mPublishSnapshotRecyclerViewAdapter.add(stringList);
        } else if (requestCode == 5002) {
            String imagePath = data.getStringExtra("data");
            if (imagePath != null) {
                mPublishSnapshotRecyclerViewAdapter.add(new SnapshotResourceItem(imagePath,
                        imagePath.contains("mp4") ? 1 : 0));
            }
        }

    }

    /**
     * 显示选择主题弹出框
     */
    protected void showPickerSnapShotDialog(List<ResultSspGroup> list) {
        // A group dialog that is still attached is removed before a new one is built, so two
        // copies are never shown at once.
        if (mPickerSnapshotGroupDialogFragment != null &&
                mPickerSnapshotGroupDialogFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mPickerSnapshotGroupDialogFragment)
                    .commit();
        }
        // The cast requires the presenter to deliver an ArrayList; any other List implementation
        // throws ClassCastException here.
        mPickerSnapshotGroupDialogFragment = PickerSnapshotGroupDialogFragment.newInstance((ArrayList<ResultSspGroup>) list);
        // Picking a group updates the label and stores the group, which onClick requires before it
        // will publish.
        mPickerSnapshotGroupDialogFragment.setOnClickPickerSnapShotGroupListener(new OnClickPickerSnapShotGroupListener() {

            @Override
            public void onClickGroup(ResultSspGroup item) {
                mSelectGroupNameTextView.setText(item.getGroupName());
                mSelectSnapShotGroup = item;
            }
        });
        mPickerSnapshotGroupDialogFragment.show(getSupportFragmentManager(), getClass().getName());
        // Runs the show transaction at once, so isAdded() is already true if this method is called
        // again right away.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * 显示选择照片或视频按钮
     */
    protected void showPickerDialog() {

        // Same remove-then-recreate pattern as the group dialog, so only one media picker is
        // attached.
        if (mPickerDialogFragment != null &&
                mPickerDialogFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mPickerDialogFragment)
                    .commit();
        }
        mPickerDialogFragment = PickerDialogFragment.newInstance();
        mPickerDialogFragment.setOnClickPickerListener(new OnClickPickerListener() {
            @Override
            public void onClickCamera() {

                // dismissAllowingStateLoss does not throw if the activity's state has already been
                // saved.
                if (mPickerDialogFragment != null) {
                    mPickerDialogFragment.dismissAllowingStateLoss();
                }
                Intent intent = new Intent(PublishSnapshotActivity.this, WXCameraActivity.class);
                intent.putExtra("media_type", 1);
                // The camera result comes back in onActivityResult under request code 5002.
                startActivityForResult(intent, 5002);
            }

            @Override
            public void onClickPhoto() {

                if (mPickerDialogFragment != null) {
                    mPickerDialogFragment.dismissAllowingStateLoss();
                }
                // Opens the album in image mode without its own camera tile. With selectCount(1)
                // one file is picked, and only the first entry's path is used.
                Album.image(PublishSnapshotActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .columnCount(4)
                        .selectCount(1)
                        .onResult(result -> {
                            // The single path is wrapped in a list to reuse add(List), which marks
                            // it as type 0.
                            List<String> filePathList = new ArrayList<>();
                            filePathList.add(result.get(0).getPath());
                            mPublishSnapshotRecyclerViewAdapter.add(filePathList);

                        })
                        .onCancel(result -> {
                        })
                        .start();

            }

            @Override
            public void onClickCancel() {

            }
        });
        mPickerDialogFragment.show(getSupportFragmentManager(), getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Handles both the publish icon and the theme label. Focus is cleared first so the text field
     * loses it before any dialog opens.
     */
    @Override
    public void onClick(View v) {
        mContentEditText.clearFocus();
        int viewId = v.getId();
        if (viewId == R.id.activity_publish_snapshot_layout_publish_im) {
            String content = mContentEditText.getText().toString();
            // Checks run in order: non-blank text, then a chosen group, then at least one media
            // item. The first failure shows an alert and stops, and whitespace-only text counts as
            // empty.
            if (content.trim().length() == 0) {
                showAlertDialog("请输入想说的话", null);
                return;
            }
            if (mSelectSnapShotGroup == null) {
                showAlertDialog("请选择主题", null);
                return;
            }
            // This is the adapter's live list, passed to the presenter as is.
            List<SnapshotResourceItem> list = mPublishSnapshotRecyclerViewAdapter.getDataSource();
            if (list.size() == 0) {
                showAlertDialog("请添加图片或视频", null);
                return;
            }
            // The progress dialog stays up until onPublishSnapshotSuccess, onPublishSnapshotError
            // or onError hides it.
            showProgressDialog();
            presenter.publishSnapshot(getHttpSecret(), mSelectSnapShotGroup.getId(), content, list);
        } else if (viewId == R.id.activity_publish_snapshot_layout_selected_theme_tv) {
            // Groups are fetched again on every tap. The result arrives in onGetSnapShotGroups,
            // which opens the picker.
            showProgressDialog();
            presenter.getSspGroup();
        }
    }

    /**
     * Shows the server message, or a default success text when it is empty. Confirming the alert
     * closes the page; cancelling leaves it open.
     */
    @Override
    public void onPublishSnapshotSuccess(String message) {
        hideProgressDialog();
        showAlertDialog(TextUtils.isEmpty(message) ? "发布成功" : message, new OnClickAlertDialogListener() {

            @Override
            public void onClickConfirm() {
                finish();
            }

            @Override
            public void onClickCancel() {

            }
        });

    }

    @Override
    public void onPublishSnapshotError(String code, String message) {
        hideProgressDialog();
        // The server's own message is shown only for OPTION_ERROR codes with non-empty text. Every
        // other failure gets a generic failure alert.
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message)) {
            showAlertDialog(message, null);
        } else {
            showAlertDialog("发布失败", null);
        }
    }

    @Override
    public void onGetSnapShotGroups(List<ResultSspGroup> list) {
        hideProgressDialog();
        showPickerSnapShotDialog(list);
    }

    /**
     * This and the following SnapshotView callbacks have no role on this page and are left empty.
     */
    @Override
    public void onDoZanSuccess(ResultSspListItem item, String message) {

    }

    @Override
    public void onDoZanError(String code, String message) {

    }

    @Override
    public void onSubmitComment(ResultSspListItem item, String message) {

    }

    @Override
    public void onSubmitCommentError(String code, String message) {

    }

    @Override
    public void onGetSnapsShots(List<ResultSspListItem> list, Integer groupId, Integer page, Integer pageSize, Integer total) {

    }

    @Override
    public void onGetSnapshotPageData(SnapshotPageData snapshotPageData) {

    }

    /**
     * 发布随手拍 列表适配器
     */
    protected class PublishSnapshotRecyclerViewAdapter extends RecyclerView.Adapter<PublishSnapshotRecyclerViewAdapter.ViewHolder> {

        /**
         * 数据源
         */
        private List<SnapshotResourceItem> dataSource;

        public PublishSnapshotRecyclerViewAdapter() {
            dataSource = new ArrayList<>();
        }

        /**
         * Each path becomes an image item of type 0 appended at the end. notifyDataSetChanged
         * rebinds every tile, so the add tile moves behind the new items.
         */
        public void add(List<String> list) {
            for (String item : list) {
                dataSource.add(new SnapshotResourceItem(item, 0));
            }
            notifyDataSetChanged();
        }

        /**
         * Appends a prepared item with its own type; camera results use this.
         */
        public void add(SnapshotResourceItem snapshotResourceItem) {
            dataSource.add(snapshotResourceItem);
            notifyDataSetChanged();
        }

        public List<SnapshotResourceItem> getDataSource() {
            return dataSource;
        }

        /**
         * Type 1 marks the position just past the data, which is the add tile, and real items are
         * type 0. With three items, positions 0 to 2 are type 0 and position 3 is type 1.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == dataSource.size()) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Type 1 inflates the add-tile layout and type 0 the content layout. ViewHolder looks up
         * the same image id in both.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (i == 1) {
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_publish_snapshot_list_item_layout, viewGroup, false));
            } else {
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_pubulish_snapshot_list_content_item_activity, viewGroup, false));
            }
        }

        /**
         * An extra add tile is shown while fewer than six items exist. Five items give six
         * positions (0 to 4 content, 5 add). Six items give six positions with no add tile, so the
         * grid offers no way to add more.
         */
        @Override
        public int getItemCount() {
            if (dataSource.size() < 6) {
                return dataSource.size() + 1;
            } else {
                return dataSource.size();
            }
        }

        /**
         * The position is stored as the tag so the shared listener can tell the add tile apart.
         * Only content tiles load a thumbnail through Glide.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            if (i == dataSource.size()) {
                viewHolder.itemView.setTag(i);
                viewHolder.itemView.setOnClickListener(onClickListener);
            } else {
                SnapshotResourceItem snapshotResourceItem = dataSource.get(i);
                viewHolder.itemView.setOnClickListener(onClickListener);
                viewHolder.itemView.setTag(i);
                Glide.with(PublishSnapshotActivity.this).load(snapshotResourceItem.getFilePath()).into(viewHolder.imageView);
            }

        }

        /**
         * 添加按钮点击事件
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tag equal to the current item count reacts, which is the add tile; taps
                // on content tiles do nothing.
                int tag = (int) view.getTag();
                if (tag == dataSource.size()) {
                    showPickerDialog();
                }
            }
        };


        /**
         * Holds the tile's image view, looked up by the same id for both tile types.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.activity_publish_snapshot_list_item_layout_im);
            }
        }

    }

}
