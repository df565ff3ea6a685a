/*
 * Immutable record of one menu entry as ListStory reads it: icon path, title, description, asset
 * URL, a date string, and a type such as "html" or "list" that decides what a tap opens. Fields
 * are set once in the constructor and only read through getters.
 */
package org.zalbetro.lichsu;

public class StoryItem {
    private final String imageUrl;
    private final String title;
    private final String description;
    private final String url;
    private final String date;
    private final String type;

    public StoryItem(String imageUrl, String title, String description, String url, String date, String type) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.url = url;
        this.date = date;
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
