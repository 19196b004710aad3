/*
 * Pairs a title with an int image resource id, both set in the constructor; the setters allow
 * either to be replaced later.
 */
package com.example.sunng.mzxf.model.local;

/**
 * 九宫格菜单项
 */
public class HomeMenu {

    private String title;
    private int image; // mipmap

    public HomeMenu(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
