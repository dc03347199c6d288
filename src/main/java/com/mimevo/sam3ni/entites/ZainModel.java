/*
 * Jackson binds the object under the "Zain" key to this class, with the nested "shortcode",
 * "Price" and "code" wrappers that the STC and Mobily models share.
 */
package com.mimevo.sam3ni.entites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZainModel implements Serializable {

    @JsonProperty(value = "shortcode")
    private ShortcodeModel shortcode;

    /**
     * The annotation binds the capitalized key; the setter writes the field without this because
     * its parameter name differs only in case.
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
