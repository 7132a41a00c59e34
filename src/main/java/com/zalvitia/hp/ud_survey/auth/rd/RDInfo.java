/*
 * Holds what splitRDInfo reads from one RD service reply: the status, the info text, and the
 * device-info and capture paths. Every field starts as "", so callers can test isEmpty without
 * null checks.
 */
package com.zalvitia.hp.ud_survey.auth.rd;

public class RDInfo {
	
	public String rdStatus = "";
	public String rdInfo="";
	public String Info_path="";
	public String capture_path="";
	public String getRdStatus() {
		return rdStatus;
	}
	public void setRdStatus(String rdStatus) {
		this.rdStatus = rdStatus;
	}
	public String getRdInfo() {
		return rdInfo;
	}
	public void setRdInfo(String rdInfo) {
		this.rdInfo = rdInfo;
	}
	public String getInfo_path() {
		return Info_path;
	}
	public void setInfo_path(String info_path) {
		Info_path = info_path;
	}
	public String getCapture_path() {
		return capture_path;
	}
	public void setCapture_path(String capture_path) {
		this.capture_path = capture_path;
	}
	
	

}
