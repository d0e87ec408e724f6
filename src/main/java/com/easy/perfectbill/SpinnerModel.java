/*
 * Holds one spinner entry: a display name, an id, and either an image or a total string, depending
 * on which constructor is used. String fields start as empty strings, so their getters return ""
 * rather than null when never set; the image stays null unless given.
 */
package com.easy.perfectbill;

import android.graphics.Bitmap;

public class SpinnerModel {
	String mCat_Name = "", mCat_ID = "", mTotal="";
	Bitmap mCatImage;

	public SpinnerModel(String catname) {
		mCat_Name = catname;
	}

	public SpinnerModel(String catname, String catid, Bitmap mCatImage) {
		this.mCat_Name = catname;
		this.mCat_ID = catid;
		this.mCatImage = mCatImage;
	}
	public SpinnerModel(String catname, String catid, String mTotal) {
		this.mCat_Name = catname;
		this.mCat_ID = catid;
		this.mTotal = mTotal;
	}
	public String getCatId() {
		return mCat_ID;
	}

	public String getCatName() {
		return mCat_Name;
	}

	public Bitmap getImage() {
		return mCatImage;
	}
	public String getTotal() {
		return mTotal;
	}

	public void setCatId(String catid) {
		this.mCat_ID = catid;
	}

	public void setCatName(String catname) {
		this.mCat_Name = catname;
	}

	public void setImage(Bitmap image) {
		this.mCatImage = image;
	}
	public void setTotal(String total) {
		this.mTotal = total;
	}
}
