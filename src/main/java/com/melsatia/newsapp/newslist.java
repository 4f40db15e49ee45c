/*
 * Holds one article's six text fields, set once in the constructor and never changed afterwards;
 * NewslistAdapter reads the title, description, publication date, picture address and url through
 * the getters.
 */
package com.melsatia.newsapp;

/**
 * One article of a News API answer, as the fragments read it.
 */
public class newslist {

    private String title, description, url, urlToImage, publishedAt, content;

    /**
     * No argument is checked, so any field may be null.
     */
    public newslist(String title, String description, String url, String urlToImage, String publishedAt, String content) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.urlToImage = urlToImage;
        this.publishedAt = publishedAt;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public String getPublishedAt() {
        return publishedAt;
    }
}
