/*
 * Plain mutable bean for one record with a title, an image, a status string, a combined stimeEtime
 * string, score settings, counts and an id. Each field has a matching getter and setter without
 * validation. Nothing here derives one value from another, so consistency between totalScore,
 * passScore and question_score rests with whoever fills the object.
 */
package com.example.sunng.mzxf.model;

public class ResultGroupWork{

    private String img;
    private int pass_num;
    /**
     * statu is held as a raw string, and no values for it are defined or checked here.
     */
    private String statu;
    private String title;
    private String stimeEtime;
    private int totalScore;
    private int passScore;
    private int exam_num;
    private String createTime;
    /**
     * id is a boxed Long, unlike the other numeric fields, so it stays null until set, and
     * unboxing it to long then throws NullPointerException.
     */
    private Long id;
    private int question_score;
    private int time;
    private int lookNum;

    public void setImg(String img) {
        this.img = img;
    }
    public String getImg() {
        return img;
    }

    public void setPass_num(int pass_num) {
        this.pass_num = pass_num;
    }
    public int getPass_num() {
        return pass_num;
    }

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

    public void setStimeEtime(String stimeEtime) {
        this.stimeEtime = stimeEtime;
    }
    public String getStimeEtime() {
        return stimeEtime;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
    public int getTotalScore() {
        return totalScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }
    public int getPassScore() {
        return passScore;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
    }
    public int getExam_num() {
        return exam_num;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }

    public void setQuestion_score(int question_score) {
        this.question_score = question_score;
    }
    public int getQuestion_score() {
        return question_score;
    }

    public void setTime(int time) {
        this.time = time;
    }
    public int getTime() {
        return time;
    }

    public void setLookNum(int look_num) {
        this.lookNum = look_num;
    }
    public int getLookNum() {
        return lookNum;
    }

}
