/*
 * Jackson binds a JSON object to this class by reading only its "#markup" string; any other keys
 * in that object are skipped.
 */
package com.mimevo.sam3ni.entites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CodeModel implements Serializable{

    /**
     * A Java field name cannot contain '#', so the annotation maps the key onto markup.
     */
    @JsonProperty(value = "#markup")
    private String markup;

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }
}
