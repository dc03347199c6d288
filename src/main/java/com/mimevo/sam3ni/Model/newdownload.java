/*
 * Serializable data holder for one downloadable item: a title, id, url, image url, performer, rbt
 * and nid, plus a general code, shortcode and price triple and three more triples suffixed Zain,
 * STC and Mobily. Every field is a String that starts null, with a plain getter and setter that do
 * no checks. Being Serializable lets whole lists of these travel in a Bundle, as getSongs and
 * getCategoryItems do with putSerializable. toString prints every field except nid.
 */
package com.mimevo.sam3ni.Model;

import java.io.Serializable;

/**
 * Every field is a String, so an ArrayList of these serializes entirely; that is what lets the
 * async tasks pass result lists to a Handler through a Bundle.
 */
public class newdownload implements Serializable {
    private String title;
    private String id;
    private String url;
    private String imageurl;

    private String performer;

    /**
     * RemoveDuplicateHelper compares entries only by this value with equals, so two items with the
     * same nid count as duplicates even if every other field differs.
     */
    private String nid;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPerformer() {
        return performer;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    private String rbt;
    private String code;
    private String shortcode;
    /**
     * Prices are kept as text and never parsed here, so any number formatting is up to whoever
     * sets and shows them.
     */
    private String price;

    /**
     * The Zain, STC and Mobily triples repeat the code, shortcode and price layout per operator;
     * loging reads Bundle extras named CodeZain, CodeSTC and CodeMobily, matching these field
     * names.
     */
    private String codeZain;
    private String shortcodeZain;
    private String priceZain;

    private String codeSTC;
    private String shortcodeSTC;
    private String priceSTC;

    private String codeMobily;
    private String shortcodeMobily;
    private String priceMobily;

    public String getShortcode() {
        return shortcode;
    }

    public String getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRbt() {
        return rbt;
    }

    public void setRbt(String rbt) {
        this.rbt = rbt;
    }

    public String getCodeZain() {
        return codeZain;
    }

    public void setCodeZain(String codeZain) {
        this.codeZain = codeZain;
    }

    public String getShortcodeZain() {
        return shortcodeZain;
    }

    public void setShortcodeZain(String shortcodeZain) {
        this.shortcodeZain = shortcodeZain;
    }

    public String getPriceZain() {
        return priceZain;
    }

    public void setPriceZain(String priceZain) {
        this.priceZain = priceZain;
    }

    public String getCodeSTC() {
        return codeSTC;
    }

    public void setCodeSTC(String codeSTC) {
        this.codeSTC = codeSTC;
    }

    public String getShortcodeSTC() {
        return shortcodeSTC;
    }

    public void setShortcodeSTC(String shortcodeSTC) {
        this.shortcodeSTC = shortcodeSTC;
    }

    public String getPriceSTC() {
        return priceSTC;
    }

    public void setPriceSTC(String priceSTC) {
        this.priceSTC = priceSTC;
    }

    public String getCodeMobily() {
        return codeMobily;
    }

    public void setCodeMobily(String codeMobily) {
        this.codeMobily = codeMobily;
    }

    public String getShortcodeMobily() {
        return shortcodeMobily;
    }

    public void setShortcodeMobily(String shortcodeMobily) {
        this.shortcodeMobily = shortcodeMobily;
    }

    public String getPriceMobily() {
        return priceMobily;
    }

    public void setPriceMobily(String priceMobily) {
        this.priceMobily = priceMobily;
    }

    @Override
    public String toString() {
        // nid is left out, so two items that print identically here may still differ in nid and
        // survive duplicate removal.
        return "newdownload{" +
                "title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", performer='" + performer + '\'' +
                ", rbt='" + rbt + '\'' +
                ", code='" + code + '\'' +
                ", shortcode='" + shortcode + '\'' +
                ", price='" + price + '\'' +
                ", codeZain='" + codeZain + '\'' +
                ", shortcodeZain='" + shortcodeZain + '\'' +
                ", priceZain='" + priceZain + '\'' +
                ", codeSTC='" + codeSTC + '\'' +
                ", shortcodeSTC='" + shortcodeSTC + '\'' +
                ", priceSTC='" + priceSTC + '\'' +
                ", codeMobily='" + codeMobily + '\'' +
                ", shortcodeMobily='" + shortcodeMobily + '\'' +
                ", priceMobily='" + priceMobily + '\'' +
                '}';
    }
}
