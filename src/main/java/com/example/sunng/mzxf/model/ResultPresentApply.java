/*
 * Holds one donation application: its own id, the donationId of the donation it refers to, a
 * title, a creation time and a status string. The two ids are distinct fields and nothing here
 * checks one against the other; both are boxed Long values and stay null until set.
 */
package com.example.sunng.mzxf.model;

/**
 * 捐赠申请
 */
public class ResultPresentApply {

    private Long id;
    private Long donationId;
    private String title;
    private String createTime;
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDonationId() {
        return donationId;
    }

    public void setDonationId(Long donationId) {
        this.donationId = donationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
