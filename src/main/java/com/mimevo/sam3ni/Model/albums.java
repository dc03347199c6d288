/*
 * Serializable bean for one album, so it can travel as an Intent or Bundle extra. Its fields are
 * plain strings with no parsing or checks. ControllerTest expects price, code and shortcode to be
 * empty when the "op" preference matches no operator.
 */
package com.mimevo.sam3ni.Model;

import java.io.Serializable;

/**
 * One album as Controller.getAlbums reads it. code, shortcode and price are those of the user's
 * operator.
 */
public class albums implements Serializable {
    private String title;
    private String id;
    private String price;
    private String code;
    private String shortcode;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
