package com.tormenix.xsb_richEditText.request;

/** Circles of a category for a post type, sorted, optionally searched. */
public class GetCirclesInCategoryRequest {
    public int postType;
    public String categoryId;
    public Integer sortType;
    public String title;

    public GetCirclesInCategoryRequest(int postType, String categoryId, Integer sortType, String title) {
        this.postType = postType;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.title = title;
    }
}
