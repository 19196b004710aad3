/*
 * Pairs a file path with an int type for one snapshot resource; the type is not checked, so any
 * int beyond the two documented values is kept as given.
 */
package com.example.sunng.mzxf.model.local;

/**
 * 随手拍资源，type 0 图片 1 视频
 */
public class SnapshotResourceItem {

    private String filePath;
    private int type;

    public SnapshotResourceItem(String filePath, int type) {
        this.filePath = filePath;
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
