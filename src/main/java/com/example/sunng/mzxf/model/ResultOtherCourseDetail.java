/*
 * Plain data holder for one course's details, filled through its setters and read back through its
 * getters, with no logic beyond storing values.
 */
package com.example.sunng.mzxf.model;

/**
 * Unlike the Parcelable model classes here, it implements neither Parcelable nor Serializable, so
 * it cannot be put into a Bundle as is.
 */
public class ResultOtherCourseDetail {
    //课程详情信息
    private String info;
    //课程图片路径
    private String img;
    //课程观看学习时长
    private int studyTime;
    //课程状态
    private String statu;
    //课程标题
    private String title;
    //是否能继续学习
    private int canStudy;
    // 课程得分
    private int studyScore;
    //总学习时长
    private int time;
    // 课程视频地址
    private String video;
    // 课程来源
    private String source;
    // 答题分数
    private int questionScore;
    //题目总数
    private int examNum;
    // 课程简介
    private String introduce;
    // 创建时间
    private String createTime;
    // 课程id
    private Long id;
    //类型
    private int type;
    //通过人数
    private int passNum;
    //观看人数
    private int lookNum;

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public int getExamNum() {
        return examNum;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setQuestionScore(int questionScore) {
        this.questionScore = questionScore;
    }

    public int getQuestionScore() {
        return questionScore;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /**
     * statu holds the course status as a String, while canStudy and type are ints, so each has to
     * be compared using its own type.
     */
    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getStatu() {
        return statu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * canStudy reads back as 0 when never set, as do the other int fields such as studyScore,
     * questionScore and examNum.
     */
    public void setCanStudy(int canStudy) {
        this.canStudy = canStudy;
    }

    public int getCanStudy() {
        return canStudy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStudyScore(int studyScore) {
        this.studyScore = studyScore;
    }

    public int getStudyScore() {
        return studyScore;
    }

    /**
     * id is a boxed Long, unlike the int fields, so it can be null and stays null until set.
     * Unboxing getId() into a long while it is null throws NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    /**
     * time and studyTime are separate fields with separate setters. Nothing here keeps them
     * consistent or derives one from the other.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public int getPassNum() {
        return passNum;
    }
}
