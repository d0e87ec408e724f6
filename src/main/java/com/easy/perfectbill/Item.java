/*
 * Plain mutable holder for one list entry, carrying an id, title, optional bitmap and many string
 * fields such as content, date, time, status and colour. Each constructor fills a different subset
 * of fields and leaves the rest at null or 0. Callers should therefore read only the fields that
 * their constructor, or a later setter, assigned. Getters and setters read and write single fields
 * with no checks or conversion.
 */
package com.easy.perfectbill;

import android.graphics.Bitmap;

public class Item {
    int mId;
    int mRow;
    int mAppOrder;
    /**
     * Kept as a string rather than a boolean; read and written through getFileExists and
     * setFileExists.
     */
    String fileExist;
    /**
     * Set only through setNotType; no constructor fills it.
     */
    String notType;
    String mTitle;
    String mContent;
    String mDate;
    String mTime;
    String mYear;
    /**
     * Filled from the constructor parameter named mImg and exposed through getSource and
     * setSource.
     */
    String mSource;
    /**
     * Exposed through getPID and setPID.
     */
    String mpId;
    /**
     * Set only through setEmail; no constructor fills it.
     */
    String mEmail;
    String mStatus;
    String mDays;
    String mDesc;
    String mColor;
    /**
     * Set only through setPolicy and read with getPolicyNo; no constructor fills it.
     */
    String mPolicyNo;
    String mNewFlag;
    /**
     * Holds the bitmap reference passed in, so the same object is shared with the caller.
     */
    Bitmap mImage;

    /**
     * Leaves every field null or 0, for callers that fill the item through setters.
     */
    public Item() {
    }

    public Item(int id, String title) {
        mId = id;
        mTitle = title;
    }

    public Item(int id, String title, Bitmap image) {
        mId = id;
        mImage = image;
        mTitle = title;
    }

    public Item(int id, String title, Bitmap image, String color) {
        mId = id;
        mImage = image;
        mTitle = title;
        mColor = color;
    }

    public Item(int id, String title, Bitmap image, String color, int row) {
        mId = id;
        mImage = image;
        mTitle = title;
        mColor = color;
        mRow = row;
    }

    /**
     * Adds app order, file flag and new flag to the image-and-row form; mStatus stays null unless
     * the overload taking status is used.
     */
    public Item(int id, String title, Bitmap image, String color, int row, int appOrder, String fileExist, String newflag) {
        mId = id;
        mImage = image;
        mTitle = title;
        mColor = color;
        mRow = row;
        mAppOrder = appOrder;
        this.fileExist = fileExist;
        mNewFlag = newflag;
    }

    public Item(int id, String title, Bitmap image, String color, int row, int appOrder, String fileExist, String newflag, String status) {
        mId = id;
        mImage = image;
        mTitle = title;
        mColor = color;
        mRow = row;
        mAppOrder = appOrder;
        this.fileExist = fileExist;
        mNewFlag = newflag;
        mStatus = status;
    }

    /**
     * Same as the row form plus fileExist, but mAppOrder stays 0 and mNewFlag stays null.
     */
    public Item(int id, String title, Bitmap image, String color, int row, String fileExist) {
        mId = id;
        mImage = image;
        mTitle = title;
        mColor = color;
        mRow = row;
        this.fileExist = fileExist;
    }

    public Item(int id, String title, Bitmap image, String color, int row, String fileExist, String newflag) {
        mId = id;
        mImage = image;
        mTitle = title;
        mColor = color;
        mRow = row;
        this.fileExist = fileExist;
        mNewFlag = newflag;
    }

    public Item(int id, String title, Bitmap image, String color, int row, String fileExist, String newflag, String status) {
        mId = id;
        mImage = image;
        mTitle = title;
        mColor = color;
        mRow = row;
        this.fileExist = fileExist;
        mNewFlag = newflag;
        mStatus = status;
    }

    public Item(int id, String title, String content) {
        mId = id;
        mTitle = title;
        mContent = content;
    }

    /**
     * The fourth string goes into mSource, not mImage, so mImage stays null.
     */
    public Item(int id, String title, String content, String mImg) {
        mId = id;
        mTitle = title;
        mContent = content;
        mSource = mImg;
    }

