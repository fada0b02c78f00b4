package com.tormenix.xsb_richEditText.request;

/** Query of all circle categories. */
public class GetAllCategoryRequest {
    public Integer size;
}
