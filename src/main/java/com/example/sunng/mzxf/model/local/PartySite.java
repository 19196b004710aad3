/*
 * Pairs one ResultPartySite with a list of further sites; both start null and are returned exactly
 * as set, with no link checked between them.
 */
package com.example.sunng.mzxf.model.local;

import com.example.sunng.mzxf.model.ResultPartySite;

import java.util.List;

public class PartySite {
    private ResultPartySite targetPartySite;
    private List<ResultPartySite> childrenPartySites;

    public ResultPartySite getTargetPartySite() {
        return targetPartySite;
    }

    public void setTargetPartySite(ResultPartySite targetPartySite) {
        this.targetPartySite = targetPartySite;
    }

    public List<ResultPartySite> getChildrenPartySites() {
        return childrenPartySites;
    }

    public void setChildrenPartySites(List<ResultPartySite> childrenPartySites) {
        this.childrenPartySites = childrenPartySites;
    }
}