    /**
     * Takes both a source string and a bitmap, so getSource and getImage can both return values.
     */
    public Item(int id, String title, String content, String mImg, Bitmap image) {
        mId = id;
        mSource = mImg;
        mImage = image;
        mTitle = title;
        mContent = content;
    }

    public Item(int id, String title, String content, String mImg, String time) {
        mId = id;
        mTitle = title;
        mContent = content;
        mSource = mImg;
        mTime = time;
    }

    public Item(int id, String title, String content, String mImg, String date, String time) {
        mId = id;
        mTitle = title;
        mContent = content;
        mSource = mImg;
        mDate = date;
        mTime = time;
    }

    public Item(int id, String title, String content, String mImg, String date, String time, String year) {
        mId = id;
        mTitle = title;
        mContent = content;
        mSource = mImg;
        mDate = date;
        mTime = time;
        mYear = year;
    }

    public Item(int id, String title, String content, String mImg, String date, String time, String year, String pid) {
        mId = id;
        mTitle = title;
        mContent = content;
        mSource = mImg;
        mDate = date;
        mTime = time;
        mYear = year;
        mpId = pid;
    }

    public Item(int id, String title, String content, String mImg, String date, String time, String year, String pid, String days) {
        mId = id;
        mTitle = title;
        mContent = content;
        mSource = mImg;
        mDate = date;
        mTime = time;
        mYear = year;
        mpId = pid;
        mDays = days;
    }

    /**
     * Fullest text form; it still sets no bitmap, colour, row or status.
     */
    public Item(int id, String title, String content, String mImg, String date, String time, String year, String pid, String days, String desc) {
        mId = id;
        mTitle = title;
        mContent = content;
        mSource = mImg;
        mDate = date;
        mTime = time;
        mYear = year;
        mpId = pid;
        mDays = days;
        mDesc = desc;
    }

    /**
     * Only mImage is set; mId stays 0 and mTitle stays null.
     */
    public Item(Bitmap image) {
        mImage = image;
    }

    public Item(String title, Bitmap image) {
        mImage = image;
        mTitle = title;
    }

    public String getNewFlag() {
        return mNewFlag;
    }

    public void setNewFlag(String flag) {
        mNewFlag = flag;
    }

    public String getPolicyNo() {
        return mPolicyNo;
    }

    /**
     * Named setPolicy, although the matching getter is getPolicyNo.
     */
    public void setPolicy(String policyno) {
        mPolicyNo = policyno;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String acolor) {
        mColor = acolor;
    }


    public Bitmap getImage() {
        return mImage;
    }

    public void setImage(Bitmap image) {
        mImage = image;
    }


    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }


    public String getPID() {
        return mpId;
    }


    public void setPID(String pid) {
        mpId = pid;
    }

    public String getEmail() {
        return mEmail;
    }


    public void setEmail(String email) {
        mEmail = email;
    }

    public String getTitle() {
        return mTitle;
    }


    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Returns 0 for items built without an id, such as through the Bitmap-only constructors.
     */
    public int getID() {
        return mId;
    }

    public void setID(int id) {
        mId = id;
    }

    public int getRow() {
        return mRow;
    }

    public void setRow(int row) {
        mRow = row;
    }

    /**
     * Backed by mAppOrder, which only setOrder and the constructors taking appOrder assign.
     */
    public int getOrder() {
        return mAppOrder;
    }

    public void setOrder(int order) {
        mAppOrder = order;
    }

    public String getNotType() {
        return notType;
    }

    public void setNotType(String nottype) {
        notType = nottype;
    }

    /**
     * Returns null unless a constructor taking fileExist or setFileExists supplied a value.
     */
    public String getFileExists() {
        return fileExist;
    }

    public void setFileExists(String fileExists) {
        fileExist = fileExists;
    }

    public String getContent() {
        return mContent;
    }
    public void setContent(String content) {
        mContent = content;
    }

    public String getDesc() {
        return mDesc;
    }
    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getDays() {
        return mDays;
    }
    public void setDays(String days) {
        mDays = days;
    }

    public String getDate() {
        return mDate;
    }
    public void setDate(String date) {
        mDate = date;
    }

    public String getYear() {
        return mYear;
    }
    public void setYear(String year) {
        mYear = year;
    }

    public String getTime() {
        return mTime;
    }
    public void setTime(String time) {
        mTime = time;
    }

    public String getStatus() {
        return mStatus;
    }
    public void setStatus(String status) {
        mStatus = status;
    }
}
