/*
 * Jackson binds one search result to this class: flat string fields for titles, performers, the
 * rbtFile pair, the download count and per-carrier activation values, plus three nested carrier
 * objects under "Zain", "STC" and "Mobily". Keys not declared here are ignored, and any declared
 * key missing from the JSON leaves its field null. Every nested type also implements Serializable,
 * so a whole result, carriers included, can go through Java serialization.
 */
package com.mimevo.sam3ni.entites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchModel implements Serializable {

    @JsonProperty(value = "performer")
    private String performer;

    @JsonProperty(value = "rbtFile")
    private String rbtFile;

    @JsonProperty(value = "rbtFileImage")
    private String rbtFileImage;

    /**
     * This is declared as String, so no numeric parsing happens here; a caller that needs a count
     * must convert it and handle a null or non-numeric value.
     */
    @JsonProperty(value = "downloadCount")
    private String downloadCount;

    /**
     * The three activate fields are plain strings bound directly from the result, separate from
     * the nested carrier objects declared below.
     */
    @JsonProperty(value = "activateSTC")
    private String activateSTC;

    @JsonProperty(value = "activateZain")
    private String activateZain;

    @JsonProperty(value = "activateMobily")
    private String activateMobily;

    @JsonProperty(value = "title")
    private String title;

    @JsonProperty(value = "nid")
    private String nid;

    /**
     * The en_ keys are snake case and the fields are camelCase, so each needs its annotation to
     * bind.
     */
    @JsonProperty(value = "en_title")
    private String enTitle;

    @JsonProperty(value = "en_description")
    private String enDescription;

    @JsonProperty(value = "en_performer")
    private String enPerformer;

    /**
     * The capitalized carrier keys bind to ZainModel, STCModel and MobilyModel, which share one
     * shape: shortcode, Price and code wrappers that each hold a "#markup" string. An absent
     * carrier key leaves its field null.
     */
    @JsonProperty(value = "Zain")
    private ZainModel zain;

    @JsonProperty(value = "STC")
    private STCModel stc;

    @JsonProperty(value = "Mobily")
    private MobilyModel mobily;

    public STCModel getStc() {
        return stc;
    }

    public void setStc(STCModel stc) {
        this.stc = stc;
    }

    public ZainModel getZain() {
        return zain;
    }

    public void setZain(ZainModel zain) {
        this.zain = zain;
    }

    public MobilyModel getMobily() {
        return mobily;
    }

    public void setMobily(MobilyModel mobily) {
        this.mobily = mobily;
    }

    public String getPerformer() {
        return performer;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    public String getRbtFile() {
        return rbtFile;
    }

    public void setRbtFile(String rbtFile) {
        this.rbtFile = rbtFile;
    }

    public String getRbtFileImage() {
        return rbtFileImage;
    }

    public void setRbtFileImage(String rbtFileImage) {
        this.rbtFileImage = rbtFileImage;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getActivateSTC() {
        return activateSTC;
    }

    public void setActivateSTC(String activateSTC) {
        this.activateSTC = activateSTC;
    }

    public String getActivateZain() {
        return activateZain;
    }

    public void setActivateZain(String activateZain) {
        this.activateZain = activateZain;
    }

    public String getActivateMobily() {
        return activateMobily;
    }

    public void setActivateMobily(String activateMobily) {
        this.activateMobily = activateMobily;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public String getEnDescription() {
        return enDescription;
    }

    public void setEnDescription(String enDescription) {
        this.enDescription = enDescription;
    }

    public String getEnPerformer() {
        return enPerformer;
    }

    public void setEnPerformer(String enPerformer) {
        this.enPerformer = enPerformer;
    }
}
