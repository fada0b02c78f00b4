// Stand-in for the UtoVR toolbar visibility callback (kept under its shipped short name).
package com.utovr;

public interface ma {
    void a(int visibility);
}
