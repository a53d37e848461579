/*
 * Serializable data holder for one practice unit, which the level field places as a street, a
 * village or community, or a station. It carries counters, scores, media and news lists, contact
 * and location text, and a checked flag. It has only plain accessors and one three-argument
 * constructor, with no validation and no defaults beyond Java's own: ints start at 0, and
 * references and lists start at null. Setters keep the reference they are given, so later changes
 * the caller makes show through the getters. streetList nests further PracticeListBean objects, so
 * one instance can head a tree of child units.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.io.Serializable;
import java.util.List;

public class PracticeListBean implements Serializable {
    /**
     * Stays null until setAct is called, and getAct supplies no default, so readers must check for
     * null.
     */
    private PracticeAcitivityBean act;//活动预告
    private int actNums;//参与实践活动次数
    private int actScore;//参与活动项目积分
    private int actTimes;//参与实践活动人数
    private int actTotal;//活动项目
    private List<PracticeAlbumBean> albums;//照片墙
    private List<PracticeCatalogBean> catalogs;//目录
    /**
     * Set by the constructor or by setId; it is an int, so an absent value reads as 0 rather than
     * null.
     */
    private int id;//组织ID 志愿者不需要返回
    private String logo;
    private String name;//组织机构名称
    private List<NewsBean> newsList;//最新动态
    private int orgTotal;//服务机构
    private int score;//机构积分
    private int siteId;
    /**
     * Holds PracticeTeamBean entries, not PracticeListBean entries like streetList below; both
     * stay null until set.
     */
    private List<PracticeTeamBean> orgs;//下属分支机构

    private String address;//村（社区）地址
    private String createDate;//村（社区）创建时间
    private String information;//成员信息
    private int insTotal;//下属安全站数量
    /**
     * Children of this same type, so each child may carry its own streetList, forming a tree; code
     * walking it must handle null at every level, since the field starts as null.
     */
    private List<PracticeListBean> streetList;

    /**
     * An int, so a record without a level reads as 0, which is outside the 1 to 3 range the note
     * gives.
     */
    private int level;//层级1街道2村社3安全站
    private String telephoneNum;//电话号码
    /**
     * Stored as a String, so the codes must be compared as the text "0" and "1", not as ints; a
     * missing type is null.
     */
    private String type;//类型 0村(社区) 1安全站
    private int volTotal;//志愿者数量
    private String contentName;
    private int integral;
    /**
     * Latitude and longitude are kept as text; any parsing to numbers, and any handling of null or
     * malformed text, is left to the caller.
     */
    private String latitude;
    private String longitude;
    /**
     * A plain int that reads 0 when unset; the bean gives its values no meaning of its own.
     */
    private int isOpenContent;
    private String status;
    /**
     * The only boolean field; its getter is isChecked and its setter is setChecked, so
     * JavaBeans-style tools see it as a property named checked, not isChecked.
     */
    private boolean isChecked;

    /**
     * The only constructor, so Java supplies no no-arg one: each instance needs an id, a name and
     * a checked flag here, and every other field starts at its default.
     */
    public PracticeListBean(int id, String name, boolean isChecked) {
        this.id = id;
        this.name = name;
        this.isChecked = isChecked;
    }

    public PracticeAcitivityBean getAct() {
        return act;
    }

    public int getActNums() {
        return actNums;
    }

    public int getActScore() {
        return actScore;
    }

    public int getActTimes() {
        return actTimes;
    }

    public int getActTotal() {
        return actTotal;
    }

    public String getAddress() {
        return address;
    }

    public List<PracticeAlbumBean> getAlbums() {
        return albums;
    }

    public List<PracticeCatalogBean> getCatalogs() {
        return catalogs;
    }

    public String getContentName() {
        return contentName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getInformation() {
        return information;
    }

    public int getInsTotal() {
        return insTotal;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsOpenContent() {
        return isOpenContent;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    public int getOrgTotal() {
        return orgTotal;
    }

    public List<PracticeTeamBean> getOrgs() {
        return orgs;
    }

    public int getScore() {
        return score;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean's children.
     */
    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getType() {
        return type;
    }

    public int getVolTotal() {
        return volTotal;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAct(PracticeAcitivityBean act) {
        this.act = act;
    }

    public void setActNums(int actNums) {
        this.actNums = actNums;
    }

    public void setActScore(int actScore) {
        this.actScore = actScore;
    }

    public void setActTimes(int actTimes) {
        this.actTimes = actTimes;
    }

    public void setActTotal(int actTotal) {
        this.actTotal = actTotal;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlbums(List<PracticeAlbumBean> albums) {
        this.albums = albums;
    }

    public void setCatalogs(List<PracticeCatalogBean> catalogs) {
        this.catalogs = catalogs;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setInsTotal(int insTotal) {
        this.insTotal = insTotal;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsOpenContent(int isOpenContent) {
        this.isOpenContent = isOpenContent;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public void setOrgTotal(int orgTotal) {
        this.orgTotal = orgTotal;
    }

    public void setOrgs(List<PracticeTeamBean> orgs) {
        this.orgs = orgs;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }

    public void setTelephoneNum(String telephoneNum) {
        this.telephoneNum = telephoneNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolTotal(int volTotal) {
        this.volTotal = volTotal;
    }
}
