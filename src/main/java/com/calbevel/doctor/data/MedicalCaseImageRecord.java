/*
 * One image of a medical case, given by a server URL, a local path, or both. isSame treats two
 * records as the same image when their local paths are equal or their network URLs are equal.
 */
package com.calbevel.doctor.data;

import com.calbevel.doctor.util.Util;

public class MedicalCaseImageRecord {
	private int id;
	private String netImage;
	private String localImage;

	public int getID() {
		return id;
	}

	public String getLocalImage() {
		return localImage;
	}

	public String getNetImage() {
		return netImage;
	}

	/**
	 * The argument must not be null. An empty or null value on either side never matches. Example:
	 * equal URLs with different local paths still count as the same image.
	 */
	public boolean isSame(MedicalCaseImageRecord record) {
		if ((!Util.isEmpty(localImage) && !Util.isEmpty(record.getLocalImage()) && localImage.equals(record.getLocalImage()))
			|| (!Util.isEmpty(netImage) && !Util.isEmpty(record.getNetImage()) && netImage.equals(record.getNetImage()))) {
			return true;
		} else {
			return false;
		}
	}

	public void setLocalImage(String localImage) {
		this.localImage = localImage;
	}

	public void setNetImage(String netImage) {
		this.netImage = netImage;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("MedicalCaseImageRecord\t")
			.append("id : ").append(id)
			.append(", localimage : ").append(localImage)
			.append(", netimage : ").append(netImage);
		return stringBuilder.toString();
	}
}
