/*
 * Holds the photo value returned after an avatar upload.
 */
package com.talnonia.service.model;

/**
 * 头像上传结果
 */
public class UpdatePhotoResult {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
