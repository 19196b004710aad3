/*
 * Bean for the logged-in user's record, filled field by field and exposed through matching getters
 * and setters. It holds identity, site, role and profile data. The ids are boxed Longs and isLaw a
 * boxed Integer, so any missing key reads as null. Every other value, dates included, is kept as
 * the server's string without parsing or validation, and the setters store exactly what they are
 * given.
 */
package com.example.sunng.mzxf.model;

import java.util.List;

/**
 * 登录用户信息
 */
public class ResultLogin {

    private String keyCode;
    private Long siteId;
    private String relyId;
    private String siteName;
    private String name;
    private String photo;
    private Long id;
    /**
     * Boxed, so a check such as isLaw == 1 unboxes it and throws NullPointerException when the key
     * was absent; equals avoids that.
     */
    private Integer isLaw; // 1 为组工干部
    private String roleName;
    /**
     * Null when the response has no roles. The setter stores the given list reference rather than
     * a copy.
     */
    private List<String> roles; // 权限，RolesUtils 检查
    private String token;
    /**
     * A single string; nothing here splits it.
     */
    private String sitePids;
    private String sex;
    private String nation;
    private String origin;
    private String qq;
    private String email;
    private String landline;
    private String urgentName;
    private String presentAddress;
    private String otherConcat;
    /**
     * Kept as a string, so leading zeros and formatting survive unchanged.
     */
    private String userName; // 手机号
    private String idNumber;
    private String education;
    private String degree;
    private String birth;
    /**
     * Kept as the server's text; no date parsing happens in this class.
     */
    private String inDate; // 入党时间
    private String zzDate; // 转正时间
    private String homeAddress;

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public String getRelyId() {
        return relyId;
    }

    public void setRelyId(String relyId) {
        this.relyId = relyId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsLaw() {
        return isLaw;
    }

    public void setIsLaw(Integer isLaw) {
        this.isLaw = isLaw;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<String> getRoles() {
        return roles;
    }

    /**
     * Later changes to the caller's list show through here, because only the reference is kept.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSitePids() {
        return sitePids;
    }

    public void setSitePids(String sitePids) {
        this.sitePids = sitePids;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getUrgentName() {
        return urgentName;
    }

    public void setUrgentName(String urgentName) {
        this.urgentName = urgentName;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public void setPresentAddress(String presentAddress) {
        this.presentAddress = presentAddress;
    }

    public String getOtherConcat() {
        return otherConcat;
    }

    public void setOtherConcat(String otherConcat) {
        this.otherConcat = otherConcat;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public String getZzDate() {
        return zzDate;
    }

    public void setZzDate(String zzDate) {
        this.zzDate = zzDate;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }
}
