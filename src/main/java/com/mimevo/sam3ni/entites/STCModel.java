/*
 * Jackson binds the object under the "STC" key to this class, with the same three nested wrappers,
 * "shortcode", "Price" and "code", that the other carrier models use.
 */
package com.mimevo.sam3ni.entites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class STCModel implements Serializable {
    @JsonProperty(value = "shortcode")
    private ShortcodeModel shortcode;

    /**
     * The capitalized key is bound by the annotation; a missing key leaves this field null, so
     * callers should check before calling getMarkup.
     */
    @JsonProperty(value = "Price")
    private PriceModel Price;

    @JsonProperty(value = "code")
    private CodeModel code;

    public ShortcodeModel getShortcode() {
        return shortcode;
    }

    public void setShortcode(ShortcodeModel shortcode) {
        this.shortcode = shortcode;
    }

    public PriceModel getPrice() {
        return Price;
    }

    public void setPrice(PriceModel price) {
        Price = price;
    }

    public CodeModel getCode() {
        return code;
    }

    public void setCode(CodeModel code) {
        this.code = code;
    }
}
