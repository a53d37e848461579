/*
 * Serializable record for one service order. It holds the order's text details, its schedule and
 * check times as strings, contact and volunteer lists, two image lists, sign-in and sign-out
 * addresses and coordinates, and evaluation fields and status codes. Every accessor stores or
 * returns its field as is, except getIsUpSignImage and getTakeOrgName, which replace empty values
 * with "0" and "" respectively. The two LocalMedia lists are the only fields created along with
 * the object, so they start empty rather than null. Three nested types describe images, people
 * linked to the order, and a contact record.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.webtv.basiclib.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeLoveListBean implements Serializable {
    private int actId;
    private String address;
    private String checkTime;
    private String checkUser;
    /**
     * Stored as given; the bean applies no unit or conversion to it.
     */
    private int consider;//安全站考虑时间
    /**
     * Both contacts and volList hold the inner SimpleInfo type, so each element is tied to an
     * enclosing PracticeLoveListBean.
     */
    private List<SimpleInfo> contacts;
    private String createTime;
    private String creator;
    private String detail;//详情
    /**
     * startTime, endTime, serviceTime and the other time fields are plain strings; the bean
     * neither parses them nor checks their format or order.
     */
    private String endTime;
    private int evaluate;
    private int evaluateStatus;
    private String evaluateText;
    private int id;
    /**
     * images and signImages share the LoveImg type but are separate lists, and each is null until
     * set.
     */
    private List<LoveImg> images;
    /**
     * insId, orgId and takeOrgId are separate ints, each 0 when absent; the bean links none of
     * them.
     */
    private int insId;
    /**
     * Stored as an int and returned unchanged, so a value outside the codes in the note passes
     * through without error.
     */
    private int isContacts;//0 不可联系 1系统联系 2以他管道联系安全站
    private int isSign;
    /**
     * Kept as text, not as a boolean; when StringUtils.isEmpty is true for it, the getter reports
     * the no-photo code instead.
     */
    private String isUpSignImage;//0不要签到照片1需要签到照片
    private String name;//志愿服务关联的志愿者姓名
    /**
     * A single OrderContact, separate from the contacts list; it is null until setOrderContact
     * runs.
     */
    private OrderContact orderContact;
    private int orgId;
    private String orgRole;
    private String phone;//志愿服务关联的电话
    /**
     * A plain int with no bound check, so zero or negative values are stored as given.
     */
    private int quantityDemanded;
    private String recOrderTime;
    private String refuseInfo;
    private int serviceSubjection;
    private String serviceTime;
    private String signInAddr;
    /**
     * Sign-in and sign-out coordinates are text, like the address and time fields around them;
     * parsing and null handling are left to the caller.
     */
    private String signInLatitude;
    private String signInLongitude;
    private String signInTime;
    private String signOutAddr;
    private String signOutLatitude;
    private String signOutLongitude;
    private String signOutTime;
    private List<LoveImg> signImages;
    /**
     * signStatus is a String while status below is an int, so each must be compared using its own
     * type.
     */
    private String signStatus;
    private int siteId;
    private String startTime;
    private int status;
    private String subjectionName;
    private int takeOrgId;
    private String takeOrgName;
    private String title;
    private String type;
    private String typeName;
    private String updateTime;
    /**
     * volId is a single int kept apart from volList; setting one does not change the other.
     */
    private int volId;
    private List<SimpleInfo> volList;
    private int volOrgCount;

    /**
     * Created along with the object, so getSelect and getSelect2 return an empty list rather than
     * null until a setter replaces it; passing null to a setter brings back the null case.
     */
    private ArrayList<LocalMedia> select = new ArrayList<>();
    private ArrayList<LocalMedia> select2 = new ArrayList<>();

    public int getActId() {
        return actId;
    }

    public String getAddress() {
        return address;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public int getConsider() {
        return consider;
    }

    public List<SimpleInfo> getContacts() {
        return contacts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDetail() {
        return detail;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getEvaluateText() {
        return evaluateText;
    }

    public int getId() {
        return id;
    }

    public List<LoveImg> getImages() {
        return images;
    }

    public int getInsId() {
        return insId;
    }

    public int getIsContacts() {
        return isContacts;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getIsUpSignImage() {
        // When StringUtils.isEmpty is true for the stored value, "0" is returned, which the field
        // comment reads as no sign-in photo needed. Any other value passes through unchanged.
        if (StringUtils.isEmpty(isUpSignImage)){
            return "0";
        }
        return isUpSignImage;
    }

    public String getName() {
        return name;
    }

    public OrderContact getOrderContact() {
        return orderContact;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgRole() {
        return orgRole;
    }

    public String getPhone() {
        return phone;
    }

    public int getQuantityDemanded() {
        return quantityDemanded;
    }

    public String getRecOrderTime() {
        return recOrderTime;
    }

    public String getRefuseInfo() {
        return refuseInfo;
    }

    /**
     * Returns the live list, not a copy, so adding LocalMedia items to it updates this bean
     * directly.
     */
    public ArrayList<LocalMedia> getSelect() {
        return select;
    }

    public ArrayList<LocalMedia> getSelect2() {
        return select2;
    }

    public int getServiceSubjection() {
        return serviceSubjection;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public List<LoveImg> getSignImages() {
        return signImages;
    }

    public String getSignInAddr() {
        return signInAddr;
    }

    public String getSignInLatitude() {
        return signInLatitude;
    }

    public String getSignInLongitude() {
        return signInLongitude;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public String getSignOutAddr() {
        return signOutAddr;
    }

    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public String getSignOutLongitude() {
        return signOutLongitude;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectionName() {
        return subjectionName;
    }

    public int getTakeOrgId() {
        return takeOrgId;
    }

    public String getTakeOrgName() {
        // When StringUtils.isEmpty is true for the stored name, "" is returned in its place. Otherwise
        // the field comes back as stored.
        if (StringUtils.isEmpty(takeOrgName)){
            return "";
        }
        return takeOrgName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVolId() {
        return volId;
    }

    public List<SimpleInfo> getVolList() {
        return volList;
    }

    public int getVolOrgCount() {
        return volOrgCount;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public void setConsider(int consider) {
        this.consider = consider;
    }

    public void setContacts(List<SimpleInfo> contacts) {
        this.contacts = contacts;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setEvaluateText(String evaluateText) {
        this.evaluateText = evaluateText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<LoveImg> images) {
        this.images = images;
    }

    public void setInsId(int insId) {
        this.insId = insId;
    }

    public void setIsContacts(int isContacts) {
        this.isContacts = isContacts;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setIsUpSignImage(String isUpSignImage) {
        this.isUpSignImage = isUpSignImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderContact(OrderContact orderContact) {
        this.orderContact = orderContact;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgRole(String orgRole) {
        this.orgRole = orgRole;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuantityDemanded(int quantityDemanded) {
        this.quantityDemanded = quantityDemanded;
    }

    public void setRecOrderTime(String recOrderTime) {
        this.recOrderTime = recOrderTime;
    }

    public void setRefuseInfo(String refuseInfo) {
        this.refuseInfo = refuseInfo;
    }

    /**
     * Replaces the list reference; items added earlier through getSelect stay in the old list, not
     * the new one.
     */
    public void setSelect(ArrayList<LocalMedia> select) {
        this.select = select;
    }

    public void setSelect2(ArrayList<LocalMedia> select2) {
        this.select2 = select2;
    }

    public void setServiceSubjection(int serviceSubjection) {
        this.serviceSubjection = serviceSubjection;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSignImages(List<LoveImg> signImages) {
        this.signImages = signImages;
    }

    public void setSignInAddr(String signInAddr) {
        this.signInAddr = signInAddr;
    }

    public void setSignInLatitude(String signInLatitude) {
        this.signInLatitude = signInLatitude;
    }

    public void setSignInLongitude(String signInLongitude) {
        this.signInLongitude = signInLongitude;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public void setSignOutAddr(String signOutAddr) {
        this.signOutAddr = signOutAddr;
    }

    public void setSignOutLatitude(String signOutLatitude) {
        this.signOutLatitude = signOutLatitude;
    }

    public void setSignOutLongitude(String signOutLongitude) {
        this.signOutLongitude = signOutLongitude;
    }

    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectionName(String subjectionName) {
        this.subjectionName = subjectionName;
    }

    public void setTakeOrgId(int takeOrgId) {
        this.takeOrgId = takeOrgId;
    }

    public void setTakeOrgName(String takeOrgName) {
        this.takeOrgName = takeOrgName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVolId(int volId) {
        this.volId = volId;
    }

    public void setVolList(List<SimpleInfo> volList) {
        this.volList = volList;
    }

    public void setVolOrgCount(int volOrgCount) {
        this.volOrgCount = volOrgCount;
    }

    /**
     * Static nested type, so it can be created without a PracticeLoveListBean instance.
     */
    public static class LoveImg implements Serializable {

        private int id;
        private int isdel;
        private int orderId;
        private int type;
        private String url;

        /**
         * The only constructor, so Java supplies no no-arg one: code must pass a url, and id,
         * isdel, orderId and type stay 0 until their setters run.
         */
        public LoveImg(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public int getIsdel() {
            return isdel;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Non-static inner class: each SimpleInfo keeps a hidden reference to its outer
     * PracticeLoveListBean and must be created as order.new SimpleInfo(). Serializing a SimpleInfo
     * also writes out that whole outer order.
     */
    public class SimpleInfo implements Serializable {

        private int contactStatus;
        private String createTime;
        private int id;
        private int orderId;
        private int volId;
        private String volLogo;
        private String volName;

        public int getContactStatus() {
            return contactStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getVolId() {
            return volId;
        }

        public String getVolLogo() {
            return volLogo;
        }

        public String getVolName() {
            return volName;
        }

        public void setContactStatus(int contactStatus) {
            this.contactStatus = contactStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setVolId(int volId) {
            this.volId = volId;
        }

        public void setVolLogo(String volLogo) {
            this.volLogo = volLogo;
        }

        public void setVolName(String volName) {
            this.volName = volName;
        }
    }

    /**
     * Static nested type with no declared constructor, so Java gives it a public no-arg one and
     * every field starts at null or 0.
     */
    public static class OrderContact implements Serializable {
        private String contactName;
        private String contactPhone;
        private String createTime;
        /**
         * id, orderId and volId are ints, so a missing value reads as 0 rather than null.
         */
        private int id;
        private int orderId;
        private int volId;

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getVolId() {
            return volId;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setVolId(int volId) {
            this.volId = volId;
        }
    }
}
