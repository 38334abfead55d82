/*
 * Holds one user's account and profile data as a row that ORMLite maps through its annotations,
 * with a plain getter and setter for each field. Every field is a String, including credit,
 * experience and emailstatus. The error code and message sit in the same row as the profile.
 * MeFragment reads the avatar address through getPichead.
 */
package cn.com.zennotor.client.passport.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class UserBean extends RbBean {
	
	/**
	 * None of these columns sets id or generatedId, so `id` below is an ordinary column as far as
	 * this class declares.
	 */
	@DatabaseField
	private String validatecode;
	@DatabaseField
	private String id;
	@DatabaseField
	private String errCode;
	@DatabaseField
	private String errMsg;
	@DatabaseField
	private String username;
	@DatabaseField
	private String regdate;
	@DatabaseField
	private String lastlogintime;
	@DatabaseField
	private String useraccesstoken;
	@DatabaseField
	private String nickname;
	@DatabaseField
	private String email;
	@DatabaseField
	private String emailstatus;
	/**
	 * Kept as text like every field here, so arithmetic needs a parse, which throws
	 * NumberFormatException on null or non-numeric values.
	 */
	@DatabaseField
	private String credit;
	@DatabaseField
	private String experience;
	@DatabaseField
	private String ipaddress;
	@DatabaseField
	private String newpm;
	@DatabaseField
	private String pichead;
	@DatabaseField
	private String newprompt;
	@DatabaseField
	private String notifysound;
	@DatabaseField
	private String onlyacceptfriendpm;

	/**
	 * The accessors neither validate, trim nor convert anything; null goes in and comes back out
	 * unchanged.
	 */
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCredit() {
		return this.credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmailstatus() {
		return this.emailstatus;
	}

	public void setEmailstatus(String emailstatus) {
		this.emailstatus = emailstatus;
	}

	public String getErrCode() {
		return this.errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return this.errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getExperience() {
		return this.experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getIpaddress() {
		return this.ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getLastlogintime() {
		return this.lastlogintime;
	}

	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}

	public String getNewpm() {
		return this.newpm;
	}

	public void setNewpm(String newpm) {
		this.newpm = newpm;
	}

	public String getNewprompt() {
		return this.newprompt;
	}

	public void setNewprompt(String newprompt) {
		this.newprompt = newprompt;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNotifysound() {
		return this.notifysound;
	}

	public void setNotifysound(String notifysound) {
		this.notifysound = notifysound;
	}

	public String getOnlyacceptfriendpm() {
		return this.onlyacceptfriendpm;
	}

	public void setOnlyacceptfriendpm(String onlyacceptfriendpm) {
		this.onlyacceptfriendpm = onlyacceptfriendpm;
	}

	/**
	 * When the user is logged in, MeFragment passes this value straight to Picasso.load as the
	 * avatar address.
	 */
	public String getPichead() {
		return this.pichead;
	}

	public void setPichead(String pichead) {
		this.pichead = pichead;
	}

	public String getRegdate() {
		return this.regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getUseraccesstoken() {
		return this.useraccesstoken;
	}

	public void setUseraccesstoken(String useraccesstoken) {
		this.useraccesstoken = useraccesstoken;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getValidatecode() {
		return this.validatecode;
	}

	public void setValidatecode(String validatecode) {
		this.validatecode = validatecode;
	}
}
