/*
 * Carries one page's data as two lists, ResultSspGroup groups and ResultSspListItem items, filled
 * through the setters and read back through the getters.
 */
package com.example.sunng.mzxf.model.local;

import com.example.sunng.mzxf.model.ResultSspGroup;
import com.example.sunng.mzxf.model.ResultSspListItem;

import java.util.List;

public class SnapshotPageData {
    /**
     * Both lists stay null until set.
     */
    private List<ResultSspGroup> group;
    private List<ResultSspListItem> list;

    public List<ResultSspGroup> getGroup() {
        return group;
    }

    public void setGroup(List<ResultSspGroup> group) {
        this.group = group;
    }

    public List<ResultSspListItem> getList() {
        return list;
    }

    public void setList(List<ResultSspListItem> list) {
        this.list = list;
    }
}
