/*
 * Shows a single test question: its title, a single/multiple-choice label, and a list of options
 * labelled A, B, C and so on. The question is a multiple-choice one when it has more than one
 * correct answer id. Each tap on an option updates the selection, grades the whole current
 * selection against the correct ids, and posts an AnswerEvent with the question id and either the
 * question's mark or 0. The hosting activity collects these events.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.AnswerEvent;
import com.example.sunng.mzxf.model.ResultTestAnswerIItem;
import com.example.sunng.mzxf.model.ResultTestQuestionItem;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialStudyTestDetailFragment extends BaseListFragment {
    /**
     * Places the question in the arguments bundle under "data", and onCreate reads it back from
     * there.
     */
    public static SpecialStudyTestDetailFragment newInstance(ResultTestQuestionItem item){
        SpecialStudyTestDetailFragment fragment = new SpecialStudyTestDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", item);
        fragment.setArguments(bundle);
        return fragment;
    }
    private ResultTestQuestionItem mTestQuestionItem;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null){
            return;
        }
        mTestQuestionItem = getArguments().getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_study_test_detail_layout, container, false);
        TextView titleTextView = view.findViewById(R.id.fragment_special_study_test_detail_layout_title_tv);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_special_study_test_detail_layout_rv);
        titleTextView.setText(mTestQuestionItem.getTitle());
        ((TextView)view.findViewById(R.id.fragment_special_study_test_detail_layout_type_tv)).setText(mTestQuestionItem.getTrueAnswerIds().size() > 1? "多选题" : "单选题");
        AnswerRecyclerAdapter adapter = new AnswerRecyclerAdapter();
        initRecyclerView(recyclerView, adapter, false);
        adapter.refresh(mTestQuestionItem.getAnswerList(), mTestQuestionItem.getTrueAnswerIds().size() > 1);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This page makes no requests, so it has no presenter.
     */
    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }
    private class AnswerRecyclerAdapter extends RecyclerView.Adapter<AnswerRecyclerAdapter.ViewHolder>{
        private List<ResultTestAnswerIItem> dataSource = new ArrayList<>();
        /**
         * Keyed by the option's position as a string, not by the answer id; onBindViewHolder looks
         * selections up with the same key format.
         */
        private HashMap<String, ResultTestAnswerIItem> selected = new HashMap<>();
        private boolean isMuilt;
        public void refresh(List<ResultTestAnswerIItem> items, boolean isMuilt){
            this.isMuilt = isMuilt;
            this.dataSource = items;
            notifyDataSetChanged();
        }

        public List<ResultTestAnswerIItem> getSelected(){
            return new ArrayList<>(selected.values());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_special_study_test_detail_answer_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultTestAnswerIItem item = dataSource.get(position);
            holder.contentTextView.setText(item.getContent());
            // 65 is the character 'A', so position 0 is labelled A and position 2 is labelled C.
            char pre = (char)(65 + position);
            holder.statusTextView.setText(pre + "");
            // The label's enabled state is how a row shows that it is selected.
            holder.statusTextView.setEnabled(selected.containsKey(position + ""));
            // The tag carries the row position, so one shared listener can tell which option was
            // tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onClickListener);
        }
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                String key = String.valueOf(position);
                // In single-choice mode the selection is cleared first. Tapping the already
                // selected option therefore re-adds it instead of toggling it off; only
                // multiple-choice mode toggles.
                if (!isMuilt){
                    selected.clear();
                }
                if (selected.containsKey(key)){
                    selected.remove(key);
                }else {
                    selected.put(key, dataSource.get(position));
                }

                // Posts on every change, including deselecting down to no options.
                selectedAnswer(getSelected());
                // The whole list is rebound because clearing in single-choice mode changes rows
                // other than the tapped one.
                notifyDataSetChanged();
            }
        };
        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private TextView contentTextView;
            private TextView statusTextView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                contentTextView = itemView.findViewById(R.id.fragment_special_study_test_detail_answer_list_item_layout_content_tv);
                statusTextView = itemView.findViewById(R.id.fragment_special_study_test_detail_answer_list_item_layout_cb);
            }
        }
    }
    /**
     * A selection is correct only if it contains every correct id and has the same size. For
     * example, with correct ids {3, 7}, the selection {3, 7} earns the mark, {3} gets 0, and {3,
     * 7, 9} gets 0 because of its size.
     */
    private void selectedAnswer(List<ResultTestAnswerIItem> answers){
        List<Long> longs = new ArrayList<>();
        for (ResultTestAnswerIItem answer : answers) {
            longs.add(answer.getId());
        }
        Collections.sort(longs);
        List<Long> collect1 = mTestQuestionItem.getTrueAnswerIds();
        // This sorts the question item's own list in place.
        Collections.sort(collect1 );
        LogUtils.d("答案是否正确" + (longs.containsAll(collect1) && longs.size() == collect1.size()));
        EventBus.getDefault().post(new AnswerEvent(mTestQuestionItem.getId(),
                (longs.containsAll(collect1) && longs.size() == collect1.size()) ? mTestQuestionItem.getMark() : 0L));
    }
}
