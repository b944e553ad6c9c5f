/*
 * Collects the values reported with an ad request: page, position, ad and code ids, source, type,
 * title, request and pop type. Every setter returns this, so a report is built in one chain; for
 * example, new StatisticalBean().setAd_position_id(p).setSource(1) yields the same object with
 * both fields set. Unset Strings stay null and the two ints stay 0.
 */
package com.seldadex.walking.ui.main.bean;

/**
 * What an ad request is reported with. The setters return this so calls can be chained.
 */
public class StatisticalBean {
    private String current_page_id;
    private String ad_position_id;
    private String ad_id;
    private String codeId;
    /**
     * pageid and source are ints, unlike the String current_page_id and ad_source beside them, and
     * the two pairs are set separately.
     */
    private int pageid;
    private int source;
    private String ad_source;
    private String ad_type;
    private String ad_title;
    private String ad_request;
    private String popType;

    public String getCurrent_page_id() {
        return current_page_id;
    }

    /**
     * Because the setter returns this rather than void, calls can chain; a setter call on a shared
     * instance also changes it for every holder.
     */
    public StatisticalBean setCurrent_page_id(String current_page_id) {
        this.current_page_id = current_page_id;
        return this;
    }

    public String getAd_position_id() {
        return ad_position_id;
    }

    public StatisticalBean setAd_position_id(String ad_position_id) {
        this.ad_position_id = ad_position_id;
        return this;
    }

    public String getAd_id() {
        return ad_id;
    }

    public StatisticalBean setAd_id(String ad_id) {
        this.ad_id = ad_id;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }

    public StatisticalBean setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public int getPageid() {
        return pageid;
    }

    public StatisticalBean setPageid(int pageid) {
        this.pageid = pageid;
        return this;
    }

    public int getSource() {
        return source;
    }

    public StatisticalBean setSource(int source) {
        this.source = source;
        return this;
    }

    public String getAd_source() {
        return ad_source;
    }

    public StatisticalBean setAd_source(String ad_source) {
        this.ad_source = ad_source;
        return this;
    }

    public String getAd_type() {
        return ad_type;
    }

    public StatisticalBean setAd_type(String ad_type) {
        this.ad_type = ad_type;
        return this;
    }

    public String getAd_title() {
        return ad_title;
    }

    public StatisticalBean setAd_title(String ad_title) {
        this.ad_title = ad_title;
        return this;
    }

    public String getAd_request() {
        return ad_request;
    }

    /**
     * ad_request is a String, so any status it holds is kept as text.
     */
    public StatisticalBean setAd_request(String ad_request) {
        this.ad_request = ad_request;
        return this;
    }

    public String getPopType() {
        return popType;
    }

    public StatisticalBean setPopType(String popType) {
        this.popType = popType;
        return this;
    }
}
