/*
 * Holds one community location as eight String fields and one long, all with short names, filled
 * either through the full constructor or through the no-argument constructor followed by setters.
 */
package com.pa.skycandy.model;

public class CommunityLocationT {
    private String cr;
    private String cu;
    private String de;
    private String im;
    private String ln;
    /**
     * Coordinates are kept as text in lt and lg, not as numbers, so callers must parse them before
     * any arithmetic.
     */
    private String lt;
    private String lg;
    private String ut;
    private long ti;

    public String getCr() {
        return cr;
    }

    public String getCu() {
        return cu;
    }

    public String getDe() {
        return de;
    }

    public String getIm() {
        return im;
    }

    public String getLg() {
        return lg;
    }

    public String getLn() {
        return ln;
    }

    public String getLt() {
        return lt;
    }

    public long getTi() {
        return ti;
    }

    public String getUt() {
        return ut;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public void setCu(String cu) {
        this.cu = cu;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public void setTi(long ti) {
        this.ti = ti;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    /**
     * Leaves every String null and ti at 0 until the setters run.
     */
    public CommunityLocationT() {

    }

    /**
     * Maps each named parameter to a short field: image to im, locationName to ln, latitude to lt,
     * longitude to lg, description to de, creator to cr, customerName to cu, updatedAt to ut and
     * timestamp to ti.
     */
    public CommunityLocationT(String image, String locationName, String latitude, String longitude, String description, String creator, String customerName, String updatedAt, long timestamp) {
        this.im = image;
        this.ln = locationName;
        this.lt = latitude;
        this.lg = longitude;
        this.de = description;
        this.cr = creator;
        this.cu = customerName;
        this.ut = updatedAt;
        this.ti = timestamp;
    }
}
