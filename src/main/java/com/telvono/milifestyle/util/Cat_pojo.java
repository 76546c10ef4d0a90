/*
 * Holder for one motivation category. CategoryAdapter shows its name, loads its image under
 * MConfig.BASE_URL and sends its id as the "type" extra.
 */
package com.telvono.milifestyle.util;

public class Cat_pojo {
    int index;
    String id, name, image;

    public Cat_pojo(int index, String id, String name, String image) {
        this.index = index;
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
