/*
 * Holds one site record as plain mutable state. Every value sits in a private field reached
 * through a matching public setter and getter. There is no constructor beyond the implicit default
 * one, no validation and no derived values. Setters store whatever they receive, null included,
 * and getters hand it back unchanged, so any parsing, defaulting or checking has to happen in the
 * code that fills or reads the object. The class declares no equals, hashCode or toString, so two
 * instances compare by identity only.
 */
package com.example.sunng.mzxf.model;

public class ResultSite {

    private String searchStr;
    private String currentUserIntegral;
    private String currentUserIntegralAll;
    /**
     * id is the only boxed number in the class. It stays null until set, and unboxing getId() into
     * a long in that state throws NullPointerException.
     */
    private Long id;
    private String siteName;
    private String regionId;
    private String chiefView;
    private String openVideo;
    private String domain;
    private String title;
    private String descb;
    private String logo;
    private String serviceType;
    private String servicePrice;
    private String serviceNo;
    private String bankName;
    private String smsAddress;
    private String bankAccount;
    private String bankOrgName;
    /**
     * Start and end dates are kept as raw text, and nothing here enforces a format or checks that
     * the start comes before the end.
     */
    private String serviceStartDate;
    /**
     * The accessor pair uses this exact spelling, setServcieEndDate and getServcieEndDate, so any
     * code or mapping that matches fields or properties by name must use it as written.
     */
    private String servcieEndDate;
    private String serviceStatus;
    private String orgImg;
    private String type;
    /**
     * These isOpen flags are Strings rather than booleans, so they can carry null or any text, and
     * nothing here maps them to true or false.
     */
    private String isOpenComment;
    private String isOpenStudyComment;
    private String isOpenHdComment;
    private String isOpenByUs;
    private String pid;
    private String relyId;
    private String address;
    private String goodsAddress;
    /**
     * Coordinates are Strings, not numbers, so any numeric use has to parse them first, and
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String longitude;
    private String latitude;
    private String tel;
    private String mapIntro;
    private String mapLeader;
    private String mapTs;
    private String mapType;
    /**
     * pids, typeList and imgs are each a single String, and this class does no splitting or
     * joining of their contents.
     */
    private String pids;
    /**
     * childSize and km are primitive ints, so an object that never had them set reports 0, which
     * cannot be told apart from an explicit 0.
     */
    private int childSize;
    private String typeList;
    private String searchChild;
    private String img;
    private String imgs;
    /**
     * pSiteName and sNo start with a lowercase letter followed by an uppercase one. Their
     * accessors are therefore getPSiteName and getSNo, and under the JavaBeans decapitalize rule
     * the property names derived from those accessors are PSiteName and SNo, not the field names.
     * This matters to anything that binds by accessor rather than by field.
     */
    private String pSiteName;
    private String sNo;
    private String tagId;
    private String otherSql;
    private int km;
    private String userName;
    private String passWord;
    private String totalNum;

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setCurrentUserIntegral(String currentUserIntegral) {
        this.currentUserIntegral = currentUserIntegral;
    }

    public String getCurrentUserIntegral() {
        return currentUserIntegral;
    }

    public void setCurrentUserIntegralAll(String currentUserIntegralAll) {
        this.currentUserIntegralAll = currentUserIntegralAll;
    }

    public String getCurrentUserIntegralAll() {
        return currentUserIntegralAll;
    }

    /**
     * Accepts null, which puts the record back into having no id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setChiefView(String chiefView) {
        this.chiefView = chiefView;
    }

    public String getChiefView() {
        return chiefView;
    }

    public void setOpenVideo(String openVideo) {
        this.openVideo = openVideo;
    }

    public String getOpenVideo() {
        return openVideo;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescb(String descb) {
        this.descb = descb;
    }

    public String getDescb() {
        return descb;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setSmsAddress(String smsAddress) {
        this.smsAddress = smsAddress;
    }

    public String getSmsAddress() {
        return smsAddress;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankOrgName(String bankOrgName) {
        this.bankOrgName = bankOrgName;
    }

    public String getBankOrgName() {
        return bankOrgName;
    }

    public void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServcieEndDate(String servcieEndDate) {
        this.servcieEndDate = servcieEndDate;
    }

    public String getServcieEndDate() {
        return servcieEndDate;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setOrgImg(String orgImg) {
        this.orgImg = orgImg;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setIsOpenComment(String isOpenComment) {
        this.isOpenComment = isOpenComment;
    }

    public String getIsOpenComment() {
        return isOpenComment;
    }

    public void setIsOpenStudyComment(String isOpenStudyComment) {
        this.isOpenStudyComment = isOpenStudyComment;
    }

    public String getIsOpenStudyComment() {
        return isOpenStudyComment;
    }

    public void setIsOpenHdComment(String isOpenHdComment) {
        this.isOpenHdComment = isOpenHdComment;
    }

    public String getIsOpenHdComment() {
        return isOpenHdComment;
    }

    public void setIsOpenByUs(String isOpenByUs) {
        this.isOpenByUs = isOpenByUs;
    }

    public String getIsOpenByUs() {
        return isOpenByUs;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setRelyId(String relyId) {
        this.relyId = relyId;
    }

    public String getRelyId() {
        return relyId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setGoodsAddress(String goodsAddress) {
        this.goodsAddress = goodsAddress;
    }

    public String getGoodsAddress() {
        return goodsAddress;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setMapIntro(String mapIntro) {
        this.mapIntro = mapIntro;
    }

    public String getMapIntro() {
        return mapIntro;
    }

    public void setMapLeader(String mapLeader) {
        this.mapLeader = mapLeader;
    }

    public String getMapLeader() {
        return mapLeader;
    }

    public void setMapTs(String mapTs) {
        this.mapTs = mapTs;
    }

    public String getMapTs() {
        return mapTs;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getMapType() {
        return mapType;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }

    public String getPids() {
        return pids;
    }

    /**
     * No range check is made, so a negative count is stored as given.
     */
    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public int getChildSize() {
        return childSize;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }

    public String getTypeList() {
        return typeList;
    }

    public void setSearchChild(String searchChild) {
        this.searchChild = searchChild;
    }

    public String getSearchChild() {
        return searchChild;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgs() {
        return imgs;
    }

    public void setPSiteName(String pSiteName) {
        this.pSiteName = pSiteName;
    }

    /**
     * Reflective or name-based lookups must use this exact capitalisation, getPSiteName, to reach
     * the pSiteName field.
     */
    public String getPSiteName() {
        return pSiteName;
    }

    public void setSNo(String sNo) {
        this.sNo = sNo;
    }

    public String getSNo() {
        return sNo;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setOtherSql(String otherSql) {
        this.otherSql = otherSql;
    }

    public String getOtherSql() {
        return otherSql;
    }

    /**
     * Stored as given with no range check, negatives included.
     */
    public void setKm(int km) {
        this.km = km;
    }

    public int getKm() {
        return km;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getPassWord() {
        return passWord;
    }

    /**
     * totalNum is text, unlike the int fields childSize and km, so it can be null while those two
     * cannot.
     */
    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
