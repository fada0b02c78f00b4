package com.pribevan.view.xrecyclerview;

/**
 * Why a list asks for data: the first load, a pull refresh (FLASH) or the next page (MORE).
 */
public enum LoadType {
    LOAD, FLASH, MORE
}
