/*
 * Holds a site's descriptive, contact, map and service data as plain fields with getters and
 * setters and no logic of its own. It moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor list the fields in the same order. Strings use
 * writeString/readString and int fields use writeInt/readInt. The boxed id, longitude and latitude
 * use writeValue/readValue so that a null survives the trip. Adding, removing or reordering a
 * field means changing both methods together, or every later field is read from the wrong
 * position.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements only Parcelable and defines no equals or hashCode, so two instances with equal fields
 * still compare by identity.
 */
public class ResultPartySite implements Parcelable{

	private String searchStr;
	private String currentUserIntegral;
	private String currentUserIntegralAll;
	/**
	 * Boxed so that a missing id can stay null; for the same reason it is parceled with writeValue
	 * rather than writeLong.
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
	/**
	 * A primitive int, so unlike the string fields it defaults to 0 rather than null and is
	 * parceled with writeInt.
	 */
	private int bankAccount;
	private String bankOrgName;
	private String serviceStartDate;
	private String servcieEndDate;
	private String serviceStatus;
	private String orgImg;
	private String type;
	private String isOpenComment;
	private String isOpenStudyComment;
	private String isOpenHdComment;
	private String isOpenByUs;
	private String pid;
	private String relyId;
	private String address;
	private String goodsAddress;
	/**
	 * Boxed coordinates that are null when not set; they are parceled with writeValue so the null
	 * is kept.
	 */
	private Double longitude;
	private Double latitude;
	private String tel;
	private String mapIntro;
	private String mapLeader;
	private String mapTs;
	private String mapType;
	private String pids;
	/**
	 * childSize, tagId and km are primitive ints like bankAccount: each starts at 0 and goes
	 * through writeInt/readInt.
	 */
	private int childSize;
	private String typeList;
	private String searchChild;
	private String img;
	private String imgs;
	private String pSiteName;
	private String sNo;
	private int tagId;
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
	 * Accepts null and stores the value as given; writeToParcel keeps that null through the
	 * parcel.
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

	public void setBankAccount(int bankAccount) {
		this.bankAccount = bankAccount;
	}

