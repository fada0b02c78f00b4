// Stand-in for the Gson copy that ships inside the UtoVR SDK: hands on to the served Gson.
package com.utovr.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) { return gson.toJson(src); }

    public <T> T fromJson(String json, Class<T> type) { return gson.fromJson(json, type); }
}
