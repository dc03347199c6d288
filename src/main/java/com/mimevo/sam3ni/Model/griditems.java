/*
 * Plain holder for one category cell's title, id and icon, all kept as strings with no checks.
 */
package com.mimevo.sam3ni.Model;

/**
 * One category cell: title, numeric id and icon URL.
 */
public class griditems {
    private String title;
    private String id;
    private String icon;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Debug text with each field quoted; a null field prints as null.
     */
    @Override
    public String toString() {
        return "griditems{" +
                "title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
