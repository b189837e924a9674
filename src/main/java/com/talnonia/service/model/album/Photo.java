/*
 * Mutable holder for the path of one local image.
 */
package com.talnonia.service.model.album;

/**
 * 相册中的一张本地图片
 */
public class Photo {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
