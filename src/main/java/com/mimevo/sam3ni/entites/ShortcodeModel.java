/*
 * Jackson binds the object under a carrier's "shortcode" key to this class, keeping only its
 * "#markup" string and ignoring everything else.
 */
package com.mimevo.sam3ni.entites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShortcodeModel implements Serializable {

    /**
     * The '#' in the key cannot appear in a Java name, so the annotation maps it onto markup.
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
