package com.pribevan.xsb.settings;

/**
 * Settings defaults: the font size index (0 small, 1 medium, 2 large, 3 extra large).
 */
public interface SettingsConstants {
    int DEFAULT_FONT_SIZE = 1;
}