	public int getBankAccount() {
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

	/**
	 * Accepts null, which the parcel round trip keeps as null rather than turning it into 0.
	 */
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * May return null; unboxing the result into a double without a check throws
	 * NullPointerException.
	 */
	public Double getLongitude() {
		return longitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Same null rule as getLongitude: check before unboxing.
	 */
	public Double getLatitude() {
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

	public String getPSiteName() {
		return pSiteName;
	}

	public void setSNo(String sNo) {
		this.sNo = sNo;
	}

	public String getSNo() {
		return sNo;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public int getTagId() {
		return tagId;
	}

	public void setOtherSql(String otherSql) {
		this.otherSql = otherSql;
	}

	public String getOtherSql() {
		return otherSql;
	}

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

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getTotalNum() {
		return totalNum;
	}





	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here defines the parcel layout, and the constructor reads in exactly this
		// sequence. writeString accepts null, so unset strings come back as null.
		dest.writeString(this.searchStr);
		dest.writeString(this.currentUserIntegral);
		dest.writeString(this.currentUserIntegralAll);
		// writeValue tags the value with its type, so a null id is written as a null entry and a
		// Long comes back as a Long.
		dest.writeValue(this.id);
		dest.writeString(this.siteName);
		dest.writeString(this.regionId);
		dest.writeString(this.chiefView);
		dest.writeString(this.openVideo);
		dest.writeString(this.domain);
		dest.writeString(this.title);
		dest.writeString(this.descb);
		dest.writeString(this.logo);
		dest.writeString(this.serviceType);
		dest.writeString(this.servicePrice);
		dest.writeString(this.serviceNo);
		dest.writeString(this.bankName);
		dest.writeString(this.smsAddress);
		// bankAccount is an int, so it must be read with readInt at the same position.
		dest.writeInt(this.bankAccount);
		dest.writeString(this.bankOrgName);
		dest.writeString(this.serviceStartDate);
		dest.writeString(this.servcieEndDate);
		dest.writeString(this.serviceStatus);
		dest.writeString(this.orgImg);
		dest.writeString(this.type);
		dest.writeString(this.isOpenComment);
		dest.writeString(this.isOpenStudyComment);
		dest.writeString(this.isOpenHdComment);
		dest.writeString(this.isOpenByUs);
		dest.writeString(this.pid);
		dest.writeString(this.relyId);
		dest.writeString(this.address);
		dest.writeString(this.goodsAddress);
		// Both coordinates use writeValue for the same reason as id: either may be null.
		dest.writeValue(this.longitude);
		dest.writeValue(this.latitude);
		dest.writeString(this.tel);
		dest.writeString(this.mapIntro);
		dest.writeString(this.mapLeader);
		dest.writeString(this.mapTs);
		dest.writeString(this.mapType);
		dest.writeString(this.pids);
		dest.writeInt(this.childSize);
		dest.writeString(this.typeList);
		dest.writeString(this.searchChild);
		dest.writeString(this.img);
		dest.writeString(this.imgs);
		dest.writeString(this.pSiteName);
		dest.writeString(this.sNo);
		dest.writeInt(this.tagId);
		dest.writeString(this.otherSql);
		dest.writeInt(this.km);
		dest.writeString(this.userName);
		dest.writeString(this.passWord);
		// This is the last field written. Any new field must be added at matching positions in
		// both this method and the Parcel constructor.
		dest.writeString(this.totalNum);

	}

	/**
	 * No-argument constructor: reference fields start as null and the four int fields as 0.
	 */
	public ResultPartySite() {
	}

	/**
	 * Called through CREATOR. It reads the fields in the order writeToParcel wrote them, with the
	 * same read method per type.
	 */
	protected ResultPartySite(Parcel in) {
		this.searchStr = in.readString();
		this.currentUserIntegral = in.readString();
		this.currentUserIntegralAll = in.readString();
		// readValue needs a class loader to resolve the stored type tag. The cast back to Long
		// holds because writeValue stored either a Long or null.
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.siteName = in.readString();
		this.regionId = in.readString();
		this.chiefView = in.readString();
		this.openVideo = in.readString();
		this.domain = in.readString();
		this.title = in.readString();
		this.descb = in.readString();
		this.logo = in.readString();
		this.serviceType = in.readString();
		this.servicePrice = in.readString();
		this.serviceNo = in.readString();
		this.bankName = in.readString();
		this.smsAddress = in.readString();
		// This position must match writeInt(bankAccount) in writeToParcel.
		this.bankAccount = in.readInt();
		this.bankOrgName = in.readString();
		this.serviceStartDate = in.readString();
		this.servcieEndDate = in.readString();
		this.serviceStatus = in.readString();
		this.orgImg = in.readString();
		this.type = in.readString();
		this.isOpenComment = in.readString();
		this.isOpenStudyComment = in.readString();
		this.isOpenHdComment = in.readString();
		this.isOpenByUs = in.readString();
		this.pid = in.readString();
		this.relyId = in.readString();
		this.address = in.readString();
		this.goodsAddress = in.readString();
		// Read with readValue and cast to Double, matching the writeValue calls. Both coordinates
		// come back as null when they were null.
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.tel = in.readString();
		this.mapIntro = in.readString();
		this.mapLeader = in.readString();
		this.mapTs = in.readString();
		this.mapType = in.readString();
		this.pids = in.readString();
		this.childSize = in.readInt();
		this.typeList = in.readString();
		this.searchChild = in.readString();
		this.img = in.readString();
		this.imgs = in.readString();
		this.pSiteName = in.readString();
		this.sNo = in.readString();
		this.tagId = in.readInt();
		this.otherSql = in.readString();
		this.km = in.readInt();
		this.userName = in.readString();
		this.passWord = in.readString();
		// Must stay the last read so that it matches the last write, totalNum.
		this.totalNum = in.readString();
	}

	/**
	 * Parcelable requires this static CREATOR so the framework can rebuild instances, for example
	 * from Intent extras or Bundles.
	 */
	public static final Creator<ResultPartySite> CREATOR = new Creator<ResultPartySite>() {
		@Override
		public ResultPartySite createFromParcel(Parcel source) {
			// Delegates to the protected Parcel constructor.
			return new ResultPartySite(source);
		}

		@Override
		public ResultPartySite[] newArray(int size) {
			// Returns an array of nulls of the requested size, as Parcelable.Creator expects.
			return new ResultPartySite[size];
		}
	};
}
