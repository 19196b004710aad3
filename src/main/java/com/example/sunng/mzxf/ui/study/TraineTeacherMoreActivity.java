/*
 * Shows one area's full teacher list with paging, for the area record passed in under the "data"
 * extra. The area name sets the title and header and keys every request to the presenter.
 * Pull-to-refresh reloads page 1 and load-more asks for the next page. Results come back through
 * onGetTeachers, where page 1 replaces the adapter's list and later pages are appended. Tapping a
 * row opens the detail screen for that teacher.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultTeacher;
import com.example.sunng.mzxf.model.ResultTeacherList;
import com.example.sunng.mzxf.presenter.TraineTeachersMorePresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.TraineTeachersMoreView;

import java.util.ArrayList;
import java.util.List;

//全部师资
public class TraineTeacherMoreActivity extends BaseListActivity<TraineTeachersMorePresenter> implements TraineTeachersMoreView {


  /**
   * Set in onCreate from the intent. Its area name keys every page request, and its own teacher
   * list is what onError shows instead of server data.
   */
  ResultTeacher resultTeacher;

  @Override
  protected TraineTeachersMorePresenter buildPresenter() {
    return new TraineTeachersMorePresenter(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_traine_teacher_more_layout);
    RecyclerView recyclerView = findViewById(R.id.activity_traine_teacher_more_layout_rv);
    TextView areaNameTextView = findViewById(R.id.activity_traine_teachers_layout_content_layout_area_name_tv);
    resultTeacher = (ResultTeacher) getIntent().getParcelableExtra("data");

    // Without the extra, the method stops after setting the layout, so there is no title, adapter
    // or request and the screen stays empty.
    if(resultTeacher == null){
      return;
    }
    initNavigationBar(resultTeacher.getAreaName() + "党员教育培训共享师资库");

    areaNameTextView.setText(resultTeacher.getAreaName());
    initRecyclerView(recyclerView, new TraineTearchsAdapter(), true, 12);
    // The first load always asks for page 1. The page size comes from the inherited rows value.
    presenter.getPxszMore(getHttpSecret(), 1, rows, resultTeacher.getAreaName());

    initRefreshView((refreshLayout) -> presenter.getPxszMore(getHttpSecret(), 1, rows, resultTeacher.getAreaName()));
    // Load-more asks for one past the inherited page value, so after page 2 the request is for
    // page 3 with the same rows and area.
    initLoadMoreView((refreshLayout) -> presenter.getPxszMore(getHttpSecret(), page + 1, rows, resultTeacher.getAreaName()));

  }

  @Override
  public void onError(@Nullable String type, @Nullable String errorMessage) {
    // On failure the list falls back to the teachers carried in the intent. They are passed as
    // page 1, so they replace whatever is shown.
    setRefreshLoadView(0, 0, true);
    ((TraineTearchsAdapter) getRecyclerViewAdapter()).refresh(resultTeacher.getDataList(), 1);
  }

  @Override
  public void onGetTeachers(@NonNull List<ResultTeacherList> teacherList, Integer pagetotal, Integer total, Integer rows, Integer page) {
    // The server's page and page total go to the base class before the rows change, and the
    // loading indicator is hidden last.
    setRefreshLoadView(page, pagetotal, false);
    ((TraineTearchsAdapter) getRecyclerViewAdapter()).refresh(teacherList, page);
    hideLoading();
  }

  private class TraineTearchsAdapter extends RecyclerView.Adapter<TraineTearchsAdapter.ViewHolder> implements View.OnClickListener {

    private List<ResultTeacherList> dataSource = new ArrayList<>();


    public void refresh(List<ResultTeacherList> resultTeacherLists,Integer page) {


      // Page 1 replaces the list by holding the passed list object itself. Any other page is
      // appended, so pages 1, 2 and 3 arriving in order build one growing list.
      if (page == 1) {
        dataSource = resultTeacherLists;
      } else {
        dataSource.addAll(resultTeacherLists);
      }
      notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(LayoutInflater.from(TraineTeacherMoreActivity.this)
              .inflate(R.layout.activity_traine_teachers_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      ResultTeacherList resultTeacherList = dataSource.get(position);
      holder.nameTextView.setText(resultTeacherList.getTitle());
      holder.introductionTextView.setText(resultTeacherList.getIntro());
      // Glide's RoundedCorners radius is given in pixels, so corners are 15 px whatever the screen
      // density.
      RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
      Glide.with(TraineTeacherMoreActivity.this).load(resultTeacherList.getTitleImg()).apply(requestOptions).into(holder.imageView);
      // The position is kept in the tag because the adapter is the single click listener for every
      // row and needs it to find the item.
      holder.itemView.setTag(position);
      holder.itemView.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
      return dataSource.size();
    }

    @Override
    public void onClick(View v) {
      // Reads back the position stored in onBindViewHolder and sends that teacher to the detail
      // screen under the "data" key.
      int position = (int) v.getTag();
      ResultTeacherList resultTeacherList = dataSource.get(position);
      Intent intent = new Intent(TraineTeacherMoreActivity.this, TraineTeacherDetailActivity.class);
      intent.putExtra("data", resultTeacherList);
      startActivity(intent);
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
      private TextView nameTextView;
      private TextView introductionTextView;
      private ImageView imageView;

      public ViewHolder(View itemView) {
        super(itemView);
        nameTextView = itemView.findViewById(R.id.activity_traine_teachers_list_item_layout_name_tv);
        introductionTextView = itemView.findViewById(R.id.activity_traine_teachers_list_item_layout_introduction_tv);
        imageView = itemView.findViewById(R.id.activity_traine_teachers_list_item_layout_im);

      }
    }


  }

}
