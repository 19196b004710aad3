/*
 * Holds a title and content text pair, optionally linked to one nested extra item of the same
 * type, so a chain of items can hang off one entry.
 */
package com.example.sunng.mzxf.model.local;

public class BigDataStaticsListItem {
    private String title;
    private String content;
    private BigDataStaticsListItem extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BigDataStaticsListItem getExtra() {
        return extra;
    }

    public void setExtra(BigDataStaticsListItem extra) {
        this.extra = extra;
    }

    public BigDataStaticsListItem(String itemTitle, String itemContent) {
        this.title = itemTitle;
        this.content = itemContent;
    }

    /**
     * String.valueOf turns the number into text, so 42 becomes "42"; a null Integer selects the
     * Object overload and becomes the four-letter string "null" rather than throwing.
     */
    public BigDataStaticsListItem(String itemTitle, Integer itemContent){
        this.title = itemTitle;
        this.content = String.valueOf(itemContent);
    }

    public BigDataStaticsListItem(String itemTitle, String itemContent,BigDataStaticsListItem extra) {
        this.title = itemTitle;
        this.content = itemContent;
        this.extra = extra;
    }

    public BigDataStaticsListItem(String itemTitle, Integer itemContent,BigDataStaticsListItem extra){
        this.title = itemTitle;
        this.content = String.valueOf(itemContent);
        this.extra = extra;
    }
}
