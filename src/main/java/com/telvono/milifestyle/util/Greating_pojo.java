/*
 * Holder for a greeting category or card. The image is a path appended to a URL prefix, the title
 * is the tile text, and the category becomes "category_id".
 */
package com.telvono.milifestyle.util;

public class Greating_pojo {
    String image, title, category;

    public Greating_pojo(String image, String title, String category) {
        this.image = image;
        this.title = title;
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }
}
