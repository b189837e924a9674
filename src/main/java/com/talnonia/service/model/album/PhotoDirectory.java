/*
 * Named directory of Photo items for the album picker.
 */
package com.talnonia.service.model.album;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册目录: 名称和其中的图片
 */
public class PhotoDirectory {
    private String name;
    /**
     * photos starts as an empty list, so getPhotos gives null only after setPhotos(null). The
     * getter returns this same list, so callers add to it directly.
     */
    private List<Photo> photos = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }
}
