package com.pribevan.subordinate.request;

/** Saves the area (subordinate) the reader chose: POST area/update {area_id}. */
public class SaveChooseSubordinateRequest {
    public String area_id;
}
