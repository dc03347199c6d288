/*
 * Jackson binds the object found under a carrier's "Price" key to this class, keeping its
 * "#markup" string and ignoring any other keys.
 */
package com.mimevo.sam3ni.entites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceModel implements Serializable {

    /**
     * The annotation is needed because '#' is not legal in a Java identifier.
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
