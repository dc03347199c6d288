/*
 * Jackson binds one carrier's JSON object to this class through three nested wrappers under
 * "shortcode", "Price" and "code", each holding a "#markup" string; unknown keys are ignored.
 */
package com.mimevo.sam3ni.entites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MobilyModel implements Serializable {

    @JsonProperty(value = "shortcode")
    private ShortcodeModel shortcode;

    /**
     * The JSON key is capitalized, and the annotation binds it; the setter assigns without this
     * because its parameter differs only in case.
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
