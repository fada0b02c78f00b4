package com.pribevan.hz_ads.model

/**
 * Why no ad came: no config saved, no enabled position for the request, or no ad served.
 */
enum class ErrorEnum {
    NO_CONFIG,
    NO_POSITION,
    NO_ADS
}
